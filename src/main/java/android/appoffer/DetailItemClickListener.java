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

  DetailItemClickListener(CommonDetailActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    OfferInfo offer = (OfferInfo)view.getTag();

    if (offer.openType != 2)
    {
      int openPushPage;
      if (offer.openType == 1)
        openPushPage = 1;
      else {
        if (AppConnect.getInstance(this.activity).getOpenType() != 1){
          openPushPage = 0;
        }
        else
          openPushPage = 1;
      }
      if (openPushPage != 0)
        offer.openType = 1;
    }

    if (offer.openType == 0){
        this.activity.showDetail(offer);
    }
    else if (offer.openType == 1)
    {
      Intent intent = new Intent(this.activity, CommonDetailActivity.class);
      intent.putExtra("data", offer);
      
      intent.putExtra("iconId", this.activity.iconId);
      this.activity.startActivity(intent);
    }
    else
    {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(offer.link));
      this.activity.startActivity(intent);
    }

    AppConnect.getInstance(this.activity.getApplicationContext()).markPushed(offer.packageName);
    this.activity.finish();
  }
}
