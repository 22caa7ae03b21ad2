// Stand-in for the CSJ ad SDK (not available here): the ad manager, set up with the app id, that makes the ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    private final String appId;

    public TTAdManager(String appId) {
        this.appId = appId;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /**
     * The blank ads load nothing from the network or storage, so no permission is asked for.
     */
    public void requestPermissionIfNecessary(Context context) {
    }
}
