// Stand-in for the ad SDK's TTAdConstant, written for this project from its callers (the ad helper). Not the real SDK; nothing is fetched.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public enum RitScenes { CUSTOMIZE_SCENES }
}
