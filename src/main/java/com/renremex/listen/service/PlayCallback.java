/*
 * Receives playback events from PlayService2: state codes, buffering percent and position updates.
 */
package com.renremex.listen.service;

import com.renremex.listen.model.Playlist;

/**
 * 回调
 */
public interface PlayCallback {
	void onStateChanged(int state);

	// 缓存状态回调
	void onBuffering(Playlist src, int percent);

	// 正在播放进度
	void onProgress(Playlist src, int position);
}
