package android.appoffer;

import android.view.View;
import android.adpromo.AppConnect;

final class PAdsToggleListener
  implements View.OnClickListener
{
  final CommonPActivity activity;

  PAdsToggleListener(CommonPActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    AppConnect.getInstance(this.activity.getApplicationContext());
    AppConnect.openOfferList(this.activity, false);
  }
}
