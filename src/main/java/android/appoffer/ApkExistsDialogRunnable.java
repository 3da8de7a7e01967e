package android.appoffer;

import android.app.AlertDialog;

import java.io.File;

final class ApkExistsDialogRunnable implements Runnable
{
  final ApkItem item;
  final File apkFile;
  final CommonAOActivity activity;

  ApkExistsDialogRunnable(CommonAOActivity activity, ApkItem item, File apkFile)
  {
    this.activity = activity;
    this.item = item;
    this.apkFile = apkFile;
  }

  public final void run()
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
    builder.setTitle("温馨提示");
    builder.setMessage("该程序安装文件已存在于/sdcard/download/目录下，您可以直接安装或删除安装包！");
    builder.setPositiveButton("直接安装", new ApkExistsInstallListener(this));
    builder.setNeutralButton("删除安装包", new ApkExistsDeleteListener(this));

    builder.setNegativeButton("取消", new ApkExistsCancelListener(this));

    builder.show();
  }
}
