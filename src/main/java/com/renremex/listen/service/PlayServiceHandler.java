package com.renremex.listen.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * 播放服务消息处理器：刷新播放进度与定时关闭计时
 * 
 *
 */
final class PlayServiceHandler extends Handler
{

	final PlayService2 service;

	PlayServiceHandler(PlayService2 service)
	{
		this.service = service;
	}

	public final void handleMessage(Message msg)
	{
		// 0：每秒刷新播放进度
		if (msg.what == 0)
		{
			if (service.mediaPlayer != null)
			{
				// Progress is pushed only while playing and not seeking, so a drag on the seek bar
				// is not overwritten by the tick.
				if (service.mediaPlayer.isPlaying() && !PlayService2.seeking)
				{
					PlayService2.currentSource.setDuration(service.mediaPlayer.getDuration());
					PlayService2.updateProgress(service);
				}
				// The 1 s loop keeps running while a player exists, even when paused; it ends only
				// once mediaPlayer is null.
				sendEmptyMessageDelayed(0, 1000);
			}

		}
		// 1：每分钟更新定时关闭的剩余时间
		else if (msg.what == 1 && service.autoStopStarted)
		{
			// Elapsed whole minutes, truncated: 150 000 ms since start gives 2.
			long remain =  (System.currentTimeMillis() - service.autoStopStartTime) / 60/ 1000;
			// Remaining minutes, e.g. a 30 min timer after 2 minutes gives 28; this can go
			// negative if ticks run late.
			remain = service.playConfig.getSleepTime()-remain;
			PlayService2.refreshSleepNotification(service, (int)remain);
			service.playConfig.setSleepTimeLeft((int) remain);

			Intent tick = new Intent("com.renremex.ACTION_AUTOSTOP_TICK");
			tick.putExtra("time", remain);
			service.sendBroadcast(tick);

			// Stop is decided on milliseconds rather than the truncated minutes, so it fires at
			// the exact duration, not one tick early.
			if (System.currentTimeMillis() - service.autoStopStartTime >= service.playConfig.getSleepTime() * 60 * 1000)
			{
				service.stopPlayback();
			}
			// The loop keeps rescheduling itself; it stops only when autoStopStarted is false at
			// the next tick.
			sendEmptyMessageDelayed(1, 1 * 60 * 1000);
		}
	}
}
