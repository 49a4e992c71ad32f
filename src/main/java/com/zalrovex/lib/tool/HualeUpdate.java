/*
 * Compares a required version with the installed versionCode and, when it is newer, asks the user
 * through MessageBox whether to open the link in a browser or to download and install the package.
 * A download runs on a worker thread that streams to external storage under /tmp while a
 * ProgressDialog shows progress. The volatile flag is_downloading is shared with the dialog's
 * cancel listener and stops the loop. Before the installer is launched, the archive's package name
 * and signatures are checked against the installed app, and a file that does not match is deleted.
 */
package com.zalrovex.lib.tool;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.zalrovex.lib.HualeActivity;
import com.zalrovex.lib.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class HualeUpdate {

    /**
     * Raised before a download starts and lowered by a cancel or by updateFinished; the worker
     * reads it before each chunk and again after the loop to choose between installing and
     * deleting.
     */
    private static volatile boolean is_downloading = false;
    /**
     * Created by showDownloadDialog before the worker thread starts, because the worker sets its
     * max and progress and updateFinished dismisses it.
     */
    private static ProgressDialog dialog;

    /**
     * @param main_version compared against the installed versionCode
     * @param download     should download and install it or just open the link in a browser
     * @param url          http link from which the latest version can be downloaded
     * @param requireMB    require M bytes for downloading file
     * @param tips         update msg
     */
    public static final boolean update(
            /*-{NUM}-*/int main_version,
            /*-{BOOL}-*/boolean download,
            /*-{STR}-*/String url,
            /*-{NUM}-*/int requireMB,
            /*-{STR}-*/String tips) {
        // The file name embeds main_version, so each offered version gets its own cached package;
        // with package a.b and version 7 the path ends in /tmp/a.b.v7.apk.
        final File apkfile = new File(Environment.getExternalStorageDirectory() + "/tmp", getApkfileName(main_version));
        // Example: installed versionCode 5 with main_version 6 shows the prompt, while
        // main_version 5 or lower falls through. A failed versionCode lookup reads as 0, so then
        // any positive main_version prompts.
        if (main_version > getVersionCode()) {
            // The callback must be set before newBox, because newBox takes the pending callback
            // and clears it.
            MessageBox.setCallback(new MessageBox.IMessageBoxCallback() {
                @Override
                public void onClick(byte opt) {
                    // Only the OK button acts; MB_NO reaches this callback and does nothing.
                    if (opt == MessageBox.MB_OK) {
                        if (download) {
                            // A package already downloaded for this version is installed without
                            // fetching it again.
                            if (apkfile.exists()) {
                                installapk(apkfile);
                            } else {
                                // Without enough free space nothing is downloaded, and a second
                                // box reports the required version and megabytes.
                                if (isSdcardHasEnoughSpace(requireMB)) {
                                    downloadApkfile(url, apkfile);
                                } else {
                                    MessageBox.newBox(MessageBox.format(R.string.UPDATE_TITLE), MessageBox.format(R.string.UPDATE_SPACE_NOT_ENOUGH, main_version, requireMB), MessageBox.MB_OK | MessageBox.MB_ICON, 0);
                                }
                            }
                        } else {
                            loadUrl(url);
                        }
                    }
                }
            });
            MessageBox.newBox(MessageBox.format(R.string.UPDATE_TITLE), tips,
                    MessageBox.MB_OK | MessageBox.MB_ICON | MessageBox.MB_NO, 0);
            // false means an update is pending; the outcome comes later through the callback,
            // after this method has returned.
            return false;
        }

        Log.i("update", "no need to update");
        // Once the installed version is current, a leftover package for this version is removed.
        if (apkfile.exists()) {
            apkfile.delete();
        }

        return true;
    }

    public static void loadUrl(String url) {
        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        HualeActivity.huale.startActivity(it);
    }

    /**
     * @param url     http://.../XX.apk
     * @param apkfile store path
     */
    public static final void downloadApkfile(final String url, final File apkfile) {
        // The flag is raised and the dialog shown on the calling thread before the worker starts,
        // so the dialog exists when the worker first touches it.
        is_downloading = true;
        showDownloadDialog(apkfile.getName());
        new Thread() {
            @Override
            public void run() {
                try {
                    URL urls = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) urls.openConnection();
                    // getContentLength returns -1 when the server sends no length, and that value
                    // becomes the bar's max.
                    int length = conn.getContentLength();
                    dialog.setMax(length);
                    InputStream is = conn.getInputStream();
                    if (!apkfile.exists()) {
                        apkfile.getParentFile().mkdirs();
                    }
                    FileOutputStream fos = new FileOutputStream(apkfile);
                    BufferedInputStream bis = new BufferedInputStream(is);
                    // Each read takes up to 1 MiB, and total is the running byte count shown as
                    // progress; for example, reads of 1048576, 1048576 and 500 bytes give 2097652.
                    byte[] buffer = new byte[1024 * 1024];
                    int len;
                    int total = 0;
                    // The loop ends at end of stream or once a cancel lowers the flag; a cancel
                    // takes effect only between reads.
                    while (is_downloading) {
                        if ((len = bis.read(buffer)) == -1) {
                            break;
                        }
                        fos.write(buffer, 0, len);
                        total += len;
                        dialog.setProgress(total);
                    }
                    fos.close();
                    bis.close();
                    is.close();
                    // A flag that is still raised means the stream finished without a cancel, so
                    // the file is installed; otherwise the partial file is removed.
                    if (is_downloading) {
                        installapk(apkfile);
                    } else {
                        apkfile.delete();
                    }
                } catch (Exception ex) {
                    // Any failure, such as a network or file error, is reported in a box with the
                    // exception message, and the partial file is deleted.
                    ex.printStackTrace();
                    MessageBox.newBox(MessageBox.format(R.string.UPDATE_TITLE), ex.getMessage(),
                            MessageBox.MB_OK | MessageBox.MB_ICON, 0);
                    apkfile.delete();
                }
                // Runs after both success and failure, lowering the flag and dismissing the
                // dialog.
                updateFinished();
            }
        }.start();
    }

    public static final String getApkfileName(int newversion) {
        StringBuffer sb = new StringBuffer();
        sb.append(HualeActivity.huale.getPackageName()).append(".v").append(newversion).append(".apk");
        return sb.toString();
    }

    public static final void updateFinished() {
        is_downloading = false;
        dialog.dismiss();
    }

    /**
     * 判断sdcard上的空间
     */
    public static final boolean isSdcardHasEnoughSpace(int requireMB) {
        // Stays 0 when external storage is not mounted, so any requireMB of 0 or more then fails.
        long sdFreeMB = 0;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
            StatFs statFs = new StatFs(sdcard);
            long blockSize = statFs.getBlockSize();
            long blocks = statFs.getAvailableBlocks();
            // Free bytes are computed as a long before dividing and are then truncated to whole
            // MiB; for example, 5000 blocks of 4096 bytes give 20480000 bytes, which is 19 MB.
            long availableSpare = (blocks * blockSize);
            sdFreeMB = availableSpare / (1024 * 1024);
            Log.d("剩余空间", "availableSpare = " + sdFreeMB);
        }
        // The comparison is strict: 20 free MB with requireMB 20 returns false.
        if (sdFreeMB > requireMB) {//判断SDCard上的空间
            return true;
        } else {
            return false;
        }
    }

    public static final void installapk(File apkfile) {
        // Only a package with the same name and the same signatures as the running app reaches the
        // installer; any other file is deleted.
        if (!hasInstalledAppSignature(apkfile)) {
            Log.w("update", "package name or signature of " + apkfile.getName() + " does not match");
            apkfile.delete();
            return;
        }
        // The package installer is launched through ACTION_VIEW with the APK MIME type on a file
        // Uri.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
        HualeActivity.huale.startActivity(intent);
    }

    private static boolean hasInstalledAppSignature(File apkfile) {
        try {
            PackageManager pm = HualeActivity.huale.getPackageManager();
            String pkg = HualeActivity.huale.getPackageName();
            PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
            // An archive that cannot be parsed, has another package name or carries no signatures
            // is rejected before any signatures are compared.
            if (archive == null || !pkg.equals(archive.packageName)
                    || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            // Arrays.equals compares the two signature arrays element by element, so both must
            // hold the same signatures in the same order.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            // Any lookup failure counts as a mismatch.
            e.printStackTrace();
            return false;
        }
    }

    public static final void showDownloadDialog(String title) {
        dialog = new ProgressDialog(HualeActivity.huale);
        dialog.setTitle(title);
        dialog.setIcon(R.drawable.ic_launcher);
        dialog.setMessage(MessageBox.format(R.string.UPDATE_DOWNLOADING));
        dialog.setIndeterminate(false);
        // Pressing back cancels the dialog, and the listener below then lowers is_downloading, so
        // the worker stops and deletes the partial file.
        dialog.setCancelable(true);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                is_downloading = false;
            }
        });
        dialog.show();
    }

    public static final int getVersionCode() {
        // Returns 0 when the package lookup fails.
        int versionCode = 0;
        try {
            PackageInfo pi = HualeActivity.huale.getPackageManager().getPackageInfo(HualeActivity.huale.getPackageName(), 0);
            Log.i("getVersionCode", "versionCode is " + pi.versionCode);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static final String getVersionName() {
        // Returns null when the package lookup fails.
        String versionName = null;
        try {
            PackageInfo pi = HualeActivity.huale.getPackageManager().getPackageInfo(HualeActivity.huale.getPackageName(), 0);
            Log.i("getVersionName", "versionName is " + pi.versionName);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
