/*
 * Row model pairing a chapter's track info with its checkbox state.
 */
package com.renremex.listen.base.widget;

import com.renremex.listen.model.TrackInfo;

public final class ChapterItem {
	/**
	 * 是否选中。
	 */
	public boolean checked;
	/**
	 * 章节数据信息。
	 */
	public TrackInfo chapter;
}
