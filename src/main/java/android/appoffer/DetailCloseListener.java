package android.appoffer;

import android.view.View;

final class DetailCloseListener
  implements View.OnClickListener
{
  final CommonDetailActivity activity;

  DetailCloseListener(CommonDetailActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.finish();
  }
}
