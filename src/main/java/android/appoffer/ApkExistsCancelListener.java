package android.appoffer;

import android.content.DialogInterface;

final class ApkExistsCancelListener
  implements DialogInterface.OnClickListener
{
  final ApkExistsDialogRunnable task;

  ApkExistsCancelListener(ApkExistsDialogRunnable task)
  {
    this.task = task;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.task.activity.recommend.refreshItems();
  }
}
