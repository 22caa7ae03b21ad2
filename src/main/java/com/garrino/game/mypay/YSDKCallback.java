/*
 * Each answer is logged through Debug.print before anything else happens. A sign-in answer always
 * ends in myPay.letUserLogin(), and crash reports are only logged. A payment answer ends in
 * paySuccess or payFail on the MyPay given to the constructor.
 */
package com.garrino.game.mypay;

import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.garrino.game.web.util.Debug;

/**
 * Receives YSDK's sign-in, crash-report and payment answers and hands them to MyPay.
 */
public class YSDKCallback implements UserListener, BuglyListener, PayListener {
    /**
     * Set only by the constructor, and every callback but onCrashReport calls it, so a null here
     * throws on the first sign-in or payment answer.
     */
    private MyPay myPay;

    public YSDKCallback(MyPay myPay) {
        this.myPay = myPay;
    }

    /**
     * MyPay reads the sign-in record itself, whatever this answer says.
     */
    @Override
    public void onLogin(UserLoginRet ret) {
        Debug.print("onLogin: flag=" + ret.flag + " ret=" + ret.ret + " platform=" + ret.platform);
        myPay.letUserLogin();
    }

    @Override
    public void onCrashReport(String report) {
        Debug.print("onCrashReport: " + report);
    }

    @Override
    public void onPayResult(PayRet ret) {
        Debug.print("onPayResult: state=" + ret.state);
        // Any state but PAID goes to payFail, so each payment answer reaches exactly one of the
        // two MyPay calls.
        if (ret.state == PayRet.PAID) {
            myPay.paySuccess();
        } else {
            myPay.payFail();
        }
    }
}
