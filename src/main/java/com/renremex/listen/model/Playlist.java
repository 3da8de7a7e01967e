/*
 * Copies a book into a playable list and tracks the current item, the play position and the
 * duration. The index moves through select, next and previous. getCurrentTrack checks the range on
 * each call and yields null outside the items, so stepping past either end returns null rather
 * than throwing.
 */
package com.renremex.listen.model;

public class Playlist extends Book {
  /**
   * 文件来源类型
   */
  public SourceType sourceType;

  /**
   * 当前播放的文件序号
   */
  protected int index;

  /**
   * 播放位置
   */
  protected int position;

  /**
   * 时长
   */
  protected int duration;

  public Playlist() {
  }

  /**
   * items gets its own list filled with the book's elements, while children is the book's list
   * object itself; index starts at 0.
   */
  public Playlist(final Book book, final SourceType sourceType) {
    this.sourceType = sourceType;
    this.id = book.id;
    this.name = book.name;
    this.count = book.count;
    this.type = book.type;
    this.coverUrl = book.coverUrl;
    this.detail = book.detail;
    this.largeName = book.largeName;
    this.children = book.children;
    this.items.addAll(book.items);
    this.sortIndex = book.sortIndex;
    this.smallName = book.smallName;

    this.duration = 0;
    this.position = 0;
  }

  public final void setPosition(final int position) {
    this.position = position;
  }

  /**
   * 选择播放的文件
   *
   * @param index 索引从0开始
   */
  public final void select(final int index, final int position) {
    // An out-of-range index falls back to 0: with 5 items, select(7, 1200) picks item 0 at
    // position 1200.
    this.index = (index >= 0 && index < this.items.size()) ? index : 0;
    this.position = position;
  }

  public TrackInfo getCurrentTrack() {
    return (this.index >= 0 && this.index < this.items.size()) ?
        (TrackInfo) this.items.get(this.index) : null;
  }

  public final void setDuration(final int duration) {
    this.duration = duration;
  }

  public final int getIndex() {
    return this.index;
  }

  public final int getPosition() {
    return this.position;
  }

  public final long getDuration() {
    return duration;
  }

  /**
   * 是否最后一条
   *
   * @return 为无文件或最后一个文件时，返回true
   */
  public final boolean isLast() {
    // With 3 items, this is true only at index 2; an empty list always counts as last.
    return this.items.size() == 0 ||
        this.index == this.items.size() - 1;
  }

  /**
   * 下一文件
   */
  public final TrackInfo next() {
    // The index is not clamped, so next on the last item returns null, and a later previous brings
    // it back in range.
    this.index += 1;
    return getCurrentTrack();
  }

  /**
   * 上一文件
   */
  public final TrackInfo previous() {
    this.index -= 1;
    return getCurrentTrack();
  }
}
