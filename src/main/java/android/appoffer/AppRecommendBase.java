package android.appoffer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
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

  protected final int findResourceId(String resourceType1, String resourceType2)
  {
    return this.activity.getResources()
      .getIdentifier(resourceType1, resourceType2, 
      this.activity.getPackageName());
  }

  protected final View findViewByTag(Object paramObject)
  {
    return this.contentView.findViewWithTag(paramObject);
  }

  protected final void setContentLayout(int paramInt)
  {
    this.contentView = View.inflate(this.activity, paramInt, null);
    this.activity.setContentView(this.contentView);
  }

  protected final void reportEvent(DownloadParams paramDownloadParams)
  {
    OfferManager.getInstance(this.activity).init(this.activity, paramDownloadParams);
  }

  protected final void showToast(String paramString)
  {
    Toast.makeText(this.activity, paramString, 0).show();
  }

  protected final boolean isOfferVisible(AdInfo paramOfferInfo)
  {
    if (AppConnect.debugEnabled) return true;
    if (isInstalled(paramOfferInfo.packageName)) return false;
    if (isDismissed(paramOfferInfo.packageName)) return false;
    return AppConnect.getInstance(this.activity).isAdAllowed(paramOfferInfo);
  }

  public abstract void initViews();

  public AppRecommendBase(Activity activity){
	 this.prefs =activity.getSharedPreferences("applist_" + activity.getPackageName(), 0);
	    this.activity = activity;
	    this.handler = new Handler();
	    this.handler.postDelayed(this, 500L);
  }
  
  public abstract void refreshItems();
  protected final View findViewById2(int resourceId)
  {
    return this.contentView.findViewById(resourceId);
  }

  protected final boolean isInstalled(String paramString)
  {
    if (this.installedApps != null)
    {
      Iterator localIterator = this.installedApps.iterator();
      while (localIterator.hasNext())
      {
        if (((ApplicationInfo)localIterator.next()).packageName.equals(paramString))
          return true;
      }
      return false;
    }
    // no cached package list yet, ask the package manager directly
    return AppConnect.getInstance(this.activity).isPackageInstalled(paramString);
  }

  public void loadInstalledApps()
  {
    this.installedApps = this.activity.getPackageManager().getInstalledApplications(8192);
  }

  protected Comparator comparator = new AppListComparator(this);

  protected final boolean isDismissed(String paramString)
  {
    return this.prefs.getBoolean(paramString, false);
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
      FrameLayout localFrameLayout = (FrameLayout)this.activity.getWindow().findViewById(16908290);
      if (localFrameLayout != null)
      {
        int i = localFrameLayout.getChildCount();
        for (int j = 0; j < i; j++) {
          View localView = localFrameLayout.getChildAt(j);
          String str = localView.getClass().getName();
          boolean bool = TextUtils.isEmpty(str);
          if (!bool)
          {
        	  int k= str.lastIndexOf("com.ijinshan");
        	  if (k >= 0)
            {
              localView.setVisibility(8);
            }
          }
        }
      }
    }
  }
}
