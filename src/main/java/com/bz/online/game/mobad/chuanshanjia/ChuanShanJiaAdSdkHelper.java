/*
 * Wraps the ad SDK for the game. A single shared instance, bound to the game activity by
 * initInstance, shows interstitial and rewarded video ads and opens links. The show paths call
 * TTAdSdk.getAdManager directly, so they rely on initChuanShanJiaAdSDK having initialized the SDK.
 * showInterstitialAd and showRewardVideoAd post work to the activity's UI thread, where a load
 * request is issued. The SDK listeners later store the loaded ad in a field, attach interaction
 * listeners and display it.
 */
package com.bz.online.game.mobad.chuanshanjia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bz.online.game.utils.LogUtil;

import java.util.List;

// ChuanShanJiaAdSdkHelper
public class ChuanShanJiaAdSdkHelper
{

    /**
     * Assigned only in the SDK init success callback, so it stays null until the asynchronous init
     * finishes.
     */
    private static TTAdManager ttAdManager = null;
    /**
     * Both fields hold the same object passed to initInstance; the activity form is needed for
     * runOnUiThread and for hosting ads.
     */
    private Activity mGameActivity = null;
    private Context mGameContext = null;
    private static ChuanShanJiaAdSdkHelper instance = null;
    /**
     * Keeps the last loaded interstitial so it can be destroyed when a new one arrives.
     */
    private TTNativeExpressAd ttNativeExpressAd = null;
    private TTRewardVideoAd ttRewardVideoAd = null;

    // 初始化实例
    public static synchronized void initInstance(Context context)
    {
        // Only the first call binds an activity; later calls keep the first one. The context must
        // be an Activity, because it is cast without a check. synchronized keeps two threads from
        // creating two instances.
        if (instance == null)
        {
            instance = new ChuanShanJiaAdSdkHelper();
            if (context != null)
            {
                instance.mGameActivity = (Activity) context;
                instance.mGameContext = context;
            }
            else
            {
                String msg = "ChuanShanJiaAdSdkHelper::initInstance: 参数 context 为 null";
                throw new IllegalStateException(msg);
            }
        }
    }

    // 返回实例
    public static ChuanShanJiaAdSdkHelper getInstance()
    {
        // Throws instead of returning null when initInstance has not run yet, so callers fail at
        // once.
        if (instance == null)
        {
            String msg = "ChuanShanJiaAdSdkHelper::getInstance: 请先调用 initInstance 函数初始化实例";
            LogUtil.e(msg);
            throw new IllegalStateException(msg);
        }
        return instance;
    }

    // 申请权限
    private static void requestPermission(Context context)
    {
        // Works only after the SDK init callback has stored the ad manager; before that it just
        // logs.
        if (ttAdManager != null)
        {
            ttAdManager.requestPermissionIfNecessary(context);
        }
        else
        {
            LogUtil.e("ChuanShanJiaAdSdkHelper::requestPermission: 请先调用 initChuanShanJiaAdSDK 函数");
        }
    }

    // 初始化穿山甲广告SDK
    public static void initChuanShanJiaAdSDK(final Context context)
    {
        // Values are read from the static fields of ChuanShanJiaAdSdkConfig at call time, so any
        // change to them must happen before this call.
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(ChuanShanJiaAdSdkConfig.AppID)
                .useTextureView(true)           // 使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(ChuanShanJiaAdSdkConfig.AppName)
                .allowShowNotify(true)          // 是否允许sdk展示通知栏提示
                .debug(true)                    // 打开调试日志
                .supportMultiProcess(false)     // 是否支持多进程，true支持
                .build();
        // Init is asynchronous: this call returns at once, and success or fail runs later.
        TTAdSdk.init(context, config, new TTAdSdk.InitCallback()
        {
            @Override
            public void success()
            {
                LogUtil.i("initChuanShanJiaAdSDK: success");
                ttAdManager = TTAdSdk.getAdManager();
                // Runs here because the ad manager exists only once init has succeeded.
                ttAdManager.requestPermissionIfNecessary(context);
            }

            @Override
            public void fail(int code, String msg)
            {
                LogUtil.e("initChuanShanJiaAdSDK: fail, code = " + code + " msg = " + msg);
            }
        });
    }

    // 打开链接
    public void openUrl(String url)
    {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // mGameContext is an activity, so the view intent starts without a new-task flag; if no
        // app can handle the URI, startActivity throws ActivityNotFoundException.
        mGameContext.startActivity(intent);
    }

    // 在UI线程显示插屏广告
    public void showInterstitialAd()
    {
        // The caller may be on any thread; the load and the show then run on the game activity's
        // UI thread.
        mGameActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                showInterstitial();
            }
        });
    }

    // 显示插屏广告
    private void showInterstitial()
    {
        try
        {
            // A new loader is created on every call, bound to the game context.
            TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(mGameContext);
            // Requests one template interstitial at 450 by 300 dp.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(ChuanShanJiaAdSdkConfig.InterstitialPosID)
                    .setSupportDeepLink(true)                 // 广告是否支持deep link，支持时传入true；不支持时传false
                    .setAdCount(1)                            // 请求广告数量为1
                    .setExpressViewAcceptedSize(450, 300)     // 期望模板广告view的size,单位dp
                    .setImageAcceptedSize(450, 300)           // 期望的图片尺寸
                    .build();
            // The listener runs when loading completes, after this method has returned, so
            // exceptions inside it fall outside this try.
            ttAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener()
            {
                @Override
                public void onError(int code, String msg)
                {
                    LogUtil.e("InteractionAdListener::onError:  code = " + code + " msg = " + msg);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list)
                {
                    LogUtil.i("InteractionAdListener::onInteractionAdLoad: " + list.size());
                    // With an empty result there is nothing to show, and the previously stored ad
                    // is kept.
                    if (list.size() < 1)
                    {
                        return;
                    }
                    if (ttNativeExpressAd != null)
                    {
                        // 销毁广告，避免重复加载的广告显示重叠
                        ttNativeExpressAd.destroy();
                        ttNativeExpressAd = null;
                    }
                    // Only the first ad is used, matching the count of 1 requested above.
                    ttNativeExpressAd = list.get(0);

                    setTTNativeExpressAdListener();
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
            LogUtil.e(Log.getStackTraceString(e));
        }
    }

    // 设置TTNativeExpressAd的相关监听器
    private void setTTNativeExpressAdListener()
    {
        // The listener is attached before render so that render success or failure reaches it;
        // every handler only logs, and nothing is reported back to the game.
        ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener()
        {
            @Override
            public void onAdDismiss()
            {
                LogUtil.i("setTTNativeExpressAdListener::onAdDismiss");
            }

            @Override
            public void onAdClicked(View view, int i)
            {
                LogUtil.i("setTTNativeExpressAdListener::onAdClicked");
            }

            @Override
            public void onAdShow(View view, int i)
            {
                LogUtil.i("setTTNativeExpressAdListener::onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code)
            {
                LogUtil.i("setTTNativeExpressAdListener::onRenderFail" + " msg = " + msg + " code = " + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height)
            {
                LogUtil.i("setTTNativeExpressAdListener::onRenderSuccess" + " width = " + width + " height = " + height);
            }
        });
        // render builds the template view, and the show call that follows displays it on the game
        // activity.
        ttNativeExpressAd.render();
        // 展示广告的代码
        ttNativeExpressAd.showInteractionExpressAd(mGameActivity);
    }

    public void showRewardVideoAd()
    {
        mGameActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                showRewardVideo();
            }
        });
    }

    // 展示激励视频广告
    private void showRewardVideo()
    {
        try
        {
            // The same per-call loader pattern as the interstitial, here with a 500 by 500 dp
            // template size.
            TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(mGameContext);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(ChuanShanJiaAdSdkConfig.RewardVideoPosID)
                    .setExpressViewAcceptedSize(500, 500)
                    .build();
            // Loading and caching arrive as separate callbacks: the ad is stored and wired up on
            // load, and shown only once its video is cached.
            ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener()
            {
                @Override
                public void onError(int code, String msg)
                {
                    LogUtil.e("RewardVideoAdListener::onError: " + " code = " + code + " msg = " + msg);
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd)
                {
                    LogUtil.i("RewardVideoAdListener::onRewardVideoAdLoad");
                    // A null ad leaves the earlier field value unchanged.
                    if (rewardVideoAd == null)
                    {
                        return;
                    }
                    ttRewardVideoAd = rewardVideoAd;
                    setTTRewardVideoAdListener();
                }

                @Override
                public void onRewardVideoCached()
                {
                    LogUtil.i("RewardVideoAdListener::onRewardVideoCached");
                    // Depends on onRewardVideoAdLoad having stored the ad first; the ad shows on
                    // the game activity under a custom scene name.
                    ttRewardVideoAd.showRewardVideoAd(mGameActivity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
            LogUtil.e(Log.getStackTraceString(e));
        }
    }

    // 设置TTRewardVideoAd的相关监听器
    private void setTTRewardVideoAdListener()
    {
        // Every handler only logs; onRewardVerify receives the reward details, but nothing is
        // granted here.
        ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener()
        {
            @Override
            public void onAdShow()
            {
                LogUtil.i("RewardAdInteractionListener::onAdShow");
            }

            @Override
            public void onAdVideoBarClick()
            {
                LogUtil.i("RewardAdInteractionListener::onAdVideoBarClick");
            }

            @Override
            public void onAdClose()
            {
                LogUtil.i("RewardAdInteractionListener::onAdClose");
            }

            @Override
            public void onVideoComplete()
            {
                LogUtil.i("RewardAdInteractionListener::onVideoComplete");
            }

            @Override
            public void onVideoError()
            {
                LogUtil.i("RewardAdInteractionListener::onVideoError");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg)
            {
                LogUtil.i("RewardAdInteractionListener::onRewardVerify");
            }

            @Override
            public void onSkippedVideo()
            {
                LogUtil.i("RewardAdInteractionListener::onSkippedVideo");
            }
        });
    }

}
