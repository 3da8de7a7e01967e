package android.appoffer;

import android.adpromo.AdInfo;

import java.util.Comparator;

final class AppListComparator implements Comparator
{
  final AppRecommendBase base;

  AppListComparator(AppRecommendBase appRecommendBase)
  {
    this.base = appRecommendBase;
  }

  public final int compare(Object first, Object second)
  {
	  AdInfo adInfo1 = (AdInfo)first;
	  AdInfo adInfo2 = (AdInfo)second;

    Boolean dismissed1 = this.base.isDismissed(adInfo1.packageName);
    Boolean dismissed2 = this.base.isDismissed(adInfo2.packageName);
    int result;
    if ((!dismissed1) && (!dismissed2))
    {
      result = adInfo2.point.compareTo(adInfo1.point);
    }
    else if ((dismissed1) && (dismissed2))
    {
      Boolean installed1 = this.base.isInstalled(adInfo1.packageName);
      Boolean installed2 = this.base.isInstalled(adInfo2.packageName);
      if ((!installed1.booleanValue()) && (!installed2.booleanValue()))
      {
        result = adInfo2.point.compareTo(adInfo1.point);
      }
      else
      {
        result = installed1.compareTo(installed2);
      }
    }
    else
    {
      result = dismissed1.compareTo(dismissed2);
    }

    return result;
  }
}
