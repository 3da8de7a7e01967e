/*
 * Plays audiobook tracks in the background as a started service driven by intents. Static send*
 * helpers put a command code in the "msg" extra and onStart dispatches it. play prepares the
 * MediaPlayer asynchronously, onPrepared starts it and seeks to the saved position, and
 * onSeekComplete enters the playing state. setState records the shared static state, saves
 * history, updates the foreground notification and informs the app's PlayCallback, while the
 * static fields currentSource, state and instance let receivers and screens query playback without
 * binding. Completion advances in sequential mode, calls pause playback and resume it through
 * CallStateListener, and stopPlayback releases the player and stops the service.
 */
package com.renremex.listen.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;
import android.view.WindowManager;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.renremex.listen.App;
import com.renremex.listen.AppSettings;
import com.renremex.listen.R;
import com.renremex.listen.model.BookInfo;
import com.renremex.listen.model.Playlist;
import com.renremex.listen.model.SourceType;
import com.renremex.listen.model.TrackInfo;
import com.renremex.listen.ui.LCSourceFileActivity;
import com.renremex.listen.ui.MainActivity;
import com.renremex.listen.ui.SoureFileActivity;
import com.renremex.listen.net.Logger;
import android.adpromo.AppConnect;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 播放服务,在后台播放音频,直到服务自己停止运行或者手动点击停止播放。
 * 
 * 接听电话时暂停播放,电话结束后恢复播放。
 */
public class PlayService2 extends Service implements MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnSeekCompleteListener, CallStateHandler {
	/**
	 * 当前播放源
	 */
	static Playlist currentSource;
	/**
	 * Name of the track last passed to play or reported in onError; stopPlayback and onDestroy
	 * leave it unchanged.
	 */
	public static String currentTitle;
	// 定义常量标志消息
	/**
	 * 播放网络音频
	 */
	private static final int MSG_PLAY = 0;
	/**
	 * 暂停
	 */
	private static final int MSG_PAUSE = 3;
	/**
	 * 指定播放位置
	 */
	private static final int MSG_SEEK_TO = 5;
	/**
	 * 播放
	 */
	private static final int MSG_RESUME = 4;
	/**
	 * 停止
	 */
	private static final int MSG_STOP = 1;
	/**
	 * 刷新自动停止设置
	 */
	private static final int MSG_REFRESH_AUTO_STOP = 7;
	/**
	 * 播放下一首
	 */
	private static final int MSG_NEXT = 8;
	/**
	 * 播放上一首
	 */
	private static final int MSG_PREV = 9;

	/**
	 * 当前状态
	 */
	private static int state = -1;

	/**
	 * 停止播放
	 * 
	 * @param context
	 */
	public static void sendStop(Context context) {
		// Each send* helper builds an explicit intent whose "msg" extra selects a branch in
		// onStart. startService creates the service first if it is not running, so onCreate always
		// runs before the command.
		Intent intent = new Intent(context, PlayService2.class);
		intent.putExtra("msg", MSG_STOP);
		context.startService(intent);
	}

	/**
	 * Set by markSeeking and cleared when a seek completes.
	 */
	static boolean seeking;

	public static void markSeeking() {
		seeking = true;
	}

	/**
	 * 播放下一首
	 * 
	 * @param context
	 */
	public static void sendNext(Context context) {
		Intent intent = new Intent(context, PlayService2.class);
		intent.putExtra("msg", MSG_NEXT);
		context.startService(intent);
	}

	/**
	 * Stops the service when there is no source or previous() yields null.
	 */
	public static void sendPrevious(Context context) {
		Intent intent = new Intent(context, PlayService2.class);
		intent.putExtra("msg", MSG_PREV);
		context.startService(intent);
	}

	/**
	 * 刷新自动停止歌曲时间
	 * 
	 * @param context
	 */
	public static void requestAutoStopRefresh(Context context) {
		// Without the "restart" extra the running countdown keeps its start time, and only a
		// change to the enable setting is applied.
		Intent intent = new Intent(context, PlayService2.class);
		intent.putExtra("msg", MSG_REFRESH_AUTO_STOP);
		context.startService(intent);
	}

	/**
	 * 暂停
	 * 
	 * @param context
	 */
	public static void sendPause(Context context) {
		Intent intent = new Intent(context, PlayService2.class);
		intent.putExtra("msg", MSG_PAUSE);
		context.startService(intent);
	}

	/**
	 * 播放
	 * 
	 * @param context
	 */
	public static void sendResume(Context context) {
		Intent intent = new Intent(context, PlayService2.class);
		intent.putExtra("msg", MSG_RESUME);
		context.startService(intent);
	}

	public static void sendSeek(Context context, int percent) {
		// percent is a share of the stored duration, not milliseconds; while the state is 6
		// (loading) only the position is stored.
		Intent intent = new Intent(context, PlayService2.class);
		intent.putExtra("msg", MSG_SEEK_TO);
		intent.putExtra("percent", percent);
		context.startService(intent);
	}

	/**
	 * 播放
	 * 
	 * @param context
	 * @param source
	 */
	public static void sendPlay(Context context, Playlist source) {
		// The Playlist travels as an intent extra. Its current track and stored position decide
		// what plays and where it starts.
		Intent intent = new Intent(context, PlayService2.class);
		intent.putExtra("msg", MSG_PLAY);
		intent.putExtra("source", source);
		context.startService(intent);
	}

	/**
	 * 重新开始自动停止计时(睡眠时间改变后)
	 */
	public static void startAutoStop(Context context) {
		// The "restart" flag clears autoStopStarted, so the countdown starts again from now if
		// auto stop is enabled and the player is playing.
		Intent intent = new Intent(context, PlayService2.class);
		intent.putExtra("msg", MSG_REFRESH_AUTO_STOP);
		intent.putExtra("restart", true);
		context.startService(intent);
	}

	/**
	 * 正在运行的服务
	 */
	private static PlayService2 instance;

	/**
	 * Null when no service exists or after stopPlayback released the player.
	 */
	public static MediaPlayer getPlayer() {
		return instance == null ? null : instance.mediaPlayer;
	}

	public static boolean isAutoStopRunning() {
		return instance != null && instance.autoStopStarted;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// Forwards the buffering percent and the current source to the app-wide callback, if one
		// is registered.
		PlayCallback listener = App.getInstance().getPlayCallback();
		if (listener != null) {
			listener.onBuffering(currentSource, percent);
		}
	}

	/**
	 * Message 0 is posted by play, and message 1 is the auto-stop tick; stop and destroy remove
	 * both.
	 */
	Handler handler = new PlayServiceHandler(this);

	@Override
	public void onCompletion(MediaPlayer player) {
		Logger.info(PlayService2.class, "onCompletion");
		if (currentSource != null) {
			currentSource.setPosition(player.getCurrentPosition());
		}
		// Unregistered on every completion; play registers the listener again when the next track
		// starts.
		phoneStateListener.unregister(this);

		// 顺序播放
		if (playConfig.isLoop() && currentSource != null && !currentSource.isLast()) {
			// Continues only in sequential mode and while a later track exists; otherwise the
			// service stops. The position is zeroed first: a purchase gate in play() clears
			// currentSource.
			currentSource.next();
			Logger.info("loop:" + currentSource.toString());
			currentSource.setPosition(0);
			play(currentSource);
		} else {
			stopPlayback();
		}
	}

	/**
	 * Settings read for sequential mode, auto stop, sleep time and the network line choice.
	 */
	AppSettings playConfig;

	/**
	 * 初始化播放器配置和监听器
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		// Makes the running service reachable from static helpers such as getPlayer and
		// isAutoStopRunning.
		instance = this;
		playConfig = new AppSettings(getApplicationContext());
		mediaPlayer = new MediaPlayer();
		// A partial wake lock keeps the CPU running during playback with the screen off.
		mediaPlayer.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK);
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnSeekCompleteListener(this);
		mediaPlayer.setOnCompletionListener(this);
		WifiManager wm = (WifiManager) getSystemService(WIFI_SERVICE);
		// A full WiFi lock keeps the radio up while network tracks stream; play acquires it.
		wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, "PlayService");
		sleepNotifier = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		playNotification = new Notification(R.drawable.icon, "", System.currentTimeMillis());
		playNotification.contentView = new RemoteViews(getPackageName(), R.layout.notify_layout);
		sleepNotification = new Notification(R.drawable.icon, "", System.currentTimeMillis());
		sleepNotification.contentView = new RemoteViews(getPackageName(), R.layout.notify_layout);
		autoStopStarted = false;
		autoStopStartTime = 0;
		phoneStateListener = new CallStateListener(this);
		playNotifier = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		try {
			// startForeground and stopForeground are looked up by reflection. If either is
			// missing, both stay null and the older setForeground is needed instead.
			startForegroundMethod = getClass().getMethod("startForeground",
					startForegroundParamTypes);
			stopForegroundMethod = getClass().getMethod("stopForeground",
					stopForegroundParamTypes);
		} catch (NoSuchMethodException e) {
			stopForegroundMethod = null;
			startForegroundMethod = null;
			try {
				setForegroundMethod = getClass().getMethod("setForeground", setForegroundParamTypes);
			} catch (NoSuchMethodException e2) {
				// With neither foreground API present the service cannot run, so creation fails.
				throw new IllegalStateException(
						"OS doesn't have Service.startForeground OR Service.setForeground!");
			}
		}
		// With no source set, this only stores -1 and reports it to the callback; no notification
		// is posted or removed.
		setState(-1);
	}

	private WifiManager.WifiLock wifiLock;

	/**
	 * Matches the loaded source by book id; false when nothing is loaded.
	 */
	public static boolean isCurrentSource(int bookId) {
		return currentSource != null && currentSource.id == bookId;
	}

	/**
	 * Stops any playing track and applies the purchase gate. It then registers for calls, sets
	 * state 6 and starts asynchronous preparation, and onPrepared continues from there.
	 */
	private void play(Playlist msgObj) {
		// 正在播放时先停止
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
			mediaPlayer.reset();
			phoneStateListener.unregister(this);
		}
		// 计算是否允许继续播放
		if (msgObj.sourceType == SourceType.NetBook) {
			// NetBook gate: tracks with index 0 to 9 always play. From index 10, a book with a
			// price (sortIndex) > 0 needs its "key_<bookId>" preference set; otherwise the
			// purchase screen opens with action 3 and the service stops.
			if (msgObj.getIndex() >= 10) {
				int bookId = msgObj.id;
				// The preference defaults to !isShowAd(), so when ads are off a book counts as
				// bought. Example: index 12, sortIndex 5, preference unset and ads shown, so the
				// purchase screen opens; with sortIndex 0 the track plays.
				if (!getSharedPreferences("book_list", Context.MODE_PRIVATE).getBoolean("key_" + bookId,
						!AppConnect.getInstance(this).isShowAd()) && msgObj.sortIndex > 0) {
					Logger.debug("showBuyActivity");
					java.lang.Class<? extends Activity> cls = SoureFileActivity.class;
					if (msgObj.sourceType == SourceType.NetBook) {
						cls = SoureFileActivity.class;
					} else {
						cls = LCSourceFileActivity.class;
					}
					Intent intent = new Intent(getApplicationContext(), cls);
					intent.putExtra("action", 3);
					intent.putExtra("obj", msgObj);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					stopPlayback();
					return;
				}
			}
		}

		// 监听来电
		phoneStateListener.register(this);
		// currentSource changes only after the gate passes, so a blocked track never becomes
		// current.
		currentSource = msgObj;
		Logger.info("Play:" + currentSource.toString());
		// State 6 (loading) shows the loading notification and makes seek requests store the
		// position only.
		setState(6);
		currentTitle = currentSource.getCurrentTrack().name;
		if (currentSource.sourceType == SourceType.NetBook) {
			mediaPlayer.reset();
			// The WiFi lock is taken only for NetBook sources, once however many tracks play, and
			// released in onDestroy.
			if (!wifiLock.isHeld()) {
				wifiLock.acquire();
			}
			// 播放网络文件
			try {
				boolean existLocalFile = false;
				// A downloaded copy named after the track id with ".mp3", in the book's directory,
				// is used before streaming the track URL.
				File localFile = new File(App.getBookDir(currentSource),
						currentSource.getCurrentTrack().id + ".mp3");
				if (localFile.exists()) {
					existLocalFile = true;
				}
				if (existLocalFile) {
					mediaPlayer.setDataSource(getApplicationContext(), Uri.fromFile(localFile));
				} else {
					mediaPlayer.setDataSource(currentSource.getCurrentTrack().url);
				}
				mediaPlayer.prepareAsync();
			} catch (IllegalArgumentException e) {
				// No onPrepared follows if prepareAsync was not reached, so playback stops here.
				e.printStackTrace();
				Logger.error(e.getMessage());
				stopPlayback();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				Logger.error(e.getMessage());
				stopPlayback();
			} catch (IOException e) {
				e.printStackTrace();
				Logger.error(e.getMessage());
				stopPlayback();
			}
		} else if (currentSource.sourceType == SourceType.SDCardFile) {
			mediaPlayer.reset();
			try {
				// 从SD加载播放
				boolean existLocalFile = false;
				File localFile = new File(App.getBookDir(currentSource),
						currentSource.getCurrentTrack().id + ".mp3");
				if (localFile.exists()) {
					// 下载好的,存在SDcard中
					existLocalFile = true;
				}
				// For SD card sources the track URL is a file path, used when no downloaded copy
				// exists.
				if (!existLocalFile) {
					// 本地文件
					localFile = new File(currentSource.getCurrentTrack().url);
				}
				mediaPlayer.setDataSource(getApplicationContext(), Uri.fromFile(localFile));
				mediaPlayer.prepareAsync();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				Logger.error(e.getMessage());
				stopPlayback();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				Logger.error(e.getMessage());
				stopPlayback();
			} catch (IOException e) {
				e.printStackTrace();
				Logger.error(e.getMessage());
				stopPlayback();
			}
		}
		// Message 0 is queued only if none is pending, so repeated play calls do not start
		// parallel loops.
		if (!handler.hasMessages(0)) {
			handler.sendEmptyMessage(0);
		}
	}

	public static boolean isCurrentItem(TrackInfo current) {
		// Matches by track id or by equal name, so a track from another list with the same name
		// also counts.
		return currentSource != null
				&& (currentSource.getCurrentTrack().id == current.id || currentSource.getCurrentTrack().name
						.equals(current.name));
	}

	@Override
	public void onDestroy() {
		// Clearing the static fields makes getCurrentSource, isCurrentSource and getPlayer report
		// nothing once the service is gone.
		currentSource = null;
		instance = null;
		phoneStateListener.unregister(this);
		handler.removeMessages(0);
		handler.removeMessages(1);
		// Removes the sleep notification (id 1); invokeStopForeground removes the play
		// notification (id 2).
		sleepNotifier.cancel(1);
		if (wifiLock.isHeld()) {
			wifiLock.release();
		}
		invokeStopForeground();
		super.onDestroy();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Logger.error("onError:" + extra + " what:" + what);
		if (currentSource != null) {
			currentTitle = currentSource.getCurrentTrack().name;
			final Playlist src = currentSource;
			// The dialog is built on the application context, so its window type is raised to a
			// system alert to show without an activity.
			AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());
			builder.setTitle("提示");
			// Report payload for ReportDialogListener: book id and name, with count holding the
			// track id, url the track name and picture the track URL.
			final BookInfo info = new BookInfo();
			info.id = src.id;
			info.count = src.getCurrentTrack().id;
			info.name = src.name;
			info.url = src.getCurrentTrack().name;
			info.picture = src.getCurrentTrack().url;
			String msg = "播放错误，是否提交错误报告？或者检查一下您的网络线路设置是否错误！";
			builder.setMessage(msg);

			builder.setPositiveButton("报错", new ReportDialogListener(this, info));
			builder.setNeutralButton("线路设置", new LineSettingsListener(this));
			builder.setNegativeButton("取消", null);
			AlertDialog alert = builder.create();
			alert.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			alert.show();
		} else {
			Toast.makeText(getApplicationContext(), "播放错误，请重试", Toast.LENGTH_SHORT).show();
		}
		// The service stops whichever branch ran.
		stopPlayback();
		// true: the player is already released, so no onCompletion may follow.
		return true;
	}

	/**
	 * 弹出网络线路选择对话框
	 */
	static void showLineDialog(PlayService2 service) {
		// Preselects the saved line index from settings; LineChoiceListener handles the choice.
		AlertDialog.Builder builder = new AlertDialog.Builder(service.getApplicationContext());
		builder.setTitle("网络设置");
		builder.setSingleChoiceItems(R.array.user_net_type_array, service.playConfig.getUserNetType(),
				new LineChoiceListener(service));
		AlertDialog alert = builder.create();
		alert.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		alert.show();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		Logger.debug(PlayService2.class, "onPrepared " + "duration:" + mp.getDuration() + "ms");
		// 播放的进度比文件长度长,永远也不会完成,只能重置进度
		if (currentSource.getPosition() >= mp.getDuration()) {
			currentSource.setPosition(0);
		}
		// start comes before seekTo, and onSeekComplete then calls startPlayback, which sets state
		// 0 again.
		mediaPlayer.start();
		mediaPlayer.seekTo(currentSource.getPosition());
		// 更新播放信息的总时长
		currentSource.setDuration(mp.getDuration());
		// State 0 (playing) replaces the loading text in the notification.
		setState(0);
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		Logger.debug("onSeekComplete");
		// Every completed seek resumes playback, including a MSG_SEEK_TO seek, which paused first.
		seeking = false;
		startPlayback();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// Each startService call delivers one intent here, so commands are handled one at a time
		// in arrival order.
		super.onStart(intent, startId);

		// 解析消息
		// Commands that come after stopPlayback released the player, before onDestroy, are dropped.
		if (intent != null && mediaPlayer != null) {
			int msg = intent.getIntExtra("msg", -1);
			Logger.debug(PlayService2.class, "onStart  MSG:" + msg);
			if (msg == MSG_PLAY) {
				Playlist obj = (Playlist) intent.getSerializableExtra("source");
				play(obj);
				Logger.info("play: mAutoStopStarted:" + autoStopStarted);
				// The countdown starts with the first play only; later plays keep the running one.
				if (!autoStopStarted) {
					startAutoStop();
				}
				return;
			} else if (msg == MSG_SEEK_TO && currentSource != null) {
				int percent = intent.getIntExtra("percent", 0);
				// Percent of the stored duration in ms: 25% of 200000 gives 50000.
				int seekTo = (int) (percent * currentSource.getDuration() / 100);
				currentSource.setPosition(seekTo);
				Logger.info("seekTo:" + currentSource.getPosition() + " duration:"
						+ currentSource.getDuration());
				// 加载中不能跳转
				if (mediaPlayer != null && state != 6) {
					// Pause, then seek: onSeekComplete restarts playback at the new position.
					pausePlayback();
					mediaPlayer.seekTo(currentSource.getPosition());
				}
			} else if (msg == MSG_PAUSE) {
				pausePlayback();
			} else if (MSG_RESUME == msg) {
				startPlayback();
			} else if (msg == MSG_REFRESH_AUTO_STOP) {
				Logger.info("mPlayConfig.isAutoStop():" + playConfig.isAutoStop() + " mAutoStopStarted:"
						+ autoStopStarted);
				if (intent.getBooleanExtra("restart", false)) {
					// A new sleep time counts from now.
					autoStopStarted = false;
				}
				// Turning the option off clears the flag, pending message 1 and the sleep
				// notification. Message 1 is sent below unless a tick is already queued.
				if (!playConfig.isAutoStop()) {
					autoStopStarted = false;
					if (handler.hasMessages(1)) {
						handler.removeMessages(1);
					}
					sleepNotifier.cancel(1);
				} else if (mediaPlayer != null && mediaPlayer.isPlaying() && !autoStopStarted) {
					startAutoStop();
				}
				if (!handler.hasMessages(1)) {
					handler.sendEmptyMessage(1);
				}
			} else if (msg == MSG_STOP) {
				stopPlayback();
			} else if (msg == MSG_NEXT) {
				// With no source, or when next() yields null, the service stops; otherwise the new
				// current track plays from its start.
				Object next = currentSource == null ? null : currentSource.next();
				if (next == null) {
					stopPlayback();
				} else {
					currentSource.setPosition(0);
					play(currentSource);
				}
			} else if (msg == MSG_PREV) {
				Object previous = currentSource == null ? null : currentSource.previous();
				if (previous == null) {
					stopPlayback();
				} else {
					currentSource.setPosition(0);
					play(currentSource);
				}
			}
		}
	}

	/**
	 * 返回当前的播放状态
	 * 
	 * @return
	 */
	public static int getState() {
		// Static, so the media-button receiver can read it without a service reference.
		return state;
	}

	/**
	 * 是否已经启动
	 * 
	 * @return
	 */
	public static boolean isActive() {
		// True for playing (0), paused (3) and loading (6); false once stopped (1) or before the
		// first start (-1).
		return state != 1 && state != -1;
	}

	public static final Playlist getCurrentSource() {
		return currentSource;
	}

	/**
	 * 保存当前播放进度,利用事件回调类通知客户端播放进度
	 * 
	 * @param service
	 */
	static void updateProgress(PlayService2 service) {
		// Copies the player's position into the source, reports it to the callback and saves
		// history on each call; it does nothing when no source is loaded.
		if (service.currentSource != null){
			service.currentSource.setPosition(service.mediaPlayer.getCurrentPosition());
			PlayCallback listener = App.getInstance().getPlayCallback();
			if (listener != null) {
				listener.onProgress(service.currentSource, service.currentSource.getPosition());
			}
			App.getInstance().getDatabase().saveHistory(service.currentSource);
		}
	}

	// 改变状态以后更新通知栏
	private void setState(int state) {
		Logger.info(PlayService2.class, "setState:" + state);
		// state is static, so the value stays readable through getState even after onDestroy.
		this.state = state;
		// History is saved on every state change of a NetBook source, so the last position is
		// stored.
		if (this.currentSource != null && this.currentSource.sourceType == SourceType.NetBook) {
			App.getInstance().getDatabase().saveHistory(this.currentSource);
		}
		// 0:播放中 3:暂停 6:加载中 1:停止 -1:未启动
		boolean end = true;
		// Active states need a current source, whose type picks the activity the notification
		// opens.
		if (state == 0 || state == 3 || state == 6) {
			end = false;
			this.playNotification.flags = Notification.FLAG_ONGOING_EVENT;
			this.playNotification.defaults = 0;
			this.playNotification.icon = R.drawable.icon;
			java.lang.Class<? extends Activity> cls = SoureFileActivity.class;
			if (this.currentSource.sourceType == SourceType.NetBook) {
				cls = SoureFileActivity.class;
			} else {
				cls = LCSourceFileActivity.class;
			}
			Intent intent = new Intent(getApplicationContext(), cls);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("action", 1);
			intent.putExtra("obj", this.currentSource);
			final String title = "听书";
			this.playNotification.tickerText = "正在收听:" + this.currentSource.getCurrentTrack().name;
			// With request code 0 and FLAG_UPDATE_CURRENT, each update replaces the extras of the
			// same pending intent.
			PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
			this.playNotification.contentIntent = contentIntent;
			this.playNotification.contentView.setTextViewText(R.id.text, title);
			if (state == 0) {
				this.playNotification.contentView.setTextViewText(R.id.remind, "正在播放:"
						+ this.currentSource.getCurrentTrack().name);
			} else if (state == 3) {
				this.playNotification.contentView.setTextViewText(R.id.remind, "暂停播放:"
						+ this.currentSource.getCurrentTrack().name);
			} else {
				this.playNotification.contentView.setTextViewText(R.id.remind, "正在加载:"
						+ this.currentSource.getCurrentTrack().name);
			}
			Notification notification = this.playNotification;
			// Use the new API if there is one
			if (startForegroundMethod != null) {
				// Id 2 is the play notification; id 1 belongs to the sleep notification.
				startForegroundArgs[0] = Integer.valueOf(2);
				startForegroundArgs[1] = notification;
				invokeStartForeground();
			} else {
				// Older API path: the service is marked foreground, then the notification is
				// posted directly.
				setForegroundArgs[0] = Boolean.TRUE;
				invokeStartForeground();
				playNotifier.notify(2, notification);
			}
		}

		// Stopped (1) also clears both handler loops and the current source and stops the player;
		// every inactive state except -1 leaves the foreground.
		if (end && state != -1) {
			// 是否自动停止播放
			if (state == 1) {
				handler.removeMessages(0);
				handler.removeMessages(1);
				currentSource = null;
				if (mediaPlayer != null)
					mediaPlayer.stop();
			}
			invokeStopForeground();
		}
		PlayCallback callback = App.getInstance().getPlayCallback();
		if (callback != null) {
			callback.onStateChanged(state);
		}
	}

	private NotificationManager playNotifier;

	/**
	 * Argument arrays are reused for every reflective call and filled just before use.
	 */
	private static final Class[] setForegroundParamTypes = { boolean.class };
	private static final Class[] startForegroundParamTypes = { int.class, Notification.class };
	private static final Class[] stopForegroundParamTypes = { boolean.class };
	private Method startForegroundMethod;
	private Method stopForegroundMethod;
	private Method setForegroundMethod;
	private Object[] setForegroundArgs = new Object[1];
	private Object[] startForegroundArgs = new Object[2];
	private Object[] stopForegroundArgs = new Object[1];

	private Notification playNotification;

	/**
	 * Calls whichever API onCreate found. On the older path the same method also leaves the
	 * foreground when setForegroundArgs holds false.
	 */
	private void invokeStartForeground() {
		try {
			if (startForegroundMethod != null) {
				startForegroundMethod.invoke(PlayService2.this, startForegroundArgs);
			} else {
				setForegroundMethod.invoke(PlayService2.this, setForegroundArgs);
			}
		} catch (InvocationTargetException e) {
			// Should not happen.
			Log.w("ApiDemos", "Unable to invoke method", e);
		} catch (IllegalAccessException e) {
			// Should not happen.
			Log.w("ApiDemos", "Unable to invoke method", e);
		}
	}

	/**
	 * stopForeground(true) also removes the notification, while the older path must cancel id 2
	 * itself.
	 */
	private void invokeStopForeground() {
		if (stopForegroundMethod != null) {
			stopForegroundArgs[0] = Boolean.TRUE;
			try {
				stopForegroundMethod.invoke(PlayService2.this, stopForegroundArgs);
			} catch (InvocationTargetException e) {
				// Should not happen.
				Log.w("ApiDemos", "Unable to invoke stopForeground", e);
			} catch (IllegalAccessException e) {
				// Should not happen.
				Log.w("ApiDemos", "Unable to invoke stopForeground", e);
			}
		} else {
			playNotifier.cancel(2);
			setForegroundArgs[0] = Boolean.FALSE;
			invokeStartForeground();
		}
	}

	MediaPlayer mediaPlayer = null;

	/**
	 * 开始播放
	 */
	private void startPlayback() {
		// No state check here: callers use it after a seek or when a call ends.
		mediaPlayer.start();
		setState(0);
	}

	/**
	 * 暂停播放
	 */
	private void pausePlayback() {
		// Used for user pause, before seeks and when a call starts; state 3 marks the pause.
		mediaPlayer.pause();
		setState(3);
	}

	/**
	 * 关掉播放服务
	 */
	final void stopPlayback() {
		// setState(1) runs first because it stops the player and notifies listeners. The player is
		// then released for good and dropped, so the service ends with stopSelf.
		setState(1);
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// The auto-stop countdown and its notification end with playback.
		sleepNotifier.cancel(1);
		autoStopStarted = false;
		stopSelf();
	}

	private NotificationManager sleepNotifier;

	private Notification sleepNotification;

	/**
	 * True while a countdown runs; stop, restart and disabling clear it.
	 */
	boolean autoStopStarted;
	// 自动停止播放开始时间
	long autoStopStartTime;

	/**
	 * 开启自动停止计时
	 */
	private void startAutoStop() {
		Logger.info("startAutoStop");
		// 自动停止功能限制连续播放时间
		if (playConfig.isAutoStop()) {
			autoStopStarted = true;
			Logger.info("startAutoStop:" + autoStopStarted);
			autoStopStartTime = System.currentTimeMillis();
			showSleepNotification(playConfig.getSleepTime());
			// One tick loop only: a queued tick is replaced by an immediate one.
			handler.removeMessages(1);
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * 显示自动睡眠模式的通知
	 * 
	 * @param min
	 *            距离结束播放的分钟数
	 **/
	private void showSleepNotification(int min) {
		// update the icon
		sleepNotification.flags = Notification.FLAG_ONGOING_EVENT;
		sleepNotification.defaults = 0;
		sleepNotification.icon = R.drawable.icon;
		java.lang.Class<? extends Activity> cls = MainActivity.class;
		Intent intent = new Intent(getApplicationContext(), cls);
		intent.putExtra("tab", "3");
		final String title = "自动睡眠模式";
		sleepNotification.tickerText = "自动睡眠模式开启";
		PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		sleepNotification.contentIntent = contentIntent;
		sleepNotification.contentView.setTextViewText(R.id.text, title);
		// Example: 90 minutes gives hour 1 and minute 30, shown as 01 and 30.
		int hour = min / 60;
		int minute = min % 60;
		sleepNotification.contentView.setTextViewText(R.id.remind, String.format(
				"将在%02d小时%02d分钟后结束播放", hour, minute));
		sleepNotifier.notify(1, sleepNotification);
	}

	/**
	 * Static entry so code holding the service can refresh the remaining time shown.
	 */
	static void refreshSleepNotification(PlayService2 service, int min) {
		service.showSleepNotification(min);
	}

	/**
	 * 来电话检测到时的处理
	 */
	@Override
	public final void onCallStarted() {
		// Only a playing player is paused, so ringing followed by off-hook pauses once and keeps
		// the flag true.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			resumeOnCallEnd = mediaPlayer.isPlaying();
			pausePlayback();
		}
	}

	/**
	 * 电话结束回调
	 */
	@Override
	public final void onCallEnded() {
		// Resumes only if still paused by this call. If the user resumed or stopped during the
		// call, nothing happens here; a later call end never resumes a pause the user made.
		if (state == 3 && resumeOnCallEnd) {
			startPlayback();
		}
		// Cleared at every call end, so the flag never carries over to a later call.
		resumeOnCallEnd = false;
	}

	private CallStateListener phoneStateListener;

	/**
	 * True only while playback is paused by a call.
	 */
	boolean resumeOnCallEnd;
}
