/*
 * Turns a byte count into readable text using binary units of 1024. It picks the largest unit the
 * size reaches and shows at most two decimals.
 */
package com.garrino.game.mypay.mob.toutiao;

import java.text.DecimalFormat;

public class StringUtils {

    private static final long K = 1024;
    private static final long M = K * K;
    private static final long G = M * K;
    private static final long T = G * K;

    /**
     * Example: 1536 is below T, G and M but at least K, so the result is 1536/1024 = "1.5 KB". Any
     * size below 1, negatives included, gives "0 B".
     */
    public static String bytesToHuman(long size) {
        long[] dividers = new long[] { T, G, M, K, 1 };
        String[] units = new String[] { "TB", "GB", "MB", "KB", "B" };
        if (size < 1) {
            return "0 " + units[units.length - 1];
        }
        String result = null;
        for (int i = 0; i < dividers.length; i++) {
            final long divider = dividers[i];
            // Dividers run largest first, so the first match is the biggest unit. Divider 1
            // matches any size of at least 1, so result is never null here.
            if (size >= divider) {
                result = format(size, divider, units[i]);
                break;
            }
        }
        return result;
    }

    private static String format(final long size, final long divider,
            final String unit) {
        final double result =
                divider > 1 ? (double) size / (double) divider : (double) size;
        // The "#.##" pattern drops trailing zeros, so 1048576 gives "1 MB", and DecimalFormat's
        // default half-even rounding applies past two decimals.
        return new DecimalFormat("#.##").format(result) + " " + unit;
    }
}
