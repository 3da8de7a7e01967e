package android.appoffer;

import android.content.DialogInterface;

final class ApkExistsDeleteListener
  implements DialogInterface.OnClickListener
{
  final ApkExistsDialogRunnable ApkExistsDialogRunnableAnony;

  ApkExistsDeleteListener(ApkExistsDialogRunnable paramApkExistsDialogRunnable)
  {
    this.ApkExistsDialogRunnableAnony = paramApkExistsDialogRunnable;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.ApkExistsDialogRunnableAnony.apkFile.delete();
    this.ApkExistsDialogRunnableAnony.activity.recommend.refreshItems();
  }
}
