// Stand-in for Tencent's YSDK (not available here): the sign-in platforms MyPay names.
package com.tencent.ysdk.framework.common;

public enum ePlatform {
    None(0),
    Guest(7);

    private final int value;

    ePlatform(int value) {
        this.value = value;
    }

    public int val() {
        return value;
    }

    /**
     * The platform with this value; None for a value no platform has.
     */
    public static ePlatform getEnum(int value) {
        for (ePlatform p : values()) {
            if (p.value == value) {
                return p;
            }
        }
        return None;
    }
}
