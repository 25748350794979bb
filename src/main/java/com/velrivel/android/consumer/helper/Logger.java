/*
 * Appends timestamped, level-prefixed lines to a log file in the app's external files directory
 * and, while mLogcatAppender is true, mirrors each line to Logcat. init must run before any
 * logging call because it sets the static file that the static methods write to. Every session
 * starts with a fresh file headed by device details.
 */
package com.velrivel.android.consumer.helper;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Logger {
    public static Logger shared = new Logger();
    private static final String NEW_LINE = System.getProperty("line.separator");
    public static boolean mLogcatAppender = true;
    private static File mLogFile;

    public void init(Application application) {
        mLogFile = new File(application.getExternalFilesDir(null), "velrivelLogs.log");

        // A missing file is created and given the device header. An existing file is replaced
        // through deleteFile, which writes the same header.
        if (!mLogFile.exists()){
            try {
                mLogFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            logDeviceInfo();
        }else
        {
            deleteFile();
        }
    }

    /**
     * Each level writes its label into the file line and also uses it as the Logcat tag.
     */
    public static void i(String message){

        appendLog("INFORMATION : " + message );

        if (mLogcatAppender)
            Log.i("INFORMATION", message);
    }

    public static void d(String message){

        appendLog("DEBUG : " + message);
        if (mLogcatAppender)
            Log.d("DEBUG", message);

    }

    public static void e(String message){

        appendLog("ERROR : " + message);
        if (mLogcatAppender)
            Log.e("ERROR", message);

    }

    public static void v(String message){

        appendLog("VERBOSE : " + message);
        if (mLogcatAppender)
            Log.v("VERBOSE", message);

    }

    public static void w(String message){

        appendLog("WARNING : " + message);
        if (mLogcatAppender)
            Log.w("WARNING", message);

    }

    /**
     * Synchronized so that lines from different threads do not interleave. The file is opened in
     * append mode and closed for every line, producing a timestamp, then " : DEBUG : " and the
     * message.
     */
    private static synchronized void appendLog(String text) {

        SimpleDateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());

        try {
            FileWriter fileWriter = new FileWriter(mLogFile,true);
            fileWriter.append(formatter.format(new Date())).append(" : ").append(text).append(NEW_LINE);
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void logDeviceInfo(){
        appendLog("Model : "+ Build.MODEL);
        appendLog("Brand : "+ Build.BRAND);
        appendLog("Product : "+ Build.PRODUCT);
        appendLog("Device : "+ Build.DEVICE);
        appendLog("Codename : "+ Build.VERSION.CODENAME);
        appendLog("Release : "+ Build.VERSION.RELEASE);
    }

    /**
     * Clears the log by deleting and recreating the file, then writes the device header again.
     */
    public static void deleteFile() {

        if(mLogFile.exists() && mLogFile.isFile()) {
            mLogFile.delete();
        }

        try {
            mLogFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        logDeviceInfo();
    }
}
