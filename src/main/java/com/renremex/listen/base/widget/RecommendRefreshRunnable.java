package com.renremex.listen.base.widget;

/**
 * 刷新推荐列表的任务
 */
final class RecommendRefreshRunnable implements Runnable {

	/**
	 * Reloads the gallery's recommendations on the handler's thread after a refresh.
	 */
	final RecommendLoaderThread refresher;
	
	RecommendRefreshRunnable(RecommendLoaderThread refresher) {
		this.refresher=refresher;
	}//end constructor

	@Override
	public final void run() {
		refresher.gallery.loadRecommends();
	}//end method
	
}//end class
