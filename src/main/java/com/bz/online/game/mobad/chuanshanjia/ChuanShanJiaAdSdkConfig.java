package com.bz.online.game.mobad.chuanshanjia;

// 穿山甲广告配置文件
public class ChuanShanJiaAdSdkConfig
{
    // 应用名
    public static String AppName = "天空的滚球";
    // AppID
    public static String AppID = "YOUR_APP_ID";
    // 开屏广告广告位ID
    public static String SplashPosID = "YOUR_SPLASH_POS_ID";
    // Banner广告广告位ID
    public static String BannerPosID = "";
    // 插屏广告广告位ID
    public static String InterstitialPosID = "YOUR_INTERSTITIAL_POS_ID";
    // 视频激励广告广告位ID
    public static String RewardVideoPosID = "YOUR_REWARD_VIDEO_POS_ID";
}
