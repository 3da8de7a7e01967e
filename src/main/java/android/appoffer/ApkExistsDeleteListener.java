package android.appoffer;

import android.content.DialogInterface;

final class ApkExistsDeleteListener
  implements DialogInterface.OnClickListener
{
  final ApkExistsDialogRunnable task;

  ApkExistsDeleteListener(ApkExistsDialogRunnable task)
  {
    this.task = task;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.task.apkFile.delete();
    this.task.activity.recommend.refreshItems();
  }
}
