/*
 * Screen where the user types the title of a book to request. When the request button is tapped,
 * it checks that the field is not empty. It then packs app, device, IMEI and message into JSON and
 * starts a BookRequestTask with it. The header's right button is hidden.
 */
package com.renremex.listen;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.renremex.listen.ui.BaseHeadActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBook extends BaseHeadActivity implements View.OnClickListener {
	EditText messageEdit;
	
	
	/**
	 * Returns the empty string when the package info can't be found.
	 */
	private String getAppVersion() {
		String version = "";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
	
	public static void start(Context context) {
		Intent intent = new Intent(context,RequestBook.class);
		context.startActivity(intent);
	}
	
	private String buildRequestJson() {
		JSONObject obj = new JSONObject();
		
		//附加上手机IMEI
		TelephonyManager telManager = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE); 
		String imei = telManager.getDeviceId();
		
		
		try {
			obj.put("appVersion", getAppVersion());
			obj.put("sdk", Build.VERSION.SDK);
			obj.put("os", Build.VERSION.RELEASE);
			obj.put("device", Build.MODEL+Build.DEVICE);
			obj.put("imei", imei);
			obj.put("message", messageEdit.getText());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();
	}
	
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.request_btn) {
			// Only emptiness is checked, so a title made only of spaces passes.
			if (TextUtils.isEmpty(messageEdit.getText().toString())) {
				Toast.makeText(RequestBook.this, "请输入书籍名称", Toast.LENGTH_SHORT).show();
			} else {
				// Unlike ReportActivity, the screen stays open after the task starts.
				new BookRequestTask(this,buildRequestJson()).execute(new Void[0]);
			}
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		View.inflate(this, R.layout.request_book_layout, contentContainer);
		titleView.setText("免费求书");
        backButton.setText("返回");
        rightButton.setVisibility(View.INVISIBLE);
		findViewById(R.id.request_btn).setOnClickListener(this);
		
		// The message field is the view with id bookName, and its text becomes the JSON message.
		messageEdit = (EditText) findViewById(R.id.bookName);
	}
}
