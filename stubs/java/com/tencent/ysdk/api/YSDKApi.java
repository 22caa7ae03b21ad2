// Stand-in for Tencent's YSDK (not available here): guest sign-in only, and every payment answers unpaid.
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayItem;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

public class YSDKApi {
    private static UserListener userListener = null;
    // The platform of the signed-in user; None when nobody is signed in.
    private static ePlatform signedIn = ePlatform.None;

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    /**
     * Nothing reports crashes here, so the listener is never told anything.
     */
    public static void setBuglyListener(BuglyListener listener) {
    }

    /**
     * A guest sign-in succeeds and is recorded; there is no other platform to sign in to here, so
     * any other sign-in fails and clears the record. Either way the user listener is told.
     */
    public static void login(ePlatform platform) {
        signedIn = platform == ePlatform.Guest ? ePlatform.Guest : ePlatform.None;
        if (userListener != null) {
            UserLoginRet ret = new UserLoginRet();
            getLoginRecord(ret);
            userListener.onLogin(ret);
        }
    }

    public static void logout() {
        signedIn = ePlatform.None;
    }

    /**
     * Fills ret with the current sign-in: flag 0, ret 0 and the platform when a user is signed
     * in, otherwise flag -1, ret -1 and None.
     */
    public static void getLoginRecord(UserLoginRet ret) {
        boolean in = signedIn != ePlatform.None;
        ret.flag = in ? 0 : -1;
        ret.ret = in ? 0 : -1;
        ret.platform = signedIn.val();
    }

    /**
     * No payment can be made here: the listener is told the payment did not go through, as when
     * a buyer cancels.
     */
    public static void buyGoods(boolean flag, String zoneId, PayItem item, String midasKey,
                                byte[] appMetaData, String midasExt, String ysdkExt,
                                PayListener listener) {
        Log.i("YSDKApi", "buyGoods " + item.id + " " + item.name + " " + item.price);
        PayRet ret = new PayRet();
        ret.state = PayRet.CANCELLED;
        listener.onPayResult(ret);
    }

    // Lifecycle calls: the stand-in keeps no state that depends on them.
    public static void onCreate(Activity activity) {
    }

    public static void handleIntent(Intent intent) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
