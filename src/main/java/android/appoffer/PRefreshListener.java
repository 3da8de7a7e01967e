package android.appoffer;

import android.view.View;

final class PRefreshListener
  implements View.OnClickListener
{
  final CommonPActivity activity;

  PRefreshListener(CommonPActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.showPage(this.activity.currentPage);
    this.activity.finish();
  }
}
