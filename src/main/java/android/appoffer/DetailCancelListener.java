package android.appoffer;

import android.content.DialogInterface;

final class DetailCancelListener
  implements DialogInterface.OnClickListener
{
  final DetailApkExistsDialogRunnable task;

  DetailCancelListener(DetailApkExistsDialogRunnable task)
  {
    this.task = task;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
