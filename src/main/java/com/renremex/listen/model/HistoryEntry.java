/*
 * A Playlist rebuilt from one history_list row, with the play date added.
 */
package com.renremex.listen.model;

import android.database.Cursor;

/**
 * 历史记录条目
 * 
 */
public final class HistoryEntry extends Playlist {
  /**
   * 播放日期
   */
  public long date;

  /**
   * No items are loaded, so the track restored from the row is kept here, and getCurrentTrack
   * returns it instead of indexing items.
   */
  private TrackInfo track = new TrackInfo();

  @Override
  public final void loadFromCursor(Cursor cursor) {
    // Index 0, the row's own _id, is skipped, so id is the book's id.
    this.id = cursor.getInt(1);
    this.name = cursor.getString(2);
    this.largeName = cursor.getString(3);
    this.smallName = cursor.getString(4);
    this.coverUrl = cursor.getString(5);
    this.detail = cursor.getString(6);
    this.count = cursor.getInt(7);
    // Mirrors saveHistory's 0/1 encoding; any non-zero value reads back as SDCardFile.
    this.sourceType = cursor.getInt(8) == 0 ?
        SourceType.NetBook : SourceType.SDCardFile;
    this.index = cursor.getInt(9);
    this.track.id = cursor.getInt(10);
    this.track.name = cursor.getString(11);
    this.track.url = cursor.getString(12);
    this.position = cursor.getInt(13);
    this.duration = cursor.getInt(14);
    this.date = cursor.getLong(15);
  }

  @Override
  public final TrackInfo getCurrentTrack() {
    return track;
  }
}
