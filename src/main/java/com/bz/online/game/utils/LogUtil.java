/*
 * Wraps Android's Log under one fixed tag, with each level switched by a constant flag. The short
 * methods log once. The f-prefixed ones go through fullLog, which cuts the message into pieces and
 * hands each piece to show. show maps the level constant to the matching Log call.
 */
package com.bz.online.game.utils;

import android.util.Log;

public class LogUtil {

    /**
     * The eight public level methods all log under this tag; fullLog and show take the tag as a
     * parameter instead.
     */
    private static final String TAG = "gamelog";
    /**
     * Each flag gates both the plain and the chunked method of its level, so setting one false
     * silences both.
     */
    private static final boolean isOpenInfo = true;
    private static final boolean isOpenWarn = true;
    private static final boolean isOpenError = true;
    private static final boolean isOpenDebug = true;

    public static void d(String msg)
    {
        if (isOpenDebug)
        {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg)
    {
        if (isOpenInfo)
        {
            Log.i(TAG, msg);
        }
    }

    public static void w(String msg)
    {
        if (isOpenWarn)
        {
            Log.w(TAG, msg);
        }
    }

    public static void e(String msg)
    {
        if (isOpenError)
        {
            Log.e(TAG, msg);
        }
    }

    public static void fd(String msg)
    {
        if (isOpenDebug)
        {
            fullLog(TAG, msg, Log.DEBUG);
        }
    }


    public static void fi(String msg)
    {
        if (isOpenInfo)
        {
            fullLog(TAG, msg, Log.INFO);
        }
    }

    public static void fw(String msg)
    {
        if (isOpenWarn)
        {
            fullLog(TAG, msg, Log.WARN);
        }
    }


    public static void fe(String msg)
    {
        if (isOpenError)
        {
            fullLog(TAG,msg,Log.ERROR);
        }
    }


    /**
     * Logs long messages in 3 KB chunks, since logcat truncates long lines.
     */
    public static void fullLog(String tag,String msg,int logType) {


        // Null or empty input is dropped silently; this check also ends the recursion.
        if (msg == null || msg.length() == 0) {
            return;
        }

        // Counts chars, not bytes: a 7000-char message is logged as 3072, 3072 and 856 chars over
        // three calls.
        int segmentSize = 3 * 1024;
        int length = msg.length();

        if (length <= segmentSize) {
            show(tag,msg,logType);
        } else {
            String logContent = msg.substring(0, segmentSize);
            show(tag,logContent,logType);
            // Recursion depth grows as length divided by 3072.
            fullLog(tag, msg.substring(segmentSize, length), logType);
        }
    }

    private static void show(String tag, String msg, int logType) {

        switch (logType) {

            case Log.ERROR:
                Log.e(tag, msg);
                break;

            case Log.DEBUG:
                Log.d(tag, msg);
                break;

            case Log.WARN:
                Log.w(tag, msg);
                break;

            case Log.INFO:
                Log.i(tag, msg);
                break;

            // Any other level value, such as Log.VERBOSE, is logged at debug.
            default:
                Log.d(tag, msg);
                break;
        }
    }



}
