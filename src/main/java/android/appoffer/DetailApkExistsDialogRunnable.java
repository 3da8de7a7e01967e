package android.appoffer;

import android.app.AlertDialog;

import java.io.File;

final class DetailApkExistsDialogRunnable
  implements Runnable
{
  final ApkItem item;
  final File apkFile;
  final CommonDetailActivity activity;

  DetailApkExistsDialogRunnable(CommonDetailActivity paramCommonDetailActivity, ApkItem paramItem, File paramFile)
  {
    this.activity = paramCommonDetailActivity;
    this.item = paramItem;
    this.apkFile = paramFile;
  }

  public final void run()
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.activity);
    localBuilder.setTitle("温馨提示");
    localBuilder.setMessage("该程序安装文件已存在于/sdcard/download/目录下，您可以直接安装或删除安装包！");
    localBuilder.setPositiveButton("直接安装", new DetailInstallListener(this));
    localBuilder.setNeutralButton("删除安装包", new DetailDeleteListener(this));
    localBuilder.setNegativeButton("取消", new DetailCancelListener(this));
    localBuilder.show();
  }
}
