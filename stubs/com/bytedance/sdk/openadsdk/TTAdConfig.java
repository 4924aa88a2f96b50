// Stand-in for the ad SDK's TTAdConfig, written for this project from its callers (the ad helper). Not the real SDK; nothing is fetched.
package com.bytedance.sdk.openadsdk;

// The stand-in reads no setting, so the builder accepts and drops them.
public class TTAdConfig {
    public static class Builder {
        public Builder appId(String appId) { return this; }

        public Builder useTextureView(boolean useTextureView) { return this; }

        public Builder appName(String appName) { return this; }

        public Builder allowShowNotify(boolean allowShowNotify) { return this; }

        public Builder debug(boolean debug) { return this; }

        public Builder supportMultiProcess(boolean supportMultiProcess) { return this; }

        public TTAdConfig build() { return new TTAdConfig(); }
    }
}
