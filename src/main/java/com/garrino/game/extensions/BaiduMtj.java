package com.garrino.game.extensions;

import android.app.Activity;

import com.garrino.game.web.util.Debug;

/**
 * Wrapper of the statistics service. The service isn't part of this build, so the events are
 * reported through Debug.print.
 */
public class BaiduMtj {
    private String page;

    public BaiduMtj(Activity context, String key, String user, String market, boolean debug) {
        page = context.getClass().getSimpleName();
        Debug.print("mtj start: market=" + market + " debug=" + debug);
    }

    public void onResume() {
        Debug.print("mtj page start: " + page);
    }

    public void onPause() {
        Debug.print("mtj page end: " + page);
    }

    public void consume(String productId, int amount) {
        Debug.print("mtj consume: " + productId + " amount=" + amount);
    }
}
