/*
 * Screen for reporting an error in a book chapter. It expects a BookInfo extra under "data" and
 * shows its name and url. On submit it builds a JSON description of the app, device, network and
 * message, passes it to a ReportTask with the chosen report type, and closes.
 */
package com.renremex.listen;

import android.adpromo.AdUtils;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renremex.listen.model.BookInfo;
import com.renremex.listen.net.NetworkUtil;
import com.renremex.listen.ui.BaseHeadActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportActivity extends BaseHeadActivity implements View.OnClickListener {
	EditText messageEdit;
	TextView bookNameView;
	TextView chapterNameView;
	RadioGroup typeGroup;
	
	int reportType = 0;

	BookInfo book;
	AppSettings settings;
	
	
	/**
	 * Returns the empty string if the package info can't be read.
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
	
	/**
	 * The BookInfo goes in as a Serializable extra and is read back in onCreate under the same
	 * key.
	 */
	public static void start(Context context,BookInfo book) {
		Intent intent = new Intent(context,ReportActivity.class);
		intent.putExtra("data",book);
		context.startActivity(intent);
	}
	
	/**
	 * If put throws, the fields added so far are kept and the partial object is still returned.
	 */
	private String buildReportJson() {
		JSONObject obj = new JSONObject();
		
		try {
			obj.put("appVersion", getAppVersion());
			obj.put("sdk", Build.VERSION.SDK);
			obj.put("os", Build.VERSION.RELEASE);
			obj.put("device", Build.MODEL+Build.DEVICE);
			obj.put("message", messageEdit.getText());
			
			/**
			 * 加入所使用的网络
			 */
			if (AdUtils.isUserNetTypeSet(ReportActivity.this)) {
				obj.put("userNet", settings.getUserNetType());
			} else {
				obj.put("userNet", NetworkUtil.getCarrierType(ReportActivity.this));
			}
			
			obj.put("url", book.picture);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();
	}
	
	
	@Override
	public void onClick(View v) {
		if (v == rightButton) {
			// 选中项相对第一个选项的序号作为反馈类型
			reportType = typeGroup.getCheckedRadioButtonId() - R.id.radio0;
			
			new ReportTask(this,book.id,book.count,reportType,buildReportJson()).execute(new Void[0]);
			// The activity closes right after starting the task, without waiting for its result.
			finish();
		} else if (v == backButton) {
			finish();
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		titleView.setText("错误反馈");
        backButton.setText("返回");
        rightButton.setText("提交");
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        
        settings = new AppSettings(ReportActivity.this);
		
		View.inflate(this, R.layout.report_layout, contentContainer);
		
		this.book = (BookInfo) this.getIntent().getSerializableExtra("data");
		// Without a book there is nothing to report, so the screen closes before the views that
		// use it are looked up.
		if(book==null){
			finish();
			return;
		}
		
		messageEdit = (EditText) findViewById(R.id.message);
		bookNameView = (TextView) findViewById(R.id.bookName);
		chapterNameView = (TextView) findViewById(R.id.chapterName);
		bookNameView.setText("书籍名:"+book.name);
		chapterNameView.setText("章节名:"+book.url);
		
		typeGroup = (RadioGroup) findViewById(R.id.radioGroup1);
	}
}
