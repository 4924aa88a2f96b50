/*
 * Connects native game code with Java. init loads the native libraries. soCallJava takes a command
 * string and starts an ad or opens a page. javaCallDll and javaCallSo are implemented natively for
 * calls in the other direction.
 */
package com.bz.online.game.hook;

import android.util.Log;

import com.bz.online.game.mobad.chuanshanjia.ChuanShanJiaAdSdkHelper;
import com.bz.online.game.utils.LogUtil;

// 替换-调用C++ native方法入口
public class InvokeBridge
{

    static private String libmod = "mod";
    static private String libAK = "AK";

    // 必须存在该函数 签名 soCallJava
    public static int soCallJava(String content, String param)
    {
        LogUtil.i("InvokeBridge: content = " + content);

        // Commands are matched exactly and case-sensitively; an unknown command does nothing and
        // still returns 1. The ad helper must already be set up with initInstance, or getInstance
        // throws.
        if (content.equals("showinterstitial"))
        {
            ChuanShanJiaAdSdkHelper.getInstance().showInterstitialAd();
        }
        if (content.equals("showreward"))
        {
            ChuanShanJiaAdSdkHelper.getInstance().showRewardVideoAd();
        }
        if (content.equals("exit"))
        {
        }
        if (content.equals("sharing"))
        {
            ChuanShanJiaAdSdkHelper.getInstance().openUrl("http://www.game-portal.example/");
        }

        return 1;
    }
    // 必须存在 javaCallDll
    public static native void javaCallDll(String dstmodname, String dstmethodname);
    // 必须存在 javaCallSo
    public static native void javaCallSo(String methodname, String param); //java调用so的函数

    // 初始化函数
    public static boolean init()
    {
        LogUtil.i("InvokeBridge: call");
        try
        {
            // AK is loaded before mod, and both must load for the method to return true.
            System.loadLibrary(libAK); //加载库
            System.loadLibrary(libmod); //加载库
            return true;
        }
        catch (Exception e)
        {
            LogUtil.e(Log.getStackTraceString(e));
            e.printStackTrace();
        }
        return false;
    }

}
