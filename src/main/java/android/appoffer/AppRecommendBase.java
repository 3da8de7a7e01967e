package android.appoffer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;
import android.adpromo.AdInfo;
import android.adpromo.AppConnect;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public abstract class AppRecommendBase implements RecommendView, Runnable {
	protected SharedPreferences prefs;
	protected Activity activity;
	private Handler handler;
	protected View contentView;
	private List installedApps = null;

  protected final int findResourceId(String name, String type)
  {
    return this.activity.getResources()
      .getIdentifier(name, type, 
      this.activity.getPackageName());
  }

  protected final View findViewByTag(Object tag)
  {
    return this.contentView.findViewWithTag(tag);
  }

  protected final void setContentLayout(int layoutId)
  {
    this.contentView = View.inflate(this.activity, layoutId, null);
    this.activity.setContentView(this.contentView);
  }

  protected final void reportEvent(DownloadParams params)
  {
    OfferManager.getInstance(this.activity).init(this.activity, params);
  }

  protected final void showToast(String text)
  {
    Toast.makeText(this.activity, text, Toast.LENGTH_SHORT).show();
  }

  protected final boolean isOfferVisible(AdInfo info)
  {
    if (AppConnect.debugEnabled) return true;
    if (isInstalled(info.packageName)) return false;
    if (isDismissed(info.packageName)) return false;
    return AppConnect.getInstance(this.activity).isAdAllowed(info);
  }

  public abstract void initViews();

  public AppRecommendBase(Activity activity){
	 this.prefs =activity.getSharedPreferences("applist_" + activity.getPackageName(), 0);
	    this.activity = activity;
	    this.handler = new Handler();
	    this.handler.postDelayed(this, 500L);
  }
  
  public abstract void refreshItems();
  protected final View findViewById(int resourceId)
  {
    return this.contentView.findViewById(resourceId);
  }

  protected final boolean isInstalled(String packageName)
  {
    if (this.installedApps != null)
    {
      Iterator iterator = this.installedApps.iterator();
      while (iterator.hasNext())
      {
        if (((ApplicationInfo)iterator.next()).packageName.equals(packageName))
          return true;
      }
      return false;
    }
    // no cached package list yet, ask the package manager directly
    return AppConnect.getInstance(this.activity).isPackageInstalled(packageName);
  }

  public void loadInstalledApps()
  {
    this.installedApps = this.activity.getPackageManager().getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
  }

  protected Comparator comparator = new AppListComparator(this);

  protected final boolean isDismissed(String packageName)
  {
    return this.prefs.getBoolean(packageName, false);
  }

  public void cancelDelayedRun()
  {
    if (this.handler != null)
      this.handler.removeCallbacks(this);
  }

  protected final void finishActivity()
  {
    this.activity.finish();
  }

  protected final Context getAppContext()
  {
    return this.activity.getApplicationContext();
  }

  public void run()
  {
    if (this.activity.getWindow().getDecorView() instanceof FrameLayout)
    {
      FrameLayout content = (FrameLayout)this.activity.getWindow().findViewById(android.R.id.content);
      if (content != null)
      {
        int count = content.getChildCount();
        for (int i = 0; i < count; i++) {
          View child = content.getChildAt(i);
          String className = child.getClass().getName();
          if (!TextUtils.isEmpty(className))
          {
        	  if (className.lastIndexOf("com.ijinshan") >= 0)
            {
              child.setVisibility(View.GONE);
            }
          }
        }
      }
    }
  }
}
