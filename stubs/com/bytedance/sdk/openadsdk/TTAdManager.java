// Stand-in for the ad SDK's TTAdManager, written for this project from its callers (the ad helper and SplashAdActivity). Not the real SDK; nothing is fetched.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    // Asks for nothing; only logs.
    public void requestPermissionIfNecessary(Context context) {
        Log.i("TTAdSdk", "requestPermissionIfNecessary: stand-in, nothing requested");
    }
}
