package android.appoffer;

import android.view.View;

final class PRefreshListener
  implements View.OnClickListener
{
  final CommonPActivity activity;

  PRefreshListener(CommonPActivity paramCommonPActivity)
  {
    this.activity = paramCommonPActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.showPage(this.activity.currentPage);
    this.activity.finish();
  }
}
