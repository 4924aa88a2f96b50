// Stand-in for the ad SDK's AdSlot, written for this project from its callers (the ad helper and SplashAdActivity). Not the real SDK; nothing is fetched.
package com.bytedance.sdk.openadsdk;

// Keeps what the stand-in reads: the code id, the ad count and the express view size (dp).
public class AdSlot {
    final String codeId;
    final int adCount;
    final float expressWidth, expressHeight;

    private AdSlot(Builder b) {
        codeId = b.codeId;
        adCount = b.adCount;
        expressWidth = b.expressWidth;
        expressHeight = b.expressHeight;
    }

    public static class Builder {
        private String codeId;
        private int adCount = 1;
        private float expressWidth, expressHeight;

        public Builder setCodeId(String codeId) { this.codeId = codeId; return this; }

        public Builder setSupportDeepLink(boolean deepLink) { return this; }

        public Builder setAdCount(int adCount) { this.adCount = adCount; return this; }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressWidth = width;
            expressHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) { return this; }

        public AdSlot build() { return new AdSlot(this); }
    }
}
