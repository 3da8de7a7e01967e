package android.appoffer;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.adpromo.AppConnect;
import android.adpromo.OfferInfo;

final class DetailItemClickListener
  implements View.OnClickListener
{
  final CommonDetailActivity activity;

  DetailItemClickListener(CommonDetailActivity paramCommonDetailActivity)
  {
    this.activity = paramCommonDetailActivity;
  }

  public final void onClick(View paramView)
  {
    OfferInfo localOfferInfo = (OfferInfo)paramView.getTag();

    if (localOfferInfo.openType != 2)
    {
      int i;
      if (localOfferInfo.openType == 1)
        i = 1;
      else {
        int j = AppConnect.getInstance(this.activity).getOpenType();
        if (j != 1){
          i = 0;
        }
        else
          i = 1;
      }
      if (i != 0)
        localOfferInfo.openType = 1;
    }

    if (localOfferInfo.openType == 0){
        this.activity.showDetail(localOfferInfo);
    }
    else if (localOfferInfo.openType == 1)
    {
      Intent localIntent = new Intent(this.activity, CommonDetailActivity.class);
      localIntent.putExtra("data", localOfferInfo);
      
      int k = this.activity.iconId;
      localIntent.putExtra("iconId", k);
      this.activity.startActivity(localIntent);
    }
    else
    {
      String str3 = localOfferInfo.link;
      Uri localUri3 = Uri.parse(str3);
      Intent localIntent3 = new Intent("android.intent.action.VIEW", localUri3);
      this.activity.startActivity(localIntent3);
    }

    AppConnect localAppConnect = AppConnect.getInstance(this.activity.getApplicationContext());
    String str2 = localOfferInfo.packageName;
    localAppConnect.markPushed(str2);
    this.activity.finish();
  }
}
