// Stand-in for the ad SDK's TTAdSdk, written for this project from its callers (the ad helper and SplashAdActivity). Not the real SDK; nothing is fetched.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    private static TTAdManager adManager;

    public interface InitCallback {
        void success();
        void fail(int code, String msg);
    }

    // Always succeeds, answering later on the main thread.
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::success);
    }

    public static synchronized TTAdManager getAdManager() {
        if (adManager == null) adManager = new TTAdManager();
        return adManager;
    }
}
