package android.appoffer;

import android.content.DialogInterface;

final class DetailDeleteListener
  implements DialogInterface.OnClickListener
{
  final DetailApkExistsDialogRunnable task;

  DetailDeleteListener(DetailApkExistsDialogRunnable task)
  {
    this.task = task;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.task.apkFile.delete();
  }
}
