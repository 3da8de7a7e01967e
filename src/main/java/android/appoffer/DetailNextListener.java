package android.appoffer;

import android.content.Intent;
import android.view.View;
import android.adpromo.AdInfo;

import java.util.ArrayList;

final class DetailNextListener
  implements View.OnClickListener
{
  final CommonDetailActivity activity;

  DetailNextListener(CommonDetailActivity paramCommonDetailActivity)
  {
    this.activity = paramCommonDetailActivity;
  }

  public final void onClick(View paramView)
  {
    ArrayList localArrayList;
    Intent localIntent = new Intent(this.activity, CommonDetailActivity.class);

    if (this.activity.adapterType == 0)
      localArrayList = OfferLists.allOffers;
    else
      if (this.activity.adapterType == 1)
        localArrayList = OfferLists.listOneOffers;
      else
        localArrayList = OfferLists.listTwoOffers;

    int i = -1;
    for (int j = 0; j < localArrayList.size(); j++) {
      if (!this.activity.currentInfo.packageName.equals(((AdInfo)localArrayList.get(j)).packageName))
        continue;

      i = j;
    }

    int k = localArrayList.size() - 1;
    if ((i != -1) && (i != k))
    {
      AdInfo localOfferInfo = (AdInfo)localArrayList.get(i + 1);
      this.activity.currentInfo = localOfferInfo;
    }
    else
    {
      AdInfo localOfferInfo = (AdInfo)localArrayList.get(0);
      this.activity.currentInfo = localOfferInfo;
    }

    localIntent.putExtra("data", this.activity.currentInfo);
    CommonDetailActivity locCommonDetailActivity = this.activity;
    localIntent.putExtra("adapterType", locCommonDetailActivity.adapterType);
    this.activity.startActivity(localIntent);
    this.activity.finish();
  }
}
