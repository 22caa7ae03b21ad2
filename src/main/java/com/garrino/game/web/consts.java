package com.garrino.game.web;

import android.app.Activity;

/**
 * Products and addresses of the games that share this package. Each game's arrays are parallel:
 * index i of every array belongs to the product ids[i].
 */
public class consts {

    private static final String MTJ_KEY = "YOUR_MTJ_KEY";
    private static final String SHARE_URL = "https://example.com/";

    /**
     * This game's products, in the order of the shop's four pay buttons. A price is in yuan, as
     * text without decimals: MyPay appends "0" to it.
     */
    public static final String[] cnchess_ids = {
            "cnchess_takeback_3",
            "cnchess_hint_3",
            "cnchess_takeback_hint_5",
            "cnchess_gift_10"
    };
    public static final String[] cnchess_prices = {
            "2",
            "2",
            "6",
            "10"
    };
    public static final String[] cnchess_names = {
            "3次悔棋",
            "3次提示",
            "5次悔棋和5次提示",
            "神秘礼包"
    };
    public static final String[] cnchess_descs = {
            "2元购买3次悔棋",
            "2元购买3次提示",
            "6元购买5次悔棋和5次提示",
            "10元购买神秘礼包"
    };
    public static final int[] cnchess_hint_amounts = {
            0,
            3,
            5,
            10
    };
    public static final int[] cnchess_takeback_amounts = {
            3,
            0,
            5,
            10
    };

    // The other games' products: this game sells none of them.
    public static final String[] poker_ids = {};
    public static final String[] poker_prices = {};
    public static final String[] poker_names = {};
    public static final String[] poker_descs = {};
    public static final int[] poker_amounts = {};

    public static final String[] happychess_ids = {};
    public static final String[] happychess_prices = {};
    public static final String[] happychess_names = {};
    public static final String[] happychess_descs = {};

    public static final String[] islandhero_ids = {};
    public static final String[] islandhero_prices = {};
    public static final String[] islandhero_names = {};
    public static final String[] islandhero_descs = {};

    /**
     * The values here are the same for every market, so there is nothing to set up.
     */
    public static void init(Activity context, String market) {
    }

    public static String getMtjKey() {
        return MTJ_KEY;
    }

    /**
     * The address the share text carries.
     */
    public static String getShareUrl() {
        return SHARE_URL;
    }
}
