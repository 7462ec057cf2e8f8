/*
 * Downloads an install package to update.apk in external storage on a background thread, while a
 * horizontal progress dialog shows the percentage, then opens the system installer through a
 * FileProvider URI. doUpdate must be called first, as it creates the dialog every other method
 * uses. Progress and the outcome are posted back to the main thread through mHandler. When the
 * download is cancelled or fails, finish closes the dialog and calls the cancel listener; a
 * finished download goes to install instead, and the listener is not called.
 */
package com.lanmetor.icqhospital.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本的安装包并显示进度，下载完成后交给系统安装
 */
public class UpdateVersionDialog {
    private Context mContext;
    private ProgressDialog mProgressDialog;
    private OnCancelListener mOnCancelListener;
    /**
     * The cancel button writes this flag on the main thread and the download loop reads it on its
     * own thread, hence volatile.
     */
    private volatile boolean mCancelled;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public UpdateVersionDialog(Context context) {
        mContext = context;
    }

    public void setOnCancelListener(OnCancelListener listener) {
        mOnCancelListener = listener;
    }

    /**
     * @param isForce 强制更新时不能取消下载
     */
    public void doUpdate(final String url, boolean isForce) {
        mProgressDialog = new ProgressDialog(mContext, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        mProgressDialog.setTitle("正在下载新版本");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMax(100);
        // Back presses and outside taps do not close the dialog; the only way out is the optional
        // cancel button.
        mProgressDialog.setCancelable(false);
        // A forced update adds no cancel button, so the dialog stays until the download ends.
        if (!isForce) {
            mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mCancelled = true;
                    // This closes the dialog at once; the download thread sees the flag before its
                    // next read, and the final posted block then deletes the partial file.
                    finish();
                }
            });
        }
        mProgressDialog.show();
        new Thread() {
            @Override
            public void run() {
                download(url);
            }
        }.start();
    }

    private void download(String url) {
        final File apkFile = new File(Environment.getExternalStorageDirectory(), "update.apk");
        boolean success = false;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // This may be -1 when the server sends no length, and the progress formula below then
            // reports 0.
            int length = conn.getContentLength();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apkFile)) {
                byte[] buffer = new byte[4096];
                int len, count = 0;
                // The flag is checked before each read, so a cancel stops after at most one more
                // 4096-byte chunk is written.
                while (!mCancelled && (len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    count += len;
                    // count is widened to long before multiplying so the product does not overflow
                    // int; for example, 2,048,000 of 4,096,000 bytes gives 2048000*100/4096000 =
                    // 50.
                    final int progress = length > 0 ? (int) (count * 100L / length) : 0;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mProgressDialog.setProgress(progress);
                        }
                    });
                }
            }
            // This is also reached when the loop stopped because of a cancel, so the posted block
            // checks mCancelled first.
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        final boolean downloaded = success;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Cancel takes priority over success: the button already closed the dialog and
                // called the listener, so only the file is removed here.
                if (mCancelled) {
                    apkFile.delete();
                } else if (downloaded) {
                    mProgressDialog.dismiss();
                    install(apkFile);
                } else {
                    Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    /**
     * 下载结束而没有安装时关闭进度框并通知调用者
     */
    private void finish() {
        // This is reached from the cancel button and from a failed download, so the listener fires
        // in both cases.
        mProgressDialog.dismiss();
        if (mOnCancelListener != null) {
            mOnCancelListener.onCancel();
        }
    }

    private void install(File apkFile) {
        // The authority must match a provider declared as the package name plus .fileprovider, or
        // getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI, and NEW_TASK allows the start
        // from a context that is not an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
