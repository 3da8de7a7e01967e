package android.appoffer;

import android.content.Context;
import android.view.View;
import android.adpromo.AppConnect;

final class PAdsToggleListener
  implements View.OnClickListener
{
  final CommonPActivity activity;

  PAdsToggleListener(CommonPActivity paramCommonPActivity)
  {
    this.activity = paramCommonPActivity;
  }

  public final void onClick(View paramView)
  {
    Context con = this.activity.getApplicationContext();
    AppConnect.getInstance(con);
    AppConnect.openOfferList(this.activity, false);
  }
}
