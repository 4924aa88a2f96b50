/*
 * Test screen: it binds the ad helper to itself, and its two buttons trigger an interstitial or a
 * rewarded video through the same helper calls that the native commands use.
 */
package com.bz.online.game.mobad.chuanshanjia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

// 模拟游戏
public class FakeGame extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Two buttons whose android:onClick calls Interstitial and RewardVideo.
        setContentView(R.layout.fake_game);

        // Binds this activity only if no other activity has initialized the helper first.
        ChuanShanJiaAdSdkHelper.initInstance(this);
    }

    // 显示插屏广告
    public void Interstitial(View view)
    {
        ChuanShanJiaAdSdkHelper.getInstance().showInterstitialAd();
    }

    // 展示激励视频广告
    public void RewardVideo(View view)
    {
        ChuanShanJiaAdSdkHelper.getInstance().showRewardVideoAd();
    }
}
