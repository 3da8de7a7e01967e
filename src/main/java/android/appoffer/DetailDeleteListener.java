package android.appoffer;

import android.content.DialogInterface;

final class DetailDeleteListener
  implements DialogInterface.OnClickListener
{
  final DetailApkExistsDialogRunnable task;

  DetailDeleteListener(DetailApkExistsDialogRunnable paramDetailApkExistsDialogRunnable)
  {
    this.task = paramDetailApkExistsDialogRunnable;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.task.apkFile.delete();
  }
}
