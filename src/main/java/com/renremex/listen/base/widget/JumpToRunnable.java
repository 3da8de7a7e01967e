/*
 * Pending jump that BookChapterListView runs once enough rows have loaded; it logs the index and
 * posts a SelectionRunnable 200 ms later for that position.
 */
package com.renremex.listen.base.widget;

import com.renremex.listen.net.Logger;

final class JumpToRunnable implements Runnable {
	final BookChapterListView owner;
	private final int chapterIndex;

	JumpToRunnable(BookChapterListView owner2, int i) {
		super();
		owner = owner2;
		chapterIndex = i;
	}

	@Override
	public final void run() {
		Logger.debug((new StringBuilder()).append("jumpTo:")
				.append(chapterIndex).toString());
		owner.postDelayed(new SelectionRunnable(this,
				chapterIndex), 200L);
	}
}
