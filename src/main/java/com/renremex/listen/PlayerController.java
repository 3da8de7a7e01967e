/*
 * Drives the player panel's views from PlayService2's numeric state. The constructor sets the
 * initial look, and the PlayCallback methods then update the status text, play icon, enabled
 * buttons and seek bar. Clicks on the play button and seek bar go back to PlayService2 as pause,
 * resume and seek requests, while separate listener classes handle the other buttons. A
 * BlinkHandler toggles the position text every 500 ms while startBlink's cycle runs, and stopBlink
 * ends it.
 */
package com.renremex.listen;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.renremex.listen.model.Playlist;
import com.renremex.listen.net.Logger;
import com.renremex.listen.net.NetworkUtil;
import com.renremex.listen.service.PlayCallback;
import com.renremex.listen.service.PlayService2;

public final class PlayerController implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener, PlayCallback {
	Activity activity;

	/**
	 * Built with the no-argument Handler constructor, so it binds to the looper of the thread
	 * running the constructor. Field initializers run before the constructor body, so stopBlink
	 * there already has it.
	 */
	Handler handler = new BlinkHandler(this);
	protected ViewSwitcher flipper;

	public static void reset() {
	}

	public static void release() {
	}

	public PlayerController(Activity activity, View container) {
		this.activity = activity;
		this.flipper = (ViewSwitcher) container;

		panel = container.findViewById(R.id.player_panel);
		titleView = (TextView) container.findViewById(R.id.player_title_text);
		timeView = (TextView) container.findViewById(R.id.time_text);
		progressBar = (SeekBar) container.findViewById(R.id.progress_bar);
		playButton = (ImageView) container
				.findViewById(R.id.control_play_button);

		statusView = (TextView) container.findViewById(R.id.status_text);
		prevButton = (ImageView) container
				.findViewById(R.id.control_prev_button);
		modeButton = (ImageView) container.findViewById(R.id.mode_select_btn);
		nextButton = (ImageView) container
				.findViewById(R.id.control_next_button);
		menuButton = (ImageView) container.findViewById(R.id.player_menu);
		infoView = (TextView) container.findViewById(R.id.info_marquee);

		infoView.setSelected(true);
		prevButton.setOnClickListener(new StopClickListener(this));
		modeButton.setOnClickListener(new PrevClickListener(this));
		nextButton.setOnClickListener(new NextClickListener(this));
		menuButton.setOnClickListener(new MenuClickListener(this));

		statusView.setText("收听");
		this.playButton.setImageResource(R.drawable.pause);
		stopBlink();

		Logger.debug("STATE:" + PlayService2.getState());
		// States 0 and 6 both show the paused look, but the seek bar and the mode and next buttons
		// are enabled only in state 0.
		if ((PlayService2.getState() == 0)
				|| (PlayService2.getState() == 6)) {
			this.statusView.setText("暂停");
			this.playButton.setImageResource(R.drawable.play);
			this.progressBar
					.setEnabled(PlayService2.getState() == 0);
			this.modeButton
					.setEnabled(PlayService2.getState() == 0);
			this.nextButton
					.setEnabled(PlayService2.getState() == 0);

			stopBlink();
		} else if (PlayService2.getState() == 3) {
			this.statusView.setText("收听");
			this.playButton.setImageResource(R.drawable.pause);

			// In state 3 the current source is read directly, so it must be non-null there.
			this.titleView.setText(NetworkUtil.formatDuration(PlayService2.getCurrentSource()
					.getPosition()));
			this.timeView.setText(NetworkUtil.formatDuration(PlayService2.getCurrentSource()
					.getDuration()));

			this.progressBar.setEnabled(true);
			modeButton.setEnabled(true);
			nextButton.setEnabled(true);

			startBlink();
		} else {
			this.statusView.setText("收听");
			this.playButton.setImageResource(R.drawable.pause);
			this.playButton.setEnabled(false);

			this.progressBar.setEnabled(false);
			modeButton.setEnabled(false);
			nextButton.setEnabled(false);

			stopBlink();
		}

		// The seek bar always runs 0 to 100, so progress values are percentages of the duration.
		this.progressBar.setMax(100);
		this.progressBar.setProgress(0);
		progressBar.setSecondaryProgress(0);

		currentTrack = null;

		this.playButton.setOnClickListener(this);
		this.progressBar.setOnSeekBarChangeListener(this);
	}

	public View panel;
	public TextView statusView;
	public TextView timeView;
	public TextView titleView;
	public TextView infoView;

	public SeekBar progressBar;

	public ImageView playButton;
	public ImageView nextButton;
	public ImageView prevButton;
	public ImageView modeButton;

	public ImageView menuButton;
	public Playlist currentTrack;

	private boolean isSecondPageShown() {
		// True when the switcher shows its second child, index 1.
		return this.flipper.getDisplayedChild() == 1;
	}

	// toggles the position text and schedules the next toggle in 500 ms
	final void startBlink() {
		if (this.titleView.getVisibility() == View.VISIBLE) {
			this.titleView.setVisibility(View.INVISIBLE);
		} else {
			this.titleView.setVisibility(View.VISIBLE);
		}
		// At most one pending message 1 is kept, so repeated calls don't stack timers; each
		// handled message calls startBlink again, which reschedules.
		if (!this.handler.hasMessages(1)) {
			this.handler.sendEmptyMessageDelayed(1, 500L);
		}
	}

	private void stopBlink() {
		// Removing message 1 ends the cycle, and forcing VISIBLE keeps the text from being left
		// hidden mid-blink.
		this.handler.removeMessages(1);
		this.titleView.setVisibility(View.VISIBLE);
	}

	public final void refreshControls() {
		if ((PlayService2.getState() != -1)
				&& (PlayService2.getState() != 1)) {
			if (!isSecondPageShown())
				;
		} else if (isSecondPageShown()) {
		}

	}

	@Override
	public final void onStateChanged(int state) {
		// States not listed here leave the views unchanged.
		switch (state) {
		case 3:
			this.statusView.setText("收听");
			this.playButton.setImageResource(R.drawable.pause);
			this.playButton.setEnabled(true);
			this.progressBar.setEnabled(true);
			modeButton.setEnabled(true);
			nextButton.setEnabled(true);

			startBlink();
			break;
		case 0:
			this.statusView.setText("暂停");
			this.playButton.setImageResource(R.drawable.play);
			this.playButton.setEnabled(true);
			this.progressBar.setEnabled(true);
			modeButton.setEnabled(true);
			nextButton.setEnabled(true);
			stopBlink();

			// The info line is filled only when PlayService2 has a current source.
			Playlist playing = PlayService2.getCurrentSource();
			if (playing != null) {
				this.infoView.setText("正在播放:" + playing.name + "-"
						+ playing.getCurrentTrack().name);
			}
			break;
		case 6:
			// State 6 resets the bar to 0 of 100 and clears the time and info text, while the
			// position view shows the loading text.
			this.playButton.setEnabled(false);
			this.titleView.setText("加载中...");
			this.progressBar.setMax(100);
			this.progressBar.setProgress(0);
			progressBar.setSecondaryProgress(0);
			this.progressBar.setEnabled(false);
			this.modeButton.setEnabled(false);
			this.nextButton.setEnabled(false);
			this.timeView.setText("");
			this.infoView.setText("");
			stopBlink();
			break;
		case -1:
		// States -1 and 1 clear all text and disable the play, seek, mode and next controls.
		case 1:
			this.progressBar.setMax(100);
			this.progressBar.setProgress(0);
			progressBar.setSecondaryProgress(0);
			this.progressBar.setEnabled(false);
			this.modeButton.setEnabled(false);
			this.nextButton.setEnabled(false);
			this.timeView.setText("");
			this.titleView.setText("");
			this.statusView.setText("暂停");
			this.playButton.setImageResource(R.drawable.play);
			this.playButton.setEnabled(false);
			stopBlink();

			this.infoView.setText("");

			break;
		}

		if ((PlayService2.getState() != -1)
				&& (PlayService2.getState() != 1)) {
			if (!isSecondPageShown())
				;
		} else if (isSecondPageShown()) {
		}
	}

	@Override
	public final void onBuffering(Playlist playlist, int t) {
		// t goes straight into the secondary progress, so it is read on the bar's 0 to 100 scale.
		progressBar.setSecondaryProgress(t);
		this.timeView
				.setText(NetworkUtil.formatDuration(playlist
						.getDuration()));
	}

	@Override
	public final void onProgress(Playlist playlist, int position) {
		// Skipped while the user holds the bar, so the thumb is not moved under the finger; the
		// percent comes from the playlist, e.g. 30000 of 120000 gives 25.
		if (!this.progressBar.isPressed()) {
			this.progressBar.setProgress((int) (playlist.getPosition() * 100.0F / playlist
					.getDuration()));
		}

		// The text uses the position argument, while the bar uses playlist.getPosition().
		this.titleView.setText(NetworkUtil.formatDuration(position));
		this.timeView
				.setText(NetworkUtil.formatDuration(playlist
						.getDuration()));
	}

	@Override
	public final void onClick(View v) {
		// States 0 and 6 send pause and state 3 sends resume; clicks in any other state do
		// nothing.
		if ((PlayService2.getState() == 0)
				|| (PlayService2.getState() == 6)) {
			PlayService2.sendPause(this.activity);
		} else if (PlayService2.getState() == 3) 
			PlayService2.sendResume(this.activity);
		
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, final int progress,
			boolean fromUser) {
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		// Marks the seek as the drag starts; the matching sendSeek follows in onStopTrackingTouch.
		PlayService2.markSeeking();
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		// Sends the bar's final 0 to 100 value, read at release rather than from each
		// onProgressChanged call.
		PlayService2.sendSeek(this.activity,
				progressBar.getProgress());
	}
}
