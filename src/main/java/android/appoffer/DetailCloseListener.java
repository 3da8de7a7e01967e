package android.appoffer;

import android.view.View;

final class DetailCloseListener
  implements View.OnClickListener
{
  final CommonDetailActivity activity;

  DetailCloseListener(CommonDetailActivity paramCommonDetailActivity)
  {
    this.activity = paramCommonDetailActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
