/*
 * Shows a full-screen splash ad at launch, then moves to NoticeActivity. onCreate builds a
 * container and starts an ad load with a 3500 ms timeout. The SDK listener adds the ad view when
 * the ad loads, and error, timeout, skip or end of countdown all call gotoNextActivity. A click
 * sets isClick, and onResume then moves on when the user comes back from the clicked ad.
 * nextActivity covers the case where setup threw before any load began.
 */
package com.bz.online.game.mobad.chuanshanjia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.bz.online.game.common.agreement.floating.ScreenUtil;
import com.bz.online.game.common.notice.NoticeActivity;
import com.bz.online.game.utils.LogUtil;

// 开屏(启动页)广告SplashAdActivity
public class SplashAdActivity extends Activity
{
    private TTAdNative ttAdNative = null;
    private AdSlot adSlot = null;

    /**
     * Set only by the ad click handler, and read in onResume and nextActivity.
     */
    private boolean isClick = false; // 是否点击了跳转

    private RelativeLayout layoutSplashAd = null;      // 开屏广告布局
    private RelativeLayout layoutSplashAdContent = null; // 开屏广告内容布局

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        LogUtil.i("SplashAdActivity::onCreate: call");
        try
        {
            // Must run before any content is set, so it comes before initSplashAdView; a failure
            // is only logged and the title bar stays.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);

        // 初始化开屏广告
        if (!initSplashAdView())
        {
            // 开屏广告初始化失败，直接跳转下一个界面
            nextActivity();
            return;
        }

    }

    // 初始化开屏广告
    private boolean initSplashAdView()
    {
        try
        {
            // Both layouts fill the screen; the content layout is nested in the outer one, and the
            // loaded ad view is later added to the outer layout.
            layoutSplashAd = new RelativeLayout(this);
            layoutSplashAdContent = new RelativeLayout(this);
            RelativeLayout.LayoutParams paramsSplashAd = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            RelativeLayout.LayoutParams paramsSplashAdContent = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutSplashAd.addView(layoutSplashAdContent, paramsSplashAdContent);
            setContentView(layoutSplashAd, paramsSplashAd);
            // 创建广告请求参数AdSlot
            ttAdNative = TTAdSdk.getAdManager().createAdNative(this);
            // Asks for an image sized to the screen width and height reported by ScreenUtil.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(ChuanShanJiaAdSdkConfig.SplashPosID)
                    .setImageAcceptedSize(ScreenUtil.screenWidth(), ScreenUtil.screenHeight())
                    .build();

            // 开屏广告监听
            TTAdNative.SplashAdListener splashAdListener = new TTAdNative.SplashAdListener()
            {
                @Override
                public void onError(int code, String msg)
                {
                    LogUtil.e("splashAdListener::onError: " + " code = " + code + " msg = " + msg);
                    // A load error skips the ad instead of leaving an empty screen.
                    gotoNextActivity();
                }

                @Override
                public void onTimeout()
                {
                    LogUtil.e("splashAdListener::onTimeout");
                    gotoNextActivity();
                }

                @Override
                public void onSplashAdLoad(TTSplashAd ttSplashAd)
                {
                    LogUtil.i("splashAdListener::onSplashAdLoad: call");
                    // layoutSplashAd为装开屏广告的容器
                    if (ttSplashAd != null && layoutSplashAd != null)
                    {
                        // 将开屏广告视图添加到容器
                        View view = ttSplashAd.getSplashView();
                        // Added to the outer container, on top of the empty content layout, so the
                        // ad covers the whole screen.
                        layoutSplashAd.addView(view);
                        // 广告容器开屏监听
                        ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener()
                        {
                            @Override
                            public void onAdClicked(View view, int i)
                            {
                                LogUtil.i("onAdClicked");
                                // Only records the click; the move to the next screen happens in
                                // onResume once the user comes back from the ad's target.
                                isClick = true;
                            }

                            @Override
                            public void onAdShow(View view, int i)
                            {
                                LogUtil.i("onAdShow");
                            }

                            @Override
                            public void onAdSkip()
                            {
                                LogUtil.i("onAdSkip");
                                // 跳转下一个界面
                                gotoNextActivity();
                            }

                            @Override
                            public void onAdTimeOver()
                            {
                                LogUtil.i("onAdTimeOver");
                                // 跳转下一个界面
                                gotoNextActivity();
                            }
                        });
                        // Returns so that the fallback below runs only when the ad or its
                        // container is missing.
                        return;
                    }
                    // 找不到广告或广告容器
                    gotoNextActivity();
                }
            };

            // If no ad arrives within 3500 ms, onTimeout fires; the call itself returns at once,
            // so the method returns true before any ad has loaded.
            ttAdNative.loadSplashAd(adSlot, splashAdListener, 3500); // 加载开屏广告，超时3500毫秒
        }
        catch (Exception e)
        {
            LogUtil.e(Log.getStackTraceString(e));
            e.printStackTrace();
            return false;
        }
        return true;
    }

    // 点击开屏广告后返回时跳转
    @Override
    protected void onResume()
    {
        super.onResume();
        // onResume also runs right after onCreate while isClick is still false, so that first call
        // does nothing.
        if (isClick)
        {
            gotoNextActivity();
        }
    }

    private void gotoNextActivity()
    {
        // 跳转公告Activity
        try
        {
            // finish takes the splash off the back stack; if starting the activity throws, the
            // error is logged and the splash stays open.
            Intent it = new Intent(SplashAdActivity.this, NoticeActivity.class);
            startActivity(it);
            finish();
        }
        catch (Exception e)
        {
            LogUtil.e(Log.getStackTraceString(e));
            e.printStackTrace();
        }
    }

    // 跳转到下一个Activity
    private void nextActivity()
    {
        // Called only when setup has failed, before any ad could be clicked, so isClick is still
        // false on this path.
        if (isClick)
        {
            // 点击过开屏广告，阻止跳转
            return;
        }
        gotoNextActivity();
    }
}
