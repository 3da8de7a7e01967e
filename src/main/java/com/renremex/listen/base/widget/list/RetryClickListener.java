/*
 * Retry button handler: puts the placeholder back into its loading state, then asks the owning
 * list to reload, which AsynListView turns into a page 1 request.
 */
package com.renremex.listen.base.widget.list;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

    final DefaultEmptyView holder;

    RetryClickListener(DefaultEmptyView holder) {

        this.holder = holder;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v) {

        this.holder.showLoading();
        this.holder.owner.reload();
    }

}
