package android.appoffer;

import android.view.View;

final class PCloseListener
  implements View.OnClickListener
{
  final CommonPActivity activity;

  PCloseListener(CommonPActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.finish();
  }
}
