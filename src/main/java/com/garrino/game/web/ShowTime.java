package com.garrino.game.web;

import android.os.SystemClock;

/**
 * Keeps interstitials apart: after one is allowed, the next is held back for a minimum interval.
 */
public class ShowTime {

    private static final long MIN_INTERVAL_MS = 60 * 1000;

    // Time of the last interstitial allowed, on SystemClock.elapsedRealtime(); -1 when none was.
    private static long lastShowTime = -1;

    /**
     * Whether an interstitial may show now. A true answer records now as the time of the last
     * one.
     */
    public static synchronized boolean canShowMob() {
        long now = SystemClock.elapsedRealtime();
        if (lastShowTime >= 0 && now - lastShowTime < MIN_INTERVAL_MS) {
            return false;
        }
        lastShowTime = now;
        return true;
    }
}
