/*
 * Wraps the Android TelephonyManager obtained from the Context given to the constructor. It reads
 * device and SIM identifiers and the app's version name. It also derives a carrier label from the
 * prefix of the subscriber ID. getProvidersName stores the subscriber ID in the imsi field as a
 * side effect. getPhoneInfo builds a newline-separated report from a freshly fetched
 * TelephonyManager rather than the stored one.
 */
package com.garrino.game.chess.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class PhoneInfo {
    public static final String CHINA_MOBILE = "china_mobile";
    public static final String CHINA_TELECOM = "china_telecom";
    public static final String CHINA_UNICOM = "china_unicom";
    public static final String CHINA_UNKNOWN = "china_unknown";
    private static final String ACTION_SMS_SEND = "lab.example.sms.send";
    private static final String ACTION_SMS_DELIVERY = "lab.example.sms.delivery";

    private static final String ACTION_SMS_RECEIVER = "android.provider.Telephony.SMS_RECEIVED";
    private String imsi;
    private Context context;
    private TelephonyManager telephonyManager;

    public PhoneInfo(Context ctx) {
        this.context = ctx;
        this.telephonyManager = (TelephonyManager) ctx
                .getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * @return the line 1 phone number
     */
    public String getNativePhoneNumber() {

        return this.telephonyManager.getLine1Number();
    }

    /**
     * @return the phone's imei
     */
    public String getDeviceId() {
        return this.telephonyManager.getDeviceId();
    }

    public String getVersionName() {
        // This is the fallback returned when the package manager cannot find this package.
        String versionName = "1.0";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    /**
     * 获取手机运营商名称
     */
    public String getProvidersName() {
        // CHINA_UNKNOWN stays the result when no prefix matches, or when any exception is caught.
        // A null subscriber ID is one such case, since it throws at startsWith. For example, an ID
        // starting "46002" yields CHINA_MOBILE and one starting "46003" yields CHINA_TELECOM.
        String ProvidersName = CHINA_UNKNOWN;
        try {
            imsi = this.telephonyManager.getSubscriberId();
            // Prints the raw subscriber ID to standard output each time the method runs.
            System.out.println(this.imsi);
            if (imsi.startsWith("46000") || imsi.startsWith("46002")) {

                ProvidersName = CHINA_MOBILE;

            } else if (imsi.startsWith("46001")) {
                ProvidersName = CHINA_UNICOM;
            } else if (imsi.startsWith("46003")) {
                ProvidersName = CHINA_TELECOM;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ProvidersName;

    }

    public String getPhoneInfo() {
        TelephonyManager tm = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        // Each entry starts with a newline, so the result begins with one, and any null value
        // appears as the text "null".
        String info = "";
        info += "\nDeviceId(IMEI) = " + tm.getDeviceId();
        info += "\nDeviceSoftwareVersion = " + tm.getDeviceSoftwareVersion();
        info += "\nLine1Number = " + tm.getLine1Number();
        info += "\nNetworkCountryIso = " + tm.getNetworkCountryIso();
        info += "\nNetworkOperator = " + tm.getNetworkOperator();
        info += "\nNetworkOperatorName = " + tm.getNetworkOperatorName();
        info += "\nNetworkType = " + tm.getNetworkType();
        info += "\nPhoneType = " + tm.getPhoneType();
        info += "\nSimCountryIso = " + tm.getSimCountryIso();
        info += "\nSimOperator = " + tm.getSimOperator();
        info += "\nSimOperatorName = " + tm.getSimOperatorName();
        info += "\nSimSerialNumber = " + tm.getSimSerialNumber();
        info += "\nSimState = " + tm.getSimState();
        info += "\nSubscriberId(IMSI) = " + tm.getSubscriberId();
        info += "\nVoiceMailNumber = " + tm.getVoiceMailNumber();
        return info;

    }

    public void print() {

    }


}
