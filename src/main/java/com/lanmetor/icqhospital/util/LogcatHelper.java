/*
 * Copies the device log into a file per day under the app's files directory. getInstance makes one
 * shared helper from the application context, and start launches a thread that runs logcat and
 * appends each line it prints. The thread keeps reading until logcat's output ends.
 */
package com.lanmetor.icqhospital.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 在后台线程把设备日志（logcat命令的输出）保存到应用目录下的文件
 */
public class LogcatHelper {
    private static LogcatHelper mInstance;
    private File mLogDir;

    private LogcatHelper(Context context) {
        mLogDir = new File(context.getFilesDir(), "log");
    }

    public static synchronized LogcatHelper getInstance(Context context) {
        if (mInstance == null) {
            // The application context is kept, so the singleton does not hold on to the activity
            // that first asked for it.
            mInstance = new LogcatHelper(context.getApplicationContext());
        }
        return mInstance;
    }

    public void start() {
        new Thread() {
            @Override
            public void run() {
                mLogDir.mkdirs();
                // The date names the file when the thread starts, so a run past midnight keeps
                // writing to the first day's file.
                String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                // true appends, so starts on the same day add to one file.
                try (FileWriter writer = new FileWriter(new File(mLogDir, "logcat-" + date + ".log"), true)) {
                    Process process = Runtime.getRuntime().exec(new String[] { "logcat", "-v", "time" });
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        writer.write(line + "\n");
                        // Flushing after each line keeps the file current while the loop waits for
                        // more output, which logcat without a dump flag keeps streaming.
                        writer.flush();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
