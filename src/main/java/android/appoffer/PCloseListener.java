package android.appoffer;

import android.view.View;

final class PCloseListener
  implements View.OnClickListener
{
  final CommonPActivity activity;

  PCloseListener(CommonPActivity paramCommonPActivity)
  {
    this.activity = paramCommonPActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
