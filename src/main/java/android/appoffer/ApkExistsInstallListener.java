package android.appoffer;

import android.content.DialogInterface;

final class ApkExistsInstallListener
  implements DialogInterface.OnClickListener
{
  final ApkExistsDialogRunnable ApkExistsDialogRunnableAnony;

  ApkExistsInstallListener(ApkExistsDialogRunnable paramApkExistsDialogRunnable)
  {
    this.ApkExistsDialogRunnableAnony = paramApkExistsDialogRunnable;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    CommonAOActivity.installApk(this.ApkExistsDialogRunnableAnony.activity, this.ApkExistsDialogRunnableAnony.item, this.ApkExistsDialogRunnableAnony.apkFile);
  }
}
