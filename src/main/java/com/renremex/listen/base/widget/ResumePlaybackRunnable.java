/*
 * Resumes a saved history entry once BookChapterListView has reloaded. It scrolls to the saved
 * index, builds a playlist from every loaded row, selects the saved index and offset, and sends
 * the playlist to PlayService2.
 */
package com.renremex.listen.base.widget;

import com.renremex.listen.model.Playlist;
import com.renremex.listen.model.SourceType;
import com.renremex.listen.service.PlayService2;

final class ResumePlaybackRunnable implements Runnable {
	final BookChapterListView owner;

	ResumePlaybackRunnable(BookChapterListView owner2) {
		super();
		owner = owner2;
	}

	@Override
	public final void run() {
		BookChapterListView bookChapterListView = owner;
		bookChapterListView.getListView().setSelection(this.owner.playback.getIndex());
		Playlist playlist = new Playlist(this.owner.book, SourceType.NetBook);
		playlist.getItems().clear();
		for (int i = 0; i < this.owner.getAdapter().getCount(); i++) {
			ChapterItem ci = (ChapterItem) this.owner.getAdapter().getItem(i);
			playlist.getItems().add(ci.chapter);
		}

		playlist.select(this.owner.playback.getIndex(),this.owner.playback.getPosition());
		PlayService2.sendPlay(this.owner.getContext(), playlist);
		// Clearing playback makes later reload calls do a plain reload instead of replaying this
		// entry.
		this.owner.playback = null;
	}
}
