// Stand-in for the ad SDK's TTRewardVideoAd, written for this project from its callers (the ad helper). Not the real SDK; nothing is fetched.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

// The "video" is a Dialog that completes 1000 ms after it shows, unless skipped or closed.
public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);
        void onSkippedVideo();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener listener;
    private final Runnable complete = () -> {
        if (listener == null) return;
        listener.onVideoComplete();
        // The reward is fixed here at amount 1, named "reward", with code 0. The SDK instead
        // reports the reward configured for the ad slot.
        listener.onRewardVerify(true, 1, "reward", 0, "");
    };

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The scene and sceneName arguments are ignored in this stub, whereas the SDK uses them to
     * label the scene in which the ad is shown.
     */
    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        Dialog dialog = new Dialog(activity);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(0xFF3E2723);
        TextView text = new TextView(activity);
        text.setText("Ad video");
        text.setTextColor(Color.WHITE);
        text.setTextSize(28);
        box.addView(text);
        Button skip = new Button(activity);
        skip.setText("Skip");
        box.addView(skip);
        Button close = new Button(activity);
        close.setText("Close");
        box.addView(close);
        box.setOnClickListener(v -> {
            if (listener != null) listener.onAdVideoBarClick();
        });
        skip.setOnClickListener(v -> {
            handler.removeCallbacks(complete);
            if (listener != null) listener.onSkippedVideo();
        });
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setOnShowListener(d -> {
            if (listener != null) listener.onAdShow();
            handler.postDelayed(complete, 1000);
        });
        dialog.setOnDismissListener(d -> {
            handler.removeCallbacks(complete);
            if (listener != null) listener.onAdClose();
        });
        dialog.show();
    }
}
