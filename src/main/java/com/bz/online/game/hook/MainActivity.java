package com.bz.online.game.hook;

import android.app.Activity;
import android.os.Bundle;

import com.bz.online.game.mobad.chuanshanjia.ChuanShanJiaAdSdkHelper;

// 第一个Activity
public class MainActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Loads the native libraries when the first screen is created. No content view is set
        // here.
        InvokeBridge.init();
        // The game's ad commands (InvokeBridge.soCallJava) show their ads on this activity.
        ChuanShanJiaAdSdkHelper.initInstance(this);
    }
}
