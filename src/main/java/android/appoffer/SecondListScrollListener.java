/*
 * Pages the second tab's list, the type 1 offers, as the user scrolls. onScroll marks when the
 * last position comes on screen, and onScrollStateChanged updates the owner's shared scrolling
 * flag. When scrolling stops at the end, it appends up to 10 more offers from listOneOffers into
 * secondAdapter, or removes secondFooterView when all are shown.
 */
package android.appoffer;

import android.widget.AbsListView;

final class SecondListScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // This only sets the flag; it is cleared only when an idle state at the end consumes it.
        if(view.getLastVisiblePosition() == view.getCount() - 1)
            atEnd = true;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState)
    {
        switch(scrollState)
        {
        case SCROLL_STATE_TOUCH_SCROLL:
            owner.scrolling = true;
            return;

        case SCROLL_STATE_FLING:
            owner.scrolling = true;
            return;

        case SCROLL_STATE_IDLE:
            owner.scrolling = false;
            break;

        default:
            return;
        }
        // An idle state away from the end just redraws the adapter's rows.
        if(!atEnd)
        {
            owner.secondAdapter.notifyDataSetChanged();
            return;
        }
        atEnd = false;
        int count = owner.secondAdapter.getCount();
        int size = owner.listOneOffers.size();
        if(count < size)
        {
            // Append the next page of at most 10 offers
            int remaining = size - count;
            int batch;
            // With 14 type 1 offers and 10 shown, remaining is 4, so four rows are added.
            if(remaining > 10)
                batch = 10;
            else
                batch = remaining;
            for(int n = 0; n < batch; n++)
                owner.secondAdapter.add(owner.listOneOffers.get(count + n));

            owner.secondAdapter.notifyDataSetChanged();
            return;
        } else
        {
            // No offers remain to append, so the loading footer is removed.
            owner.secondList.removeFooterView(owner.secondFooterView);
            return;
        }
    }

    final OfferWallPage owner;
    boolean atEnd;

    SecondListScrollListener(OfferWallPage page)
    {
        super();
        owner = page;
        atEnd = false;
    }
}
