package com.garrino.game.mypay.mob.toutiao;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.garrino.game.mypay.MyConfig;

/**
 * Holds the one ad manager of the process, set up at application start.
 */
public class TTAdManagerHolder {
    private static TTAdManager manager = null;

    /**
     * Sets up the ad SDK with this app's id. Later calls keep the first manager.
     */
    public static synchronized void init(Context context) {
        if (manager == null) {
            manager = new TTAdManager(MyConfig.getCsjAppId());
        }
    }

    /**
     * The manager init made.
     */
    public static synchronized TTAdManager get() {
        return manager;
    }
}
