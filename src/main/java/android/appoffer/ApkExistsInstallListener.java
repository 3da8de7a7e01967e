package android.appoffer;

import android.content.DialogInterface;

final class ApkExistsInstallListener
  implements DialogInterface.OnClickListener
{
  final ApkExistsDialogRunnable task;

  ApkExistsInstallListener(ApkExistsDialogRunnable task)
  {
    this.task = task;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    CommonAOActivity.installApk(this.task.activity, this.task.item, this.task.apkFile);
  }
}
