// Stand-in for the CSJ ad SDK (not available here): the constants the ad code compares with.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;

    /** An ad that offers an app to download. */
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
    /** A blank ad, which does nothing when used. */
    static final int INTERACTION_TYPE_NONE = 0;

    private TTAdConstant() {
    }
}
