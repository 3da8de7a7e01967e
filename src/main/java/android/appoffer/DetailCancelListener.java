package android.appoffer;

import android.content.DialogInterface;

final class DetailCancelListener
  implements DialogInterface.OnClickListener
{
  final DetailApkExistsDialogRunnable DetailApkExistsDialogRunnableAnony;

  DetailCancelListener(DetailApkExistsDialogRunnable paramDetailApkExistsDialogRunnable)
  {
    this.DetailApkExistsDialogRunnableAnony = paramDetailApkExistsDialogRunnable;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
