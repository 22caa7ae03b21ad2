/*
 * Holds static app settings: keys for outside services, four purchase packages described as
 * parallel arrays, the starting counts that GamePrefs uses as defaults, and push data that
 * loadPushData overwrites.
 */
package com.garrino.game.chess.util;

import com.garrino.game.chess.AppActivity;

public class Config {
    public static final String chuwang_key = "YOUR_CHUWANG_KEY";
    public static final String daoyoudao_key = "YOUR_DAOYOUDAO_KEY";
    public static final String easou_publish_id = "YOUR_EASOU_PUBLISH_ID";
    public static final String adview_key = "YOUR_ADVIEW_KEY";
    public static final String BAIDU_MTJ_KEY = "YOUR_BAIDU_MTJ_KEY";
    public static final String BAIDU_MTJ_CHANNEL = "4399";
    public static final String xg_access_id = "YOUR_XG_ACCESS_ID";
    public static final String xg_access_key = "YOUR_XG_ACCESS_KEY";
    public static final String xg_secret_key = "";
    public static final int AD_INIT_TIMES = 0;
    public static final int AD_HUAWEI_INIT_TIMES = 4;
    public static final int AD_EVERY_TIME = 3;
    /**
     * Each PAY_TYPE value indexes every pay_ array. For example, PAY_TYPE_3 (2) selects price 6, 5
     * takebacks, 5 hints and 1500 score.
     */
    public static final int PAY_TYPE_1 = 0;
    public static final int PAY_TYPE_2 = 1;
    public static final int PAY_TYPE_3 = 2;
    public static final int PAY_TYPE_4 = 3;
    /**
     * Descriptions follow the same package order as the PAY_TYPE indexes, so adding a package
     * means adding an entry at the same position in every pay_ array.
     */
    public static String[] pay_descs = {
            "2元购买3次悔棋",
            "2元购买3次提示",
            "6元购买5次悔棋和5次提示",
            "10元购买神秘礼包"
    };
    public static final int BILL_FINISHED_SUCCESS = 1;
    public static final int BILL_FINISHED_FAIL = 2;
    public static String[] pay_string_prices = {
            "2.00",
            "2.00",
            "6.00",
            "10.00",
    };
    public static int[] pay_int_prices = {
            2,
            2,
            6,
            10,
    };
    public static int[] pay_prop_takebacks = {
            3,
            0,
            5,
            10,
    };
    public static int[] pay_prop_hints = {
            0,
            3,
            5,
            10,
    };
    public static int[] pay_prop_scores = {
            500,
            500,
            1500,
            2500,
    };
    /**
     * Each pay_alias_ array gives one code per package, in PAY_TYPE order.
     */
    public static String[] pay_alias_mm = {
            "",
            "",
            "",
            "",
    };
    public static String[] pay_alias_mobile = {
            "001",
            "002",
            "003",
            "004",
    };
    public static String[] pay_alias_unicom = {
            "001",
            "002",
            "003",
            "004",
    };
    public static String[] pay_alias_telecom = {
            "TOOL1",
            "TOOL2",
            "TOOL3",
            "TOOL4",
    };

    public static final boolean forceUseInapp = true;
    public static final boolean forceUseEndgameFen = false;
    /**
     * GamePrefs returns these until something is saved: score 5000 and 10 each for hints and
     * takebacks. Because the fields are not final, changing them at run time changes those
     * defaults.
     */
    public static int INIT_SCORE = 5000;
    public static int SEND_SCORE = 600;
    public static int INIT_HINT_TIME = 10;
    public static int INIT_TAKEBACK_TIME = 10;
    public static final int reward_hint_time = 2;
    public static final int reward_takeback_time = 2;
    public static final String KEY_NONE = "none";
    public static final String KEY_TAKEBACK = "takeback";
    public static final String KEY_HINT = "hint";
    public static final String KEY_FEN = "fen";
    /**
     * These are the codes pushType can hold. It starts at PUSH_NONE until loadPushData runs.
     */
    public static final int PUSH_NONE = 0;
    public static final int PUSH_TAKEBACK = 1;
    public static final int PUSH_HINT = 2;
    public static final int PUSH_TAKEBACK_AND_HINT = 3;
    public static final int PUSH_FEN = 4;
    public static int pushType = PUSH_NONE;
    public static int pushTakeback = 0;
    public static int pushHint = 0;

    private static AppActivity ac;

    /**
     * Keeps the activity in a static field, so it stays referenced for as long as the class is
     * loaded.
     */
    public static void init(AppActivity context) {
        ac = context;

    }

    /**
     * Each call replaces the earlier push values rather than adding to them.
     */
    public static void loadPushData(int type, int takeback, int hint, int fen) {
        pushType = type;
        pushTakeback = takeback;
        pushHint = hint;
    }
}
