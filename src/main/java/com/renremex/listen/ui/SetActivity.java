/*
 * Builds a "more" settings screen inside the header frame that BaseHeadActivity provides. onCreate
 * stacks groups of tappable rows and checkbox rows, separated by transparent spacers, into
 * listContainer. Each row carries a string tag: onClick and onCheckedChanged branch on that tag,
 * and checkbox tags also serve as AppSettings flag keys. refreshStatus repaints the update row and
 * the sleep-timer row from AppSettings. onResume registers a receiver for the auto-stop tick
 * broadcast and onPause unregisters it, so those two calls must stay paired.
 */
package com.renremex.listen.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.adpromo.AppConnect;
import android.appoffer.AppOfferManager;
import com.renremex.listen.AppSettings;
import com.renremex.listen.R;
import com.renremex.listen.RequestBook;
import com.renremex.listen.service.PlayService2;
import com.feedback.BaseBookList;

public class SetActivity extends BaseHeadActivity implements OnClickListener,
		OnCheckedChangeListener {
	
	/**
	 * Opened by the "linkTo" branch of onClick. Because it is static, it is shared by every
	 * instance and starts empty.
	 */
	public static String linkUrl="";
	
	//工作区
	LinearLayout listContainer;
	//状态
	AppSettings settings;
	//积分
	int points;
	//当前页面引用
	Activity activity;

	/**
	 * Title text of the "update" row; refreshStatus adds a badge drawable on its right side when
	 * the "tagUpdate" flag is set, and the "update" click removes it.
	 */
	TextView updateBadge;
	//刷新状态文字
	TextView updateStatusText;
	/**
	 * Summary text of the "autostop" row, which refreshStatus overwrites with either a countdown
	 * or the default hint.
	 */
	TextView sleepTimeText;
	/**
	 * The whole "autostop" row; tapping the row opens the sleep timer through its own listener,
	 * while toggling the checkbox goes through onCheckedChanged.
	 */
	View autoStopView;
	//接受自动停止广播
	protected SetActivityAutoStopReceiver tickReceiver;
	/**
	 * View.inflate with a root attaches the layout and returns that root, so this holds
	 * contentContainer itself.
	 */
	ViewGroup contentView;

	/**
	 * Inflates a clickable row with no parent, so the layout params of its XML root are dropped
	 * and the group's defaults apply. A null icon or null rightIcon hides that ImageView instead
	 * of leaving an empty gap.
	 */
	private View createItem(String tag, Drawable icon, String title,
			String summary,Drawable rightIcon) {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.item_click, null, false);
		// *icon
		ImageView imgIcon = (ImageView) v.findViewById(R.id.imgLabel);
		if (icon == null)
			imgIcon.setVisibility(View.GONE);
		else
			imgIcon.setImageDrawable(icon);

		// -title
		TextView titleText = (TextView) v.findViewById(R.id.lblTitle);
		titleText.setText(title);

		// -summary
		TextView summaryText = (TextView) v.findViewById(R.id.lblSummary);
		summaryText.setText(summary);

		// *right icon
		ImageView imgPro = (ImageView) v.findViewById(R.id.imgPro);
		if (rightIcon == null)
			imgPro.setVisibility(View.GONE);
		else
			imgPro.setImageDrawable(rightIcon);

		// The tag is the only key onClick uses to decide what a tap does.
		v.setTag(tag);
		v.setOnClickListener(this);
		return v;
	}

	/**
	 * Inflates a checkbox row whose tag sits on the CheckBox, not on the row. The tag is also the
	 * AppSettings flag key, and def is the value used before the flag has ever been stored.
	 */
	private View createCheckItem(String tag, Drawable icon, String title,
			String summary, boolean def) {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.item_check, null, false);
		// *icon
		ImageView imgIcon = (ImageView) v.findViewById(R.id.imgLabel);
		if (icon == null)
			imgIcon.setVisibility(View.GONE);
		else
			imgIcon.setImageDrawable(icon);

		// -title
		TextView titleText = (TextView) v.findViewById(R.id.lblTitle);
		titleText.setText(title);

		// -summary
		TextView summaryText = (TextView) v.findViewById(R.id.lblSummary);
		summaryText.setText(summary);

		CheckBox checkBox = (CheckBox) v.findViewById(R.id.ck);
		checkBox.setTag(tag);
		// Setting the state before the listener is attached keeps this initial load from firing
		// onCheckedChanged and writing the flag back.
		checkBox.setChecked(settings.getFlag(tag, def));
		checkBox.setOnCheckedChangeListener(this);
		return v;
	}

	private ViewGroup createGroup() {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return (ViewGroup) inflater.inflate(R.layout.layout_group, null,
				false);
	}
	
	/**
	 * Converts 10dp to pixels for the gap, for example density 1.5 gives Math.round(15.0) = 15 px.
	 */
	private void addSpacer(){
		View spacer = new View(activity);
		spacer.setBackgroundColor(Color.TRANSPARENT);
		float density = getResources().getDisplayMetrics().density;
		int height = Math.round(10 * density);
		
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				height);
		listContainer.addView(spacer, lp);
	}
	
	/**
	 * Returns an empty string if the package lookup fails, so the "about" summary then shows only
	 * the app name.
	 */
	private String getVersionName(){
		String vn = "";
		PackageManager pm = activity.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(activity.getPackageName(), 0);
			vn = pi.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return vn;
	}
	
	public final void refreshStatus(){
		
		// This only ever adds the badge; it is cleared solely in the "update" click branch.
		if (settings.getFlag("tagUpdate", false)){
			updateBadge.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.new_point,0);
		}
		if (settings.isVersionChecked()){
			updateStatusText.setTextColor(Color.RED);
			updateStatusText.setText("发现新版，请马上更新！");
		}
		else{
			updateStatusText.setText("检测是否有较新版本");
		}
		
		if (settings.isAutoStop()){
			sleepTimeText.setTextColor(Color.RED);
			int remains;
			// While the countdown runs, remaining minutes are shown; otherwise the configured
			// duration is shown.
			if (PlayService2.isAutoStopRunning())
				remains = settings.getSleepTimeLeft();
			else
				remains = settings.getSleepTime();
			// Minutes are split into hours and minutes with seconds fixed at zero, for example 95
			// becomes "01:35:00".
			sleepTimeText.setText(String.format("%02d:%02d:00", remains/60,remains%60));
		}else{
			sleepTimeText.setTextColor(0xff595959);
			sleepTimeText.setText("在设定时间内自动停止播放");
		}
	}
	
	/**
	 * Hands the back press to the hosting parent activity, so this screen expects to be embedded
	 * inside another activity.
	 */
	@Override
	public void onBackPressed(){
		getParent().onBackPressed();
	}

	/**
	 * Every checkbox persists its flag under its tag. Only "autostop" also asks the play service
	 * to recompute the timer and repaints the summary.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		String tag = (String) buttonView.getTag();
		settings.setFlag(tag, isChecked);
		if ("autostop".equals(tag)){
			PlayService2.requestAutoStopRefresh(activity);
			refreshStatus();
		}
	}

	@Override
	public void onClick(View v) {
		String tag = (String) v.getTag();
		if ("set".equals(tag)) {
			Intent intent = new Intent(activity, SetActivity.class);
			activity.startActivity(intent);
		}else if("autostop".equals(tag)){
			PlayService2.requestAutoStopRefresh(activity);
		}else if("sleeptime".equals(tag)){
			// Sleep time is stored in minutes and split for the 24-hour picker, for example 90
			// opens at 1 hour and 30 minutes.
			int sleepTime = settings.getSleepTime();
			TimePickerDialog dlg = new TimePickerDialog(activity, 
					new SetActivityTimeSetListener(this), 
					sleepTime/60, sleepTime %60, true);
			dlg.setTitle("睡眠设定(小时/分钟)");
			dlg.show();
		}else if("showoffers".equals(tag)){
			AppConnect.getInstance(activity);
			AppConnect.openOfferList(activity,false);
		}else if("free".equals(tag)){
			
		}else if("update".equals(tag)){
			showToast("正在检查新版本...");
			// The check result arrives later through the listener. The badge flag and drawable are
			// cleared at once, whatever that result turns out to be.
			AppConnect.getInstance(activity).init(activity, 
					new SetActivityUpdateListener(this));
			
			settings.setFlag("tagUpdate", false);
			updateBadge.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}else if("feedback".equals(tag)){
			BaseBookList.showFeedback(activity);
		}else if("aboutus".equals(tag)){
			AboutActivity.start(this);
		}else if("qq.app".equals(tag)){
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://app.qq.com/g/s?aid=index&g_f=990424"));
			activity.startActivity(intent);
		}else if("request".equals(tag)){
			Intent intent = new Intent(activity, RequestBook.class);
			activity.startActivity(intent);
		}else if("userNetType".equals(tag)){
			AlertDialog.Builder dlg = new AlertDialog.Builder(activity);
			dlg.setTitle("网络设置");
			// Preselects the stored choice index; the listener handles the user's pick.
			dlg.setSingleChoiceItems(R.array.user_net_type_array, 
					settings.getUserNetType(), new SetActivityChoiceListener(this));
			dlg.show();
		}else if("linkTo".equals(tag)){
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(linkUrl));
			// Any exception from starting the intent, such as no app able to open the link, is
			// ignored.
			try{
				activity.startActivity(intent);
			}catch(Exception ex){
				
			}
		}else if("shareFriend".equals(tag)){
			Context act = activity;
			String txtWeb = "还在用手机看书吗？那你已经OUT了，现在都是直接用手机来听书啦！我现在正在用这款听书软件，非常不错！下载地址："+ AppConnect.getInstance(this).getAppLink();
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, "软件分享");
			intent.putExtra(Intent.EXTRA_TEXT, txtWeb);
			// Needed if act is not an Activity context; here it is the activity itself.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			act.startActivity(Intent.createChooser(intent, "分享"));
			
		}else if("sign".equals(tag)){
			
		}else if("rate".equals(tag)){
			// Opens the store page for this package, and silently does nothing if no store app can
			// handle the URI.
			try{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id="+activity.getPackageName()));
				activity.startActivity(intent);
			}catch(Exception ex){
				
			}
		}else if("getPoints".equals(tag)){
			// Same call pair as "showoffers", but passes true instead of false as the second
			// argument.
			AppConnect.getInstance(this);
			AppConnect.openOfferList(this,true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Must be set before any create* helper runs, because they all inflate through activity.
		activity = this;
		titleView.setText("更多");
		backButton.setText("返回");
		rightButton.setVisibility(View.INVISIBLE);
		
		contentView = (ViewGroup) View.inflate(this, R.layout.set_layout, contentContainer);
		// Must exist before createCheckItem, which reads each flag's saved state.
		settings = new AppSettings(activity);
		listContainer = (LinearLayout)findViewById(R.id.scrollview1);
		ViewGroup group;
		Drawable rightArrow = activity.getResources().getDrawable(R.drawable.right_arrow);
		
		addSpacer();

		// The offers group and the points group are only built when ads are enabled, so the list
		// length depends on that setting.
		if (AppConnect.getInstance(this).isShowAd()){
			group = createGroup();
			View offersItem = createItem("showoffers", getResources().getDrawable(
					R.drawable.tuijian), "应用推荐", "免费实用软件推荐", rightArrow);
			group.addView(offersItem);
			listContainer.addView(group);
			addSpacer();
		}
		
		group = createGroup();
		
		group.addView(createItem("request", getResources().getDrawable(
				R.drawable.request), "免费求书", "将您需要收听的书籍提交给编辑", rightArrow));
		
		listContainer.addView(group);
		addSpacer();
		
		group = createGroup();
		group.addView(createCheckItem("isloop", getResources().getDrawable(
				R.drawable.loop), "自动播放", "自动播放下一集", true));
		autoStopView = createCheckItem("autostop", getResources().getDrawable(
				R.drawable.autostop), "定时停止", "在设定时间内自动停止播放", false);
		// Replaces the row's click handling; the checkbox inside keeps the listener that
		// createCheckItem attached.
		autoStopView.setOnClickListener(new SleepTimerClickListener(this));
		sleepTimeText = (TextView) autoStopView.findViewById(R.id.lblSummary);
		group.addView(autoStopView);
		group.addView(createItem("userNetType", getResources().getDrawable(
				R.drawable.wifi), "WIFI网络类型", "设置以获得更流畅的听书体验", rightArrow));
		
		group.addView(createCheckItem("noImage", getResources().getDrawable(
				R.drawable.gprs),"GPRS无图模式", "GPRS网络不显示封面",false));
		listContainer.addView(group);
		
		addSpacer();
		
		if (AppConnect.getInstance(this).isShowAd()){
			group = createGroup();
			group.addView(createItem("getPoints", getResources().getDrawable(
					R.drawable.tuijian), "免费获取积分", "安装免费实用软件赚取积分", rightArrow));
			listContainer.addView(group);
			addSpacer();
		}
		
		group = createGroup();
		
		group.addView(createItem("shareFriend", getResources().getDrawable(
				R.drawable.share), "分享好友", "将软件分享给好友使用", rightArrow));
		
		group.addView(createItem("rate", getResources().getDrawable(
				R.drawable.rate), "给我们好评吧", "如果您觉得软件好用，请给我们好评吧", rightArrow));
		
		
		View vUpdate = createItem("update", getResources().getDrawable(
				R.drawable.update), "检测更新", "检测是否有较新版本", null);
		// These references are kept for refreshStatus, which runs at the end of onCreate and would
		// fail if they were still unassigned.
		updateBadge = (TextView) vUpdate.findViewById(R.id.lblTitle);
		updateStatusText = (TextView) vUpdate.findViewById(R.id.lblSummary);
		group.addView(vUpdate);
		
		group.addView(createItem("feedback", getResources().getDrawable(
				R.drawable.feedback), "建议反馈", "欢迎您的反馈与建议", rightArrow));
		
		group.addView(createItem("aboutus", getResources().getDrawable(
				R.drawable.aboutus), "关于我们", "关于" + 
					getString(R.string.app_name) + getVersionName(), rightArrow));
		listContainer.addView(group);
		addSpacer();
		
		//刷新其它状态
		refreshStatus();
		
	}
	
	/**
	 * Undoes the registration made in onResume. The receiver object is kept so the next onResume
	 * reuses it.
	 */
	@Override
	protected void onPause(){
		super.onPause();
		unregisterReceiver(tickReceiver);
	}
	
	@Override
	protected void onResume(){
		// The receiver is created lazily once and re-registered on every resume to receive the
		// tick broadcasts.
		super.onResume();
		//接受自动停止广播
		if (tickReceiver == null)
			tickReceiver = new SetActivityAutoStopReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.renremex.ACTION_AUTOSTOP_TICK");
		registerReceiver(tickReceiver,filter);
		
		// The points query returns through the callback, so the label set below shows the points
		// field as it stands at this moment.
		AppOfferManager.getInstance(activity).queryPoints(new SetActivityCallback(this));
		
		if (AppConnect.getInstance((Context) activity).isShowAd()){
			// With ads enabled, the back button becomes a points display with its own click
			// handler; without ads it is hidden.
			backButton.setText("当前积分:"+ points);
			backButton.setOnClickListener(new SetActivityAdClickListener(this));
		}else{
			backButton.setVisibility(View.GONE);
		}
		
	}

}
