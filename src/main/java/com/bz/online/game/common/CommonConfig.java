/*
 * Holds mutable static settings that the launch screens and the floating ball read: which
 * permissions are asked for at launch, which screen follows the permission step and which follows
 * the notice, the asset names of the notice and floating-ball images, and the agreement page URLs.
 * These are non-final statics, so a value changed at runtime is seen by every later reader, and
 * tests that change one must restore it.
 */
package com.bz.online.game.common;

import android.Manifest;

import com.bz.online.game.hook.MainActivity;
import com.bz.online.game.mobad.chuanshanjia.SplashAdActivity;

import java.util.HashMap;
import java.util.Map;

// 通用配置
public class CommonConfig
{
    // 启动时动态申请的权限（键），值为用途说明
    public static Map<String, String> dynamicRequest = new HashMap<>();

    static
    {
        // A HashMap keeps no order, so these permissions may be asked for in any order; putting
        // the same permission twice would replace its earlier description.
        dynamicRequest.put(Manifest.permission.READ_PHONE_STATE, "设备信息");
        dynamicRequest.put(Manifest.permission.ACCESS_COARSE_LOCATION, "位置信息");
        dynamicRequest.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储");
    }

    // 权限申请后的下一个Activity
    public static Class<?> permissionNextActivity = SplashAdActivity.class;

    // 公告图片（assets），竖屏与横屏
    public static String noticePortrait = "notice_portrait.png";
    public static String noticeLandscape = "notice_landscape.png";
    // 公告显示时长（毫秒）
    public static long noticeDelayMillis = 3000;
    // 公告后的下一个Activity：游戏
    public static Class<?> noticeNextActivity = MainActivity.class;

    // 悬浮球图片（assets）
    public static String logo = "float_logo.png";
    public static String close = "float_close.png";
    public static String userAgreement = "user_agreement.png";
    public static String privacyPolicy = "privacy_policy.png";

    // 协议页面
    public static String userAgreementUrl = "file:///android_asset/user_agreement.html";
    public static String privacyPolicyUrl = "file:///android_asset/privacy_policy.html";
    public static String defaultUrl = "about:blank";
}
