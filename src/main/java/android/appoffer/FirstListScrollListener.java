/*
 * Pages the first offer list as the user scrolls. onScroll marks when the list's last position
 * comes on screen, and onScrollStateChanged keeps the owner's shared scrolling flag current. When
 * scrolling stops at the end, it appends the next offers from the owner's allOffers into
 * firstAdapter, or removes the footer when none remain.
 */
package android.appoffer;

import android.widget.AbsListView;

final class FirstListScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // This only ever sets the flag; it stays set until an idle state at the end consumes it
        // below.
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
        // An idle state away from the end only asks the adapter to redraw its rows.
        if(!atEnd)
        {
            owner.firstAdapter.notifyDataSetChanged();
            return;
        }
        atEnd = false;
        int count = owner.firstAdapter.getCount();
        int size = owner.allOffers.size();
        if(count < size)
        {
            // Append the next page of at most 10 offers
            int remaining = size - count;
            int batch;
            // With 25 offers and 20 shown, remaining is 5, so five are added; with 40 and 20, ten
            // are.
            if(remaining > 10)
                batch = 10;
            else
                batch = remaining;
            for(int n = 0; n < batch; n++)
                owner.firstAdapter.add(owner.allOffers.get(count + n));

            owner.firstAdapter.notifyDataSetChanged();
            return;
        } else
        {
            // Every offer is already in the adapter, so the loading footer is dropped.
            owner.firstList.removeFooterView(owner.footerView);
            return;
        }
    }

    final OfferWallPage owner;
    boolean atEnd;

    FirstListScrollListener(OfferWallPage page)
    {
        super();
        owner = page;
        atEnd = false;
    }
}
