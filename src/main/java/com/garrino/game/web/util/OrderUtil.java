package com.garrino.game.web.util;

import java.util.UUID;

public class OrderUtil {

    /**
     * A new order id on each call: 32 hex digits.
     */
    public static String getRequestId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
