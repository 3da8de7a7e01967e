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

  public final int compare(Object obj1, Object obj2)
  {
	  AdInfo adInfo1 = (AdInfo)obj1;
	  AdInfo adInfo2 = (AdInfo)obj2;

    Boolean localBoolean1 = this.base.isDismissed(adInfo1.packageName);
    Boolean localBoolean2 = this.base.isDismissed(adInfo2.packageName);
    int i;
    if ((!localBoolean1) && (!localBoolean2))
    {
      Integer localInteger3 = adInfo2.point;
      Integer localInteger4 = adInfo1.point;
      i = localInteger3.compareTo(localInteger4);
    }
    else if ((localBoolean1) && (localBoolean2))
    {
      Boolean bool4 = this.base.isInstalled(adInfo1.packageName);
      Boolean bool5 = this.base.isInstalled(adInfo2.packageName);
      if ((!bool4.booleanValue()) && (!bool5.booleanValue()))
      {
        Integer localInteger1 = adInfo2.point;
        Integer localInteger2 = adInfo1.point;
        i = localInteger1.compareTo(localInteger2);
      }
      else
      {
        i = bool4.compareTo(bool5);
      }
    }
    else
    {
      i = localBoolean1.compareTo(localBoolean2);
    }

    return i;
  }
}
