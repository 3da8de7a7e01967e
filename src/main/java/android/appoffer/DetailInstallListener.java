package android.appoffer;

import android.content.DialogInterface;

final class DetailInstallListener
  implements DialogInterface.OnClickListener
{
  final DetailApkExistsDialogRunnable task;

  DetailInstallListener(DetailApkExistsDialogRunnable task)
  {
    this.task = task;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    CommonDetailActivity.installApk(this.task.activity, this.task.item, this.task.apkFile);
  }
}
