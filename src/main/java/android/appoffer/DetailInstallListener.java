package android.appoffer;

import android.content.DialogInterface;

import java.io.File;

final class DetailInstallListener
  implements DialogInterface.OnClickListener
{
  final DetailApkExistsDialogRunnable task;

  DetailInstallListener(DetailApkExistsDialogRunnable paramDetailApkExistsDialogRunnable)
  {
    this.task = paramDetailApkExistsDialogRunnable;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    DetailApkExistsDialogRunnable DetExDialRunx= task;
    CommonDetailActivity localCommonDetailActivity = DetExDialRunx.activity;
    ApkItem localApkItem = DetExDialRunx.item;
    File localFile = this.task.apkFile;
    CommonDetailActivity.installApk(localCommonDetailActivity, localApkItem, localFile);
  }
}
