/*
 * Scroll listener for the wall's third list. onScroll notes when the last row, the loading footer
 * included, is visible. When scrolling comes to rest it either just redraws the adapter or, at the
 * end, appends up to ten more offers from listTwoOffers, removing the footer once all are shown.
 * It also sets the page's scrolling flag on touch and fling.
 */
package android.appoffer;

import android.widget.AbsListView;

/**
 * Same paging as the first tab, for the third tab, but backed by listTwoOffers (offersType 2).
 */
final class ItemViewHolder
    implements android.widget.AbsListView.OnScrollListener
{

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // getCount includes the footer, so this fires when the footer row comes into view.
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
        // Not at the end, so the rows are only redrawn.
        if(!atEnd)
        {
            owner.thirdAdapter.notifyDataSetChanged();
            return;
        }
        atEnd = false;
        // The adapter holds a prefix of listTwoOffers, so its count is the index of the next offer
        // to append. With count 20 and 25 offers, 5 are added.
        int count = owner.thirdAdapter.getCount();
        int size = owner.listTwoOffers.size();
        if(count < size)
        {
            // Append the next page of at most 10 offers
            int remaining = size - count;
            int batch;
            if(remaining > 10)
                batch = 10;
            else
                batch = remaining;
            for(int n = 0; n < batch; n++)
                owner.thirdAdapter.add(owner.listTwoOffers.get(count + n));

            owner.thirdAdapter.notifyDataSetChanged();
            return;
        } else
        {
            // Everything is shown, so the loading footer is removed for good.
            owner.thirdList.removeFooterView(owner.thirdFooterView);
            return;
        }
    }

    final OfferWallPage owner;
    boolean atEnd;

    ItemViewHolder(OfferWallPage page)
    {
        super();
        owner = page;
        atEnd = false;
    }
}
