package android.appoffer;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.adpromo.AppConnect;
import android.adpromo.OfferInfo;

final class PItemClickListener
  implements View.OnClickListener
{
  final CommonPActivity activity;

  PItemClickListener(CommonPActivity paramCommonPActivity)
  {
    this.activity = paramCommonPActivity;
  }

  public final void onClick(View paramView)
  {
    OfferInfo localOfferInfo = (OfferInfo)paramView.getTag();

    if (localOfferInfo.openType != 2)
    {
      int i;
      if (localOfferInfo.openType == 1)
        i = 1;
      else
        if (AppConnect.getInstance(this.activity).getOpenType() == 1)
          i = 1;
        else
          i = 0;

      if (i != 0)
        localOfferInfo.openType = 1;
    }

    if (localOfferInfo.openType == 0)
    {
      this.activity.showDetail(localOfferInfo);
    }
    else if (localOfferInfo.openType == 1)
    {
      Intent intent = new Intent(this.activity, CommonPActivity.class);
      intent.putExtra("data", localOfferInfo);
      int j = this.activity.iconId;
      intent.putExtra("iconId", j);
      this.activity.startActivity(intent);
    }
    else
    {
      String str1 = localOfferInfo.link;
      Uri uri1 = Uri.parse(str1);
      Intent localIntent1 = new Intent("android.intent.action.VIEW", uri1);
      this.activity.startActivity(localIntent1);
    }

    AppConnect.getInstance(this.activity.getApplicationContext()).markPushed(localOfferInfo.packageName);
    this.activity.finish();
  }
}
