/*
 * Reacts to two system broadcasts for the playback service and drives it only through
 * PlayService2's static state queries and send* commands. When audio output is about to become
 * noisy while a source is loaded in an active service, it pauses playback and opens that source's
 * screen. Headset and media keys are handled only while no call is in progress. The hook button
 * toggles pause and resume, next and previous step through tracks, and only key-down events act.
 */
package com.renremex.listen.service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.renremex.listen.model.Playlist;
import com.renremex.listen.model.SourceType;
import com.renremex.listen.ui.LCSourceFileActivity;
import com.renremex.listen.ui.SoureFileActivity;

/**
 * 处理插拔式耳机,关联后台播放回调上层播放界面
 */
public class MediaButtonIntentReceiver extends BroadcastReceiver {
	private static long lastEventTime = 0;
	private static boolean keyPressedFlag = false;
	private static boolean keyHandledFlag = false;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Log.d("MediaButtonIntentReceiver", "onReceive:" + action);

		if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
			// Skipped when the service is stopped or not started, or when no source is loaded, so
			// an output change while idle does nothing.
			if (PlayService2.isActive() && PlayService2.getCurrentSource() != null) {
				PlayService2.sendPause(context);
				Playlist source = PlayService2.getCurrentSource();
				java.lang.Class<? extends Activity> cls = SoureFileActivity.class;
				// NetBook sources open SoureFileActivity and all others open LCSourceFileActivity;
				// action 1 with the Playlist as "obj" is the same extra pair that setState puts in
				// the playback notification.
				if (source.sourceType == SourceType.NetBook) {
					cls = SoureFileActivity.class;
				} else {
					cls = LCSourceFileActivity.class;
				}
				Intent activityIntent = new Intent(context, cls);
				activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activityIntent.putExtra("action", 1);
				activityIntent.putExtra("obj", source);
				context.startActivity(activityIntent);
				Toast.makeText(context, "检测到输出设备发生变化，播放暂停！", Toast.LENGTH_LONG).show();
			}
		} else if (Intent.ACTION_MEDIA_BUTTON.equals(action)) {
			TelephonyManager manager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			int state = manager.getCallState();
			Log.d("MediaButtonIntentReceiver", "state:" + state);
			// While a call rings or is active, media keys are ignored entirely and the broadcast
			// is never aborted.
			if (state == TelephonyManager.CALL_STATE_IDLE) {
				KeyEvent event = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
				// A media-button broadcast without a key event is dropped.
				if (event == null) {
					return;
				}
				int keycode = event.getKeyCode();
				int keyAction = event.getAction();
				boolean handled = false;
				switch (keycode) {
					// 根据不同的键码和动作执行不同的操作
				case KeyEvent.KEYCODE_MEDIA_STOP: // 停止
					Log.d("MediaButtonIntentReceiver", "KEYCODE_MEDIA_STOP");
					break;
				case KeyEvent.KEYCODE_HEADSETHOOK: // 耳机线控中间按键开始/暂停
					Log.d("MediaButtonIntentReceiver", "KEYCODE_HEADSETHOOK");
					// State 3 is paused, so the hook button resumes a paused service; in any other
					// active state, playing or loading, it sends pause.
					if (keyAction == KeyEvent.ACTION_DOWN && PlayService2.isActive()
							&& PlayService2.getState() == 3) {
						PlayService2.sendResume(context);
						handled = true;
					} else if (keyAction == KeyEvent.ACTION_DOWN && PlayService2.isActive()
							&& PlayService2.getState() != 3) {
						PlayService2.sendPause(context);
						handled = true;
					}
					break;
				case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: // 开始/暂停
					Log.d("MediaButtonIntentReceiver", "KEYCODE_MEDIA_PLAY_PAUSE");
					break;
				case KeyEvent.KEYCODE_MEDIA_NEXT: // 下一曲
					Log.d("MediaButtonIntentReceiver", "KEYCODE_MEDIA_NEXT");
					// The ACTION_UP of the same press is ignored, so one press issues one command.
					if (keyAction == KeyEvent.ACTION_DOWN && PlayService2.isActive()) {
						PlayService2.sendNext(context);
						handled = true;
					}
					break;
				case KeyEvent.KEYCODE_MEDIA_PREVIOUS: // 上一曲
					Log.d("MediaButtonIntentReceiver", "KEYCODE_MEDIA_PREVIOUS");
					if (keyAction == KeyEvent.ACTION_DOWN && PlayService2.isActive()) {
						PlayService2.sendPrevious(context);
						handled = true;
					}
					break;
				}
				Log.d("MediaButtonIntentReceiver",
						keyAction == KeyEvent.ACTION_DOWN ? "ACTION_DOWN" : "OTHER");
				// 如果事件没有处理，让别的应用程序处理
				if (handled && isOrderedBroadcast() && PlayService2.isActive()) {
					// Aborting keeps lower-priority receivers of this ordered broadcast from also
					// acting on the key. Keys not handled, such as stop and play/pause, which are
					// only logged, pass on to them.
					abortBroadcast();
				}
			}
		}
	}
}
