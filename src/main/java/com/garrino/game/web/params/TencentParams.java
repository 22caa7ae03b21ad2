package com.garrino.game.web.params;

import android.app.Application;

/**
 * Ids for Tencent's payment (Midas), the CSJ ad network and GDT. All are placeholders: put the
 * real ids in before a release.
 */
public class TencentParams {

    /**
     * The ids are fixed in this class, so there is nothing to read from the application.
     */
    public static void init(Application application) {
    }

    public static String getMidasAppKey(boolean debug) {
        return debug ? "YOUR_MIDAS_SANDBOX_APP_KEY" : "YOUR_MIDAS_APP_KEY";
    }

    public static String getCsjAppId() {
        return "YOUR_CSJ_APP_ID";
    }

    public static String getCsjSplashId() {
        return "YOUR_CSJ_SPLASH_ID";
    }

    public static String getCsjInstlId() {
        return "YOUR_CSJ_INSTL_ID";
    }

    public static String getCsjVideoId() {
        return "YOUR_CSJ_VIDEO_ID";
    }

    public static String getCsjBannerId() {
        return "YOUR_CSJ_BANNER_ID";
    }

    public static String getGdtAppId() {
        return "YOUR_GDT_APP_ID";
    }

    public static String getGdtSplashId() {
        return "YOUR_GDT_SPLASH_ID";
    }

    public static String getGdtBannerId() {
        return "YOUR_GDT_BANNER_ID";
    }

    public static String getGdtInstlId() {
        return "YOUR_GDT_INSTL_ID";
    }

    public static String getGdtVideoId() {
        return "YOUR_GDT_VIDEO_ID";
    }
}
