package android.appoffer;

import android.view.View;
import android.adpromo.AdUtils;

final class DetailDownloadListener
  implements View.OnClickListener
{
  final CommonDetailActivity activity;

  DetailDownloadListener(CommonDetailActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    if (view.getId() == this.activity.getResources().getIdentifier("android_adgame_btnDownload1", "id", this.activity.getPackageName()) && (this.activity.downloadButton.getText().equals("打开")))
    {
      AdUtils.launchApp(this.activity, this.activity.currentInfo.packageName);
    }
    else
    {
      this.activity.resetState();
      this.activity.startDownload(this.activity.currentInfo);
    }
  }
}
