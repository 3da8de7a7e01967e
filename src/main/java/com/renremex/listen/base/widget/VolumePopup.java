/*
 * Focusable popup that shows and sets the music stream volume. The seek bar runs from 0 to the
 * stream maximum, and each progress change is written straight to AudioManager. The up and down
 * buttons move progress by about a tenth of the range, clamped to the ends. The popup is also the
 * Runnable its handler posts to dismiss it after 5 seconds idle. Dragging cancels that timer, and
 * releasing the bar or clicking a button restarts it.
 */
package com.renremex.listen.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.renremex.listen.R;

/**
 * 操作音量大小控件
 *
 */
public final class VolumePopup extends PopupWindow 
	implements View.OnClickListener,PopupWindow.OnDismissListener,SeekBar.OnSeekBarChangeListener,Runnable {

	protected Context context;
	
	protected AudioManager audioManager;
	
	protected int maxVolume;
	
	protected Button decreaseButton,increaseButton;
	
	protected SeekBar volumeSeekBar;
	
	protected PopupWindow.OnDismissListener dismissListener;
	
	/**
	 * The Handler runs the dismiss timer on the thread that created the popup.
	 */
	Handler handler=new Handler();
	
	public VolumePopup(Context context){
		super(View.inflate(context,R.layout.volume_layout,null),
			ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
		this.context=context;
		audioManager=(AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
		increaseButton=(Button) getContentView().findViewById(R.id.up);
		decreaseButton=(Button) getContentView().findViewById(R.id.down);
		volumeSeekBar=(SeekBar) getContentView().findViewById(R.id.volumeBar);
		maxVolume=audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		volumeSeekBar.setMax(maxVolume);
		volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		
		increaseButton.setOnClickListener(this);
		decreaseButton.setOnClickListener(this);
		volumeSeekBar.setOnSeekBarChangeListener(this);
		setBackgroundDrawable(new ColorDrawable(Color.GRAY));
		setOutsideTouchable(true);
		// The superclass listener is always this object. The overridden setOnDismissListener only
		// stores the caller's listener, so timer cleanup runs before it.
		super.setOnDismissListener(this);
	}//end constructor
	
	public final void postAutoDismiss(){
		// Removing first keeps at most one pending dismissal, so each call pushes the deadline to
		// 5 seconds from now.
		handler.removeCallbacks(this);
		handler.postDelayed(this,5000);
	}//end method
	
	@Override
	public final void onClick(View view) {
		// For example, a maximum of 15 gives round(1.5) = 2, and 7 gives round(0.7) = 1, but 4
		// gives round(0.4) = 0, so the buttons then change nothing.
		int step=Math.round(maxVolume/10f);
		// Any view other than the increase button is treated as decrease.
		if(view.getId()==increaseButton.getId()){
			//音量提高
			int increaseVolume=volumeSeekBar.getProgress()+step;
			if(increaseVolume>maxVolume) increaseVolume=maxVolume;
			// Changing the progress triggers onProgressChanged, which applies the new volume.
			volumeSeekBar.setProgress(increaseVolume);
		}else{
			//音量降低
			int decreaseVolume=volumeSeekBar.getProgress()-step;
			if(decreaseVolume<0) decreaseVolume=0;
			volumeSeekBar.setProgress(decreaseVolume);
		}//end if
		postAutoDismiss();
	}//end method

	@Override
	public final void onDismiss() {
		handler.removeCallbacks(this);
		if(dismissListener!=null) dismissListener.onDismiss();
	}//end method

	@Override
	public final void setOnDismissListener(
			PopupWindow.OnDismissListener dismissListener) {
		this.dismissListener=dismissListener;
	}//end method

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// fromUser is ignored, so button changes apply as well as drags. Flags 0 show no system
		// volume UI and play no sound.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
	}//end method

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		// The timer is cancelled while the bar is held, so the popup cannot close mid-drag.
		handler.removeCallbacks(this);
	}//end method

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		postAutoDismiss();
	}//end method

	@Override
	public final void run() {
		this.dismiss();
	}//end method
	
}//end class
