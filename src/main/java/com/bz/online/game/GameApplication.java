/*
 * Sets up the ad SDK and then the floating ball manager when the process starts, before any of the
 * app's activities is created.
 */
package com.bz.online.game;

import android.app.Application;

import com.bz.online.game.common.agreement.floating.FloatManager;
import com.bz.online.game.mobad.chuanshanjia.ChuanShanJiaAdSdkHelper;

// 应用入口：初始化广告SDK与协议悬浮球
public class GameApplication extends Application
{
    @Override
    public void onCreate()
    {
        super.onCreate();
        ChuanShanJiaAdSdkHelper.initChuanShanJiaAdSDK(this);
        FloatManager.init(this);
    }
}
