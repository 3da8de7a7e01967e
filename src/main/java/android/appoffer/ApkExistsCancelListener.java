package android.appoffer;

import android.content.DialogInterface;

final class ApkExistsCancelListener
  implements DialogInterface.OnClickListener
{
  final ApkExistsDialogRunnable ApkExistsDialogRunnableAnony;

  ApkExistsCancelListener(ApkExistsDialogRunnable paramApkExistsDialogRunnable)
  {
    this.ApkExistsDialogRunnableAnony = paramApkExistsDialogRunnable;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.ApkExistsDialogRunnableAnony.activity.recommend.refreshItems();
  }
}
