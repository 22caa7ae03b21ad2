/*
 * Static pass-through getters for the payment key and the ad app and slot ids, each returning
 * whatever TencentParams gives, with no caching or checks in between.
 */
package com.garrino.game.mypay;

import com.garrino.game.web.params.TencentParams;

public class MyConfig {

    /**
     * Forwards the debug flag unchanged, so the key used by startRealPay follows the same
     * debugMode that sets test prices.
     */
    public static String getMidasKey(boolean bDebug) {
        return TencentParams.getMidasAppKey(bDebug);
    }

    //穿山甲----头条
    public static String getCsjAppId(){
        return TencentParams.getCsjAppId();
    }
    public static String getCsjSplashId(){
        return TencentParams.getCsjSplashId();
    }
    public static String getCsjInstlId(){
        return TencentParams.getCsjInstlId();
    }
    public static String getCsjVideoId(){
        return TencentParams.getCsjVideoId();
    }
    public static String getCsjBannerId(){
        return TencentParams.getCsjBannerId();
    }

    //广点通
    public static String getGdtAppId(){
        return TencentParams.getGdtAppId();
    }
    public static String getGdtSplashId(){
        return TencentParams.getGdtSplashId();
    }
    public static String getGdtBannerId(){
        return TencentParams.getGdtBannerId();
    }
    public static String getGdtInstlId(){
        return TencentParams.getGdtInstlId();
    }
    public static String getGdtVideoId(){
        return TencentParams.getGdtVideoId();
    }
}
