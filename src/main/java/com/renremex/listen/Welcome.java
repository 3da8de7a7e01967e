/*
 * Shows the welcome layout and posts message 0 to a WelcomeHandler two seconds later.
 */
package com.renremex.listen;

import android.app.Activity;
import android.os.Bundle;

/**
 * 启动画面:显示欢迎界面,稍后由WelcomeHandler打开主界面并关闭自己
 */
public class Welcome extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		new WelcomeHandler(this).sendEmptyMessageDelayed(0, 2000);
	}
}
