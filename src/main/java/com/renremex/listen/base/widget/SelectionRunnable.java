/*
 * Posted task that makes the list view of the JumpToRunnable's owner select a fixed position,
 * scrolling it there.
 */
package com.renremex.listen.base.widget;

final class SelectionRunnable implements Runnable {
	
	final JumpToRunnable owner;
	private final int position;
	
	SelectionRunnable(JumpToRunnable jumpToRunnable, int position) {
		this.owner=jumpToRunnable;
		this.position = position;
	}//end method

	@Override
	public final void run() {
		owner.owner.getListView().setSelection(position);
	}//end method
	
}//end class
