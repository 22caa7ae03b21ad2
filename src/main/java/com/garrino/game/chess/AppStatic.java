/*
 * Keeps the chess game's screen-dependent layout, bitmaps and audio in static members that the
 * rest of the app reads. initStaticData has to run once before anything else. It reads the display
 * size and derives a scale ratio from a 720-pixel-wide design. It then fills the LOCATION table
 * with a scaled width, height, x and y for every UI element index, decodes and scales the piece
 * and digit images, and loads the sound effects and background music. Some LOCATION rows are
 * screen coordinates; others are computed only from a parent dialog's width and height, so they
 * are offsets inside that dialog. Callers then read rows through the index constants, get piece
 * images from getPiece, and drive audio through playSound and the music methods, which obey the
 * gameSound and bgMusic flags.
 */
package com.garrino.game.chess;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.DisplayMetrics;

import com.garrino.game.R;

import java.util.HashMap;
import java.util.Random;

/**
 * 存储所有与运行平台相关的数据，可能会在代码里发生变化的数据，不要在这里写死
 * 因为考虑到多个运行平台(因为可能会存在多个不同分辨率的安卓手机)，使项目最大化可移植性
 * 应该不会在项目运行中发生变化的数据，可以是用常量存储
 */
public final class AppStatic {

    //屏幕宽度超出游戏区域宽度时,两侧各留出的间隙
    public static int SCREEN_WIDTH;
    /**
     * Computed once by initRatio. If the screen is wider than 2:3, the design width becomes
     * SCREEN_HEIGHT*2/3 and half the leftover goes here: 1200x1600 gives width 1066 and gap 67.
     * Otherwise it is 0. The layout code below centres on SCREEN_WIDTH directly and does not read
     * this value.
     */
    public static int SCREEN_WIDTH_GAP;
    /**
     * Full display height in pixels. It is never clamped, so every vertically centred element
     * below halves the leftover of this full value.
     */
    public static int SCREEN_HEIGHT;

    /**
     * Doubles as the LOCATION row index for the endgame level label, which is laid out near the
     * end of initDimension.
     */
    public static final int ENDGAME_LEVEL = 23;
    /**
     * Both are scaled from design pixels in initDimension (236 and 6 at ratio 1) and are zero
     * until then.
     */
    public static int ENDGAME_IDX_X;
    public static int ENDGAME_IDX_Y;

    //按索引存放各界面元素的宽、高、x、y
    public static int[][] LOCATION  =  new int[100][];

    /**
     * WIDTH, HEIGHT, X and Y are the column numbers 0 to 3 inside each LOCATION row, which
     * initDimension allocates as int[4]. They are public and not final, so reassigning one would
     * remap every read and write of that column. Rows stay null until initDimension runs, and any
     * column it never sets stays 0.
     */
    public static int WIDTH  =  0;

    public static int HEIGHT  =  1;

    public static int X  =  2;

    public static int Y  =  3;

    /**
     * Kept from initStaticData so that playMusic and resumeMusic can rebuild the background
     * MediaPlayer after autoReleaseMusic has set it to null.
     */
    private static Activity context;

    /**
     * Null until initSounds runs. playSound and the autoPause/autoResume helpers check for null,
     * so calling them before initialisation does nothing.
     */
    private static SoundPool soundPlayer = null;

    /**
     * Created in initSounds, released and nulled by autoReleaseMusic, and recreated on demand by
     * playMusic or resumeMusic.
     */
    private static MediaPlayer mediaPlayer = null;

    /**
     * initSounds fills it with each loaded SoundPool id, stored under its decimal string.
     * playSound checks only the values, so the map works as the set of ids that are allowed to
     * play.
     */
    public static HashMap<String, Integer> soundMap = null;

    /**
     * Fraction of the music stream's maximum volume. initSounds sets it from the AudioManager
     * (level 9 of 15 gives 0.6), and setPlayerVolumeRatio can replace it. playSound multiplies it
     * by the caller's rate for both channels.
     */
    private static float volume;

    /**
     * Scale from the 720-pixel-wide design to the device. It stays 0 until initRatio runs, so any
     * size derived from it before then would be 0.
     */
    public static float ratio = 0;

    /**
     * Drawable ids from which getARandomClassicTitle picks one at random, each with the same
     * chance.
     */
    private static int[] classic_titles = {
            R.drawable.classic_title_1,
            R.drawable.classic_title_2,
            R.drawable.classic_title_3,
            R.drawable.classic_title_4,
            R.drawable.classic_title_5,
            R.drawable.classic_title_6,
            R.drawable.classic_title_7,
            R.drawable.classic_title_8,
            R.drawable.classic_title_9,
            R.drawable.classic_title_10,
            R.drawable.classic_title_11,
            R.drawable.classic_title_12,
            R.drawable.classic_title_13,
            R.drawable.classic_title_14,
            R.drawable.classic_title_15,
            R.drawable.classic_title_16,
            R.drawable.classic_title_17,
    };

    /**
     * playSound checks this first. When it is false no sound effect plays, although the sounds
     * stay loaded.
     */
    public static boolean gameSound   =   true;
    public static int music;
    /**
     * Defaults to false, so playMusic and resumeMusic do nothing until a caller sets it.
     * pauseMusic ignores this flag.
     */
    public static boolean bgMusic;
    public static boolean animation;

    /**
     * Shared generator, used here by getARandomClassicTitle.
     */
    public static Random random  =  new Random();

    public static int LOAD_TIME_MIN  =  2000;
    public static int DELAY_TO_SHOW_SETTLE_DIALOG  =  3000;
    public static long DELAT_TO_TAKEBACK  =  1000;

    //main
    public static final int AI_LEVEL_1  =  0;
    public static final int AI_LEVEL_2  =  1;
    public static final int AI_LEVEL_3  =  2;
    public static final int AI_LEVEL_4  =  3;
    public static final int AI_LEVEL_5  =  4;

    public static final int POP_ENDGAME_CHOOSER  =  7;

    public static final int POP_WARNNING  =  8;

    public static final int POP_ADJUST_ENDGAME  =  9;

    public static final int POP_CLASSIC_SETTING  =  10;

    public static final int POP_MENU  =  11;

    public static final int POP_GIFT  =  12;

    public static final int GIFT_BTN  =  13;

    public static final int TAKEBACK_TIMES  =  14;

    public static final int HINT_TIMES  =  15;

    public static final int PAY_BTN  =  16;

    public static final int PAY_BTN_HINT  =  17;

    public static final int PAY_BTN_BACK  =  18;

    public static final int PAY_BTN_ALL  =  19;

    public static final int GAME_SHOP  =  20;

    public static final int GAME_SCORE_BG = 21;

    public static final int GAME_ADD_SCORE = 22;

    public static final int MAIN_MENU  =  0;

    public static final int GAME_MENU  =  4;

    public static final int MAIN_LOGO  =  25;

    public static final int MAIN_HALF_CHESS  =  26;

    public static final int MAIN_HORSE  =  27;

    public static final int MAIN_BTN_START  =  28;

    public static final int MAIN_BTN_ENDGAME  =  29;

    public static final int MAIN_BTN_EXIT  =  30;

    public static final int MAP_LOGO  =  31;

    public static final int MAP_CLOUD  =  32;

    public static final int MAP_EXIT  =  37;

    public static final int MAIN_PUSH = 84;

    public static final int PUSH_GET = 85;

    public static final int PUSH_CLOSE = 86;

    public static final int MAIN_BTN_ABOUT = 87;

    public static final int MAIN_BTN_MORE = 88;

    public static final int MAIN_ABOUT = 89;

    public static final int MAIN_BTN_WATCHVIDEO = 91;

    public static final int ABOUT_CLOSE = 90;

    public static final int SPLASH = 83;

    //遍历bitmap的时候,从上到下,从左到右的顺序
    public static final int[] MAP_FULLGAME_BTN_INDEXES  =  new int[]{
            33,
            34,
            35,
            36
    };

    //game
    public static final int GAME_BANNER_UPPER  =  1;

    public static final int GAME_CLASSIC_TITLE = 79;

    public static final int GAME_BANNER_NOTATION  =  2;

    public static final int GAME_BANNER_LOWER    =  3;

    public static final int GAME_BOARD  =  5;

    public static final int GAME_TOKEN  =  6;

    public static final int GAME_OPTION = 49;

    public static final int GAME_WARNING  =  63;

    /**
     * LOCATION rows for the four in-game buttons. initDimension places them left to right in this
     * order, and the first entry's Y is reused for the takeback and hint counters.
     */
    public static final int[] GAME_BTN_INDEXES  =  new int[]{
            38,
            39,
            40,
            41
    };

    public static final int GAME_SENDSCORE = 80;

    public static final int SENDSCORE_TITLE = 81;

    public static final int SENDSCORE_CONFIRM = 82;

    public static Bitmap SELECTED_BITMAP;

    public static Bitmap ERR_BITMAP;

    /**
     * Fourteen scaled piece images filled by initBitmap: red at 0–6 and black at 7–13, with the
     * same per-side order. getPiece's index arithmetic relies on this layout.
     */
    public static Bitmap[] PIECE_BITMAP;

    /**
     * initBitmap fills this by cutting one horizontal strip into 11 equal slices. The other digit
     * arrays below are cut into 10.
     */
    public static Bitmap[] UPPERCASE_BITMAP;

    public static Bitmap[] ENDGAME_LEVEL_BITMAP;

    public static Bitmap[] SCORE_BITMAP;

    public static Bitmap[] SETTLE_SCORE_BITMAP;

    public static Bitmap[] TAKEBACK_BITMAP;

    public static final int TAKEBACK_TIMES_BG = 75;

    public static final int HINT_TIMES_BG = 76;

    public static final int DARK = 78;

    /**
     * This and the other padding fields are 0 until initDimension multiplies a design value by
     * ratio and truncates the result to int; 30 at ratio 1.5 becomes 45.
     */
    public static int GAME_BANNER_PADDING;

    public static int GAME_BTN_PADDING;

    private static int OPTION_BTN_HOR_PADDING;
    private static int OPTION_BTN_VER_PADDING;

    public static int MAP_FULLGAME_BTN_PADDING;

    public static int MAIN_PADDING;

    public static int MAIN_BTN_PADDING;

    public static int HINT_TIME_PADDING_X;

    public static int BOARD_PADDING;

    public static int BOARD_INNER_PADDING;

    /**
     * Starts at the unscaled 52 and is replaced by (int)(ratio*52) in initDimension, so a read
     * before initialisation gets the design value rather than 0.
     */
    public static int STANDERD_ITEM_HEITHT = 52;

    /**
     * The piece geometry fields are floats and are not truncated like the int paddings, so
     * positions built from them keep sub-pixel precision.
     */
    public static float PIECE_X_OFFSET;

    public static float PIECE_Y_OFFSET;

    /**
     * Step between neighbouring piece positions: 77 design pixels, scaled. The two bounds below
     * are 9 and 10 of these steps.
     */
    public static float PIECE_DELTA;

    public static float PIECE_BOUND_X;

    public static float PIECE_BOUND_Y;

    //shop
    public static final int SHOP_BTN_CLOSE  =  24;

    //settle
    public static final int GAME_SETTLE = 42;

    public static final int SETTLE_LOGO = 43;

    public static final int SETTLE_CANCEL = 44;

    public static final int SETTLE_CONFIRM = 45;

    public static final int SETTLE_SCORE_RANK_LABEL = 46;

    public static final int SETTLE_SCORE = 47;

    public static final int SETTLE_RANK  =  48;

    //option
    public static final int OPTION_RESTART = 50;

    public static final int OPTION_MAIN = 51;

    public static final int OPTION_SETTING = 52;

    public static final int OPTION_SHARE = 53;

    public static final int OPTION_CLOSE = 77;

    //setting
    public static final int GAME_SETTING = 54;

    public static final int SETTING_CANCEL = 55;

    public static final int SETTING_CONFIRM = 56;

    public static final int SETTING_MUSIC = 57;

    public static final int SETTING_SOUND = 58;

    public static final int SETTING_ANIMATION = 59;

    public static final int SETTING_STATUS = 60;

    public static final int SETTING_LEFT = 61;

    public static final int SETTING_RIGHT = 62;

    //warning
    public static final int WARNING_CANCEL = 64;

    public static final int WARNING_CONFIRM = 65;

    public static final int WARNING_TITLE = 66;

    //pay buttons
    public static final int[] SHOP_BTN_PAY_INDEXES  =  new int[]{
            67,
            68,
            69,
            70
    };

    //price bitmaps
    public static final int[] SHOP_PRICE_INDEXES   =   new int[]{
            71,
            72,
            73,
            74
    };

    /**
     * Private paddings that only initDimension uses, to place buttons inside their dialogs. Each
     * is a design value times ratio.
     */
    private static int SETTLE_BTN_HOR_PADDING;
    private static int SETTLE_BTN_VER_PADDING;
    private static int SETTING_BTN_HOR_PADDING;
    private static int SETTING_BTN_VER_PADDING;
    private static int SETTING_ITEM_HOR_PADDING;
    private static int SETTING_ITEM_VER_PADDING;
    private static int SETTING_ITEM_LR_PADDING;
    private static int WARNING_BTN_HOR_PADDING;
    private static int WARNING_BTN_VER_PADDING;
    private static int SHOP_BTN_CLOSE_PADDING;
    private static int SHOP_BTN_HOR_PADDING;
    private static int SHOP_BTN_VER_PADDING;
    private static int SHOP_PRICE_HOR_PADDING;
    private static int SHOP_PRICE_VER_PADDING;

    public static int classicSdHuman;

    public static int classicAILevel;

    public static int classicHintLevel;

    public static int endgameAILevel;

    public static int endgameHintLevel;

    /**
     * SoundPool ids returned by the load calls in initSounds, and 0 until then. Pass them to
     * playSound, which plays only ids present in soundMap.
     */
    public static int selectSound, moveHumanSound, movePcSound, captureSound, winSound, loseSound, illegalSound, jiangjuSound, btnSound;

    /**
     * Uniform scale by ratio, built in initRatio. The bitmap helpers pass it to
     * Bitmap.createBitmap, so initRatio has to run before initBitmap.
     */
    public static Matrix scaleMatrix = null;

    public static int ongoingSetIdx = 2;
    public static int[] ongoingSetFinishStatus = new int[] {
            0xaaaaaaaa,
            0xaaaaaaaa,
            0xaaaaaaaa,
            0xaaaaaaaa,
            0xaaaaaaaa,
            0xaaaaaaaa,
            0xaaaaaaaa,
            0xaaaaaaaa,
    };

    public static int preChoosedSetIdx = 1;

    public static int[] choosedEGIdx = new int[]{
            0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0
    };

    /**
     * Must be called before anything reads LOCATION, the bitmaps or the sounds. The order matters:
     * initRatio needs the screen size, initDimension and initBitmap both need ratio and
     * scaleMatrix, and initSounds needs the Activity.
     */
    public static final void initStaticData(Activity context) {
        AppStatic.context = context;
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        AppStatic.SCREEN_HEIGHT = dm.heightPixels;
        AppStatic.SCREEN_WIDTH = dm.widthPixels;
        initRatio();
        initDimension();
        initBitmap(context.getResources());
        initSounds(context);
    }

    //红方棋子编码为8起,黑方为16起,对应PIECE_BITMAP中的0~6与7~13
    public static Bitmap getPiece(int pieceCode) {
        // Codes 8–14 drop 8 (10 → 2). Codes 16–22 drop 9 so they land after the seven red images
        // (16 → 7, 22 → 13). Other inputs are not checked: 15 gives 7, and anything below 8 or
        // above 22 indexes outside the 14-element array and throws ArrayIndexOutOfBoundsException.
        pieceCode = pieceCode < 16 ? pieceCode - 8 : pieceCode - 9;
        return PIECE_BITMAP[pieceCode];
    }

    private static final void initRatio() {
        int width;
        // Comparing W*3 with H*2 avoids floating point. A screen wider than 2:3 is narrowed to a
        // 2:3 design width: 1200x1600 gives 3600 > 3200, width 1066, gap 67 and ratio about 1.48.
        // A 1080x1920 screen fails the test and uses its full width, ratio 1.5.
        if (SCREEN_WIDTH * 3 > SCREEN_HEIGHT * 2) {
            width = SCREEN_HEIGHT * 2 / 3;
            SCREEN_WIDTH_GAP = (SCREEN_WIDTH - width) / 2;
        } else {
            width = SCREEN_WIDTH;
            SCREEN_WIDTH_GAP = 0;
        }
        // 720 is the design width in which every scaled size in initDimension is expressed.
        AppStatic.ratio = width / 720f;
        // A new matrix is built on each call, so repeating the initialisation does not compound
        // the scale.
        scaleMatrix = new Matrix();
        scaleMatrix.postScale(ratio, ratio);
    }

    /**
     * Turns design-pixel sizes into device pixels. Many rows read rows filled earlier (the
     * banners, the game menu, the game buttons, the setting buttons, the pay buttons). Moving a
     * block above the rows it reads would make it read zeros.
     */
    private static final void initDimension() {
        MAIN_PADDING = (int)(ratio * 60);
        MAIN_BTN_PADDING = (int)(ratio * 40);
        MAP_FULLGAME_BTN_PADDING = (int)(ratio * 20);
        GAME_BANNER_PADDING = (int)(ratio * 30);
        GAME_BTN_PADDING = (int)(ratio * 40);

        //dialog : settle
        SETTLE_BTN_HOR_PADDING = (int)(ratio * 80);
        SETTLE_BTN_VER_PADDING = (int)(ratio * 40);

        //dialog : option
        OPTION_BTN_HOR_PADDING = (int)(ratio * 80);
        OPTION_BTN_VER_PADDING = (int)(ratio * 80);

        //dialog : setting
        SETTING_BTN_HOR_PADDING = (int)(ratio * 70);
        SETTING_BTN_VER_PADDING = (int)(ratio * 60);
        SETTING_ITEM_HOR_PADDING = (int)(ratio * 40);
        SETTING_ITEM_VER_PADDING = (int)(ratio * 40);
        SETTING_ITEM_LR_PADDING = (int)(ratio * 30);

        //dialog : warning
        WARNING_BTN_HOR_PADDING = (int)(ratio * 60);
        WARNING_BTN_VER_PADDING = (int)(ratio * 40);

        //dialog : shop
        SHOP_BTN_CLOSE_PADDING = (int)(ratio * 20);
        SHOP_BTN_HOR_PADDING = (int)(ratio * 70);
        SHOP_BTN_VER_PADDING = (int)(ratio * 80);
        SHOP_PRICE_HOR_PADDING = (int)(ratio * 0);
        SHOP_PRICE_VER_PADDING = (int)(ratio * 110);

        ENDGAME_IDX_X = (int)(ratio * 236f);
        ENDGAME_IDX_Y = (int)(ratio * 6);
        HINT_TIME_PADDING_X = (int)(ratio * 3);

        BOARD_PADDING = (int)(ratio * 16);
        BOARD_INNER_PADDING = (int)(ratio * 13);

        PIECE_X_OFFSET = ratio * 15f;
        PIECE_Y_OFFSET = ratio * 7f;
        PIECE_DELTA = ratio * 77f;
        // At ratio 1 these are 693 and 770.
        PIECE_BOUND_X = PIECE_DELTA * 9f;
        PIECE_BOUND_Y = PIECE_BOUND_X + PIECE_DELTA;

        // Allocates all 100 rows before any assignment; without this the first write below would
        // hit a null row.
        for (int i = 0, len = LOCATION.length; i < len; ++i) {
            LOCATION[i] = new int[4];
        }
        STANDERD_ITEM_HEITHT = (int)(ratio * 52f);
        //game
        LOCATION[GAME_BOARD][WIDTH] = (int)(ratio * 713);
        LOCATION[GAME_BOARD][HEIGHT] = (int)(ratio * 780);
        LOCATION[GAME_BOARD][X] = (AppStatic.SCREEN_WIDTH - LOCATION[GAME_BOARD][WIDTH]) / 2;

        LOCATION[GAME_BANNER_UPPER][WIDTH] = (int)(ratio * 516);
        LOCATION[GAME_BANNER_UPPER][HEIGHT] = (int)(ratio * 130);
        LOCATION[GAME_BANNER_UPPER][X] = GAME_BANNER_PADDING;
        LOCATION[GAME_BANNER_UPPER][Y] = GAME_BANNER_PADDING;

        LOCATION[GAME_CLASSIC_TITLE][WIDTH] = (int)(ratio * 516);
        LOCATION[GAME_CLASSIC_TITLE][HEIGHT] = (int)(ratio * 130);
        // At ratio 1 this is 36, a little to the right of the upper banner's 30.
        LOCATION[GAME_CLASSIC_TITLE][X] = (int)(GAME_BANNER_PADDING * 1.2f);
        LOCATION[GAME_CLASSIC_TITLE][Y] = GAME_BANNER_PADDING;

        LOCATION[GAME_BANNER_NOTATION][WIDTH] = (int)(ratio * 142);
        LOCATION[GAME_BANNER_NOTATION][HEIGHT] = (int)(ratio * 150);
        // Places the notation box in the space to the right of the upper banner. At ratio 1 on a
        // 720-wide screen the banner spans 30–546, and this gives (720+516+30-142)/2 = 562, so the
        // box spans 562–704.
        LOCATION[GAME_BANNER_NOTATION][X] = (AppStatic.SCREEN_WIDTH + LOCATION[GAME_BANNER_UPPER][WIDTH] +
                GAME_BANNER_PADDING - LOCATION[GAME_BANNER_NOTATION][WIDTH]) / 2;
        LOCATION[GAME_BANNER_NOTATION][Y] = GAME_BANNER_PADDING;

        LOCATION[GAME_BANNER_LOWER][WIDTH] = (int)(ratio * 679);
        LOCATION[GAME_BANNER_LOWER][HEIGHT] = (int)(ratio * 224);
        LOCATION[GAME_BANNER_LOWER][X] = (AppStatic.SCREEN_WIDTH - LOCATION[GAME_BANNER_LOWER][WIDTH]) / 2;
        // Anchored to the bottom edge with one banner padding under it. At ratio 1 on a 1280-high
        // screen Y is 1280-224-30 = 1026.
        LOCATION[GAME_BANNER_LOWER][Y] = AppStatic.SCREEN_HEIGHT - LOCATION[GAME_BANNER_LOWER][HEIGHT] - GAME_BANNER_PADDING;

        // Placed below the upper banner plus 2.5 paddings: 130 + 75 = 205 at ratio 1.
        LOCATION[GAME_BOARD][Y] = LOCATION[GAME_BANNER_UPPER][HEIGHT] + (int)(GAME_BANNER_PADDING * 2.5);

        LOCATION[GAME_MENU][WIDTH] = (int)(ratio * 356);
        LOCATION[GAME_MENU][HEIGHT] = (int)(ratio * 84);
        // Splits the width left over after an 84r slot (the menu's height) and the menu itself
        // into three gaps; the menu starts after two gaps plus that slot. At ratio 1 on a 720-wide
        // screen the gap is (720-84-356)/3 = 93, so X = 270 and 94 is left on the right.
        int deltaX = (AppStatic.SCREEN_WIDTH - LOCATION[GAME_MENU][HEIGHT] - LOCATION[GAME_MENU][WIDTH]) / 3;
        LOCATION[GAME_MENU][X] = deltaX * 2 + LOCATION[GAME_MENU][HEIGHT];
        // This Y is built only from banner and menu heights and does not use SCREEN_HEIGHT. At ratio 1 it is 260 + 150 + (224 - 130 - 84) / 3 = 413.
        LOCATION[GAME_MENU][Y] = LOCATION[GAME_BANNER_UPPER][HEIGHT] * 2 + LOCATION[GAME_BANNER_NOTATION][HEIGHT] +
                (LOCATION[GAME_BANNER_LOWER][HEIGHT] - LOCATION[GAME_BANNER_UPPER][HEIGHT] - LOCATION[GAME_MENU][HEIGHT]) / 3;

        LOCATION[GAME_TOKEN][WIDTH] = (int)(ratio * 142);
        LOCATION[GAME_TOKEN][HEIGHT] = (int)(ratio * 130);
        // Uses the same horizontal formula as the notation box, so the token is centred over it.
        // Its Y centres the 130r height inside the notation's 150r, giving 30 + 10 = 40 at ratio
        // 1.
        LOCATION[GAME_TOKEN][X] = (AppStatic.SCREEN_WIDTH + LOCATION[GAME_BANNER_UPPER][WIDTH] +
                GAME_BANNER_PADDING - LOCATION[GAME_TOKEN][WIDTH]) / 2;
        LOCATION[GAME_TOKEN][Y] = LOCATION[GAME_BANNER_NOTATION][Y] + (LOCATION[GAME_BANNER_NOTATION][HEIGHT] - LOCATION[GAME_TOKEN][HEIGHT]) / 2;

        //shop
        LOCATION[GAME_SHOP][WIDTH] = (int)(ratio * 684);
        LOCATION[GAME_SHOP][HEIGHT] = (int)(ratio * 742);
        LOCATION[GAME_SHOP][X] = (AppStatic.SCREEN_WIDTH - LOCATION[GAME_SHOP][WIDTH]) / 2;
        LOCATION[GAME_SHOP][Y] = (AppStatic.SCREEN_HEIGHT - LOCATION[GAME_SHOP][HEIGHT]) / 2;

        LOCATION[GAME_SCORE_BG][WIDTH] = (int)(ratio * 200);
        LOCATION[GAME_SCORE_BG][HEIGHT] = (int)(ratio * 43);
        LOCATION[GAME_SCORE_BG][X] = (int)(ratio * 0);
        // The score background sits 60r above the menu row: 413 - 60 = 353 at ratio 1. The
        // add-score mark below is 12r lower and 150r in from the left.
        LOCATION[GAME_SCORE_BG][Y] = LOCATION[GAME_MENU][Y] - (int)(ratio * 60);

        LOCATION[GAME_ADD_SCORE][WIDTH] = (int)(ratio * 25);
        LOCATION[GAME_ADD_SCORE][HEIGHT] = (int)(ratio * 25);
        LOCATION[GAME_ADD_SCORE][X] = (int)(ratio * 150);
        LOCATION[GAME_ADD_SCORE][Y] = LOCATION[GAME_SCORE_BG][Y] + (int)(ratio * 12);

        LOCATION[POP_ENDGAME_CHOOSER][WIDTH] = (int)(ratio * 450);
        LOCATION[POP_ENDGAME_CHOOSER][HEIGHT] = (int)(ratio * 552);
        // The four POP_ dialogs that follow are centred on both axes with the same halving
        // formula.
        LOCATION[POP_ENDGAME_CHOOSER][X] = (AppStatic.SCREEN_WIDTH - LOCATION[POP_ENDGAME_CHOOSER][WIDTH]) / 2;
        LOCATION[POP_ENDGAME_CHOOSER][Y] = (AppStatic.SCREEN_HEIGHT - LOCATION[POP_ENDGAME_CHOOSER][HEIGHT]) / 2;

        LOCATION[POP_WARNNING][WIDTH] = (int)(ratio * 382);
        LOCATION[POP_WARNNING][HEIGHT] = (int)(ratio * 253);
        LOCATION[POP_WARNNING][X] = (AppStatic.SCREEN_WIDTH - LOCATION[POP_WARNNING][WIDTH]) / 2;
        LOCATION[POP_WARNNING][Y] = (AppStatic.SCREEN_HEIGHT - LOCATION[POP_WARNNING][HEIGHT]) / 2;

        LOCATION[POP_ADJUST_ENDGAME][WIDTH] = (int)(ratio * 450);
        LOCATION[POP_ADJUST_ENDGAME][HEIGHT] = (int)(ratio * 357);
        LOCATION[POP_ADJUST_ENDGAME][X] = (AppStatic.SCREEN_WIDTH - LOCATION[POP_ADJUST_ENDGAME][WIDTH]) / 2;
        LOCATION[POP_ADJUST_ENDGAME][Y] = (AppStatic.SCREEN_HEIGHT - LOCATION[POP_ADJUST_ENDGAME][HEIGHT]) / 2;

        LOCATION[POP_CLASSIC_SETTING][WIDTH] = (int)(ratio * 450);
        LOCATION[POP_CLASSIC_SETTING][HEIGHT] = (int)(ratio * 422);
        LOCATION[POP_CLASSIC_SETTING][X] = (AppStatic.SCREEN_WIDTH - LOCATION[POP_CLASSIC_SETTING][WIDTH]) / 2;
        LOCATION[POP_CLASSIC_SETTING][Y] = (AppStatic.SCREEN_HEIGHT - LOCATION[POP_CLASSIC_SETTING][HEIGHT]) / 2;

        LOCATION[POP_MENU][WIDTH] = (int)(ratio * 212);
        LOCATION[POP_MENU][HEIGHT] = (int)(ratio * 240);
        // Right-aligned with the game menu and lifted above it by BOARD_PADDING. At ratio 1, X =
        // 270 + 356 - 212 = 414 and Y = 413 - 240 - 16 = 157.
        LOCATION[POP_MENU][X] = LOCATION[GAME_MENU][X] +
                (LOCATION[GAME_MENU][WIDTH] - LOCATION[POP_MENU][WIDTH]);
        LOCATION[POP_MENU][Y] = LOCATION[GAME_MENU][Y] - LOCATION[POP_MENU][HEIGHT] - BOARD_PADDING;

        //main
        LOCATION[MAIN_MENU][WIDTH] = (int)(ratio * 496);
        LOCATION[MAIN_MENU][HEIGHT] = (int)(ratio * 546);
        LOCATION[MAIN_MENU][X] = MAIN_PADDING;
        LOCATION[MAIN_MENU][Y] = (AppStatic.SCREEN_HEIGHT - LOCATION[MAIN_MENU][HEIGHT]) / 2;

        LOCATION[MAIN_LOGO][WIDTH] = (int)(ratio * 669);
        LOCATION[MAIN_LOGO][HEIGHT] = (int)(ratio * 299);
        // Flush with the right screen edge.
        LOCATION[MAIN_LOGO][X] = AppStatic.SCREEN_WIDTH - LOCATION[MAIN_LOGO][WIDTH];
        LOCATION[MAIN_LOGO][Y] = MAIN_PADDING;

        LOCATION[MAIN_PUSH][WIDTH] = (int)(ratio * 552);
        LOCATION[MAIN_PUSH][HEIGHT] = (int)(ratio * 664);
        LOCATION[MAIN_PUSH][X] = (AppStatic.SCREEN_WIDTH - LOCATION[MAIN_PUSH][WIDTH]) / 2;
        // Puts 40% of the dialog's height above the screen centre: 640 - 265.6 → 374 for a
        // 1280-high screen at ratio 1.
        LOCATION[MAIN_PUSH][Y] = (int)(SCREEN_HEIGHT / 2 - LOCATION[MAIN_PUSH][HEIGHT] * 0.4);

        LOCATION[PUSH_GET][WIDTH] = (int)(ratio * 154);
        LOCATION[PUSH_GET][HEIGHT] = (int)(ratio * 83);
        // PUSH_GET and PUSH_CLOSE are offsets inside MAIN_PUSH, computed only from its width and
        // height. At ratio 1 GET is at (276 - 89.32 → 186, 332 + 116.2 → 448). CLOSE is flush
        // right, with a Y equal to its own width, 47.
        LOCATION[PUSH_GET][X] = (int)(LOCATION[MAIN_PUSH][WIDTH] / 2 - LOCATION[PUSH_GET][WIDTH] * 0.58f);
        LOCATION[PUSH_GET][Y] = (int)(LOCATION[MAIN_PUSH][HEIGHT] / 2 + LOCATION[PUSH_GET][HEIGHT] * 1.4f);

        LOCATION[PUSH_CLOSE][WIDTH] = (int)(ratio * 47);
        LOCATION[PUSH_CLOSE][HEIGHT] = (int)(ratio * 47);
        LOCATION[PUSH_CLOSE][X] = LOCATION[MAIN_PUSH][WIDTH] - LOCATION[PUSH_CLOSE][WIDTH];
        LOCATION[PUSH_CLOSE][Y] = LOCATION[PUSH_CLOSE][WIDTH];

        LOCATION[MAIN_HALF_CHESS][WIDTH] = (int)(ratio * 325);
        LOCATION[MAIN_HALF_CHESS][HEIGHT] = (int)(ratio * 656);
        LOCATION[MAIN_HALF_CHESS][X] = AppStatic.SCREEN_WIDTH - LOCATION[MAIN_HALF_CHESS][WIDTH];
        LOCATION[MAIN_HALF_CHESS][Y] = (AppStatic.SCREEN_HEIGHT - LOCATION[MAIN_HALF_CHESS][HEIGHT]) / 2;

        LOCATION[MAIN_HORSE][WIDTH] = (int)(ratio * 713);
        LOCATION[MAIN_HORSE][HEIGHT] = (int)(ratio * 278);
        LOCATION[MAIN_HORSE][X] = (AppStatic.SCREEN_WIDTH - LOCATION[MAIN_HORSE][WIDTH]) / 2;
        LOCATION[MAIN_HORSE][Y] = AppStatic.SCREEN_HEIGHT - LOCATION[MAIN_HORSE][HEIGHT] - MAIN_PADDING;

        LOCATION[MAIN_BTN_ENDGAME][WIDTH] = (int)(ratio * 496);
        LOCATION[MAIN_BTN_ENDGAME][HEIGHT] = (int)(ratio * 162);
        LOCATION[MAIN_BTN_ENDGAME][X] = MAIN_PADDING;
        // The endgame button is centred vertically. The start and exit buttons are stacked one
        // height plus MAIN_BTN_PADDING above and below it, so at ratio 1 on a 1280-high screen
        // their Y values are 357, 559 and 761.
        LOCATION[MAIN_BTN_ENDGAME][Y] = (AppStatic.SCREEN_HEIGHT - LOCATION[MAIN_BTN_ENDGAME][HEIGHT]) / 2;

        LOCATION[MAIN_BTN_START][WIDTH] = LOCATION[MAIN_BTN_ENDGAME][WIDTH];
        LOCATION[MAIN_BTN_START][HEIGHT] = LOCATION[MAIN_BTN_ENDGAME][HEIGHT];
        LOCATION[MAIN_BTN_START][X] = MAIN_PADDING;
        LOCATION[MAIN_BTN_START][Y] = LOCATION[MAIN_BTN_ENDGAME][Y] - LOCATION[MAIN_BTN_START][HEIGHT] - MAIN_BTN_PADDING;

        LOCATION[MAIN_BTN_EXIT][WIDTH] = LOCATION[MAIN_BTN_ENDGAME][WIDTH];
        LOCATION[MAIN_BTN_EXIT][HEIGHT] = LOCATION[MAIN_BTN_ENDGAME][HEIGHT];
        LOCATION[MAIN_BTN_EXIT][X] = MAIN_PADDING;
        LOCATION[MAIN_BTN_EXIT][Y] = LOCATION[MAIN_BTN_ENDGAME][Y] + LOCATION[MAIN_BTN_START][HEIGHT] + MAIN_BTN_PADDING;

        LOCATION[MAIN_BTN_ABOUT][WIDTH] = (int)(ratio * 103);
        LOCATION[MAIN_BTN_ABOUT][HEIGHT] = (int)(ratio * 44);
        // Uses integer maths on the scaled width: 103*3/2 = 154 at ratio 1, so the about button
        // sits at X 566 and Y 1280 - 66 = 1214. The more button below shares that Y and sits at
        // SCREEN_WIDTH minus three widths, 411.
        LOCATION[MAIN_BTN_ABOUT][X] = AppStatic.SCREEN_WIDTH - LOCATION[MAIN_BTN_ABOUT][WIDTH] * 3/2;
        LOCATION[MAIN_BTN_ABOUT][Y] = AppStatic.SCREEN_HEIGHT - LOCATION[MAIN_BTN_ABOUT][HEIGHT] * 3/2;

        LOCATION[MAIN_BTN_MORE][WIDTH] = LOCATION[MAIN_BTN_ABOUT][WIDTH];
        LOCATION[MAIN_BTN_MORE][HEIGHT] = LOCATION[MAIN_BTN_ABOUT][HEIGHT];
        LOCATION[MAIN_BTN_MORE][X] = AppStatic.SCREEN_WIDTH - LOCATION[MAIN_BTN_ABOUT][WIDTH] * 3;
        LOCATION[MAIN_BTN_MORE][Y] = LOCATION[MAIN_BTN_ABOUT][Y];

        LOCATION[MAIN_BTN_WATCHVIDEO][WIDTH] = (int)(ratio * 121);
        LOCATION[MAIN_BTN_WATCHVIDEO][HEIGHT] = (int)(ratio * 98);
        LOCATION[MAIN_BTN_WATCHVIDEO][X] = AppStatic.SCREEN_WIDTH - LOCATION[MAIN_BTN_WATCHVIDEO][WIDTH] * 1;
        // Flush right, one button height below the two-thirds line: 853 + 98 = 951 on a 1280-high
        // screen at ratio 1.
        LOCATION[MAIN_BTN_WATCHVIDEO][Y] = AppStatic.SCREEN_HEIGHT * 2/3 + LOCATION[MAIN_BTN_WATCHVIDEO][HEIGHT];

        LOCATION[MAIN_ABOUT][WIDTH] = (int)(ratio * 423);
        LOCATION[MAIN_ABOUT][HEIGHT] = (int)(ratio * 461);
        // The about dialog's bottom edge sits 1.5 about-button heights above the screen bottom. It
        // is pulled in from the right by a third of that button's width, giving (263, 753) at
        // ratio 1 on 720x1280.
        LOCATION[MAIN_ABOUT][X] = AppStatic.SCREEN_WIDTH - LOCATION[MAIN_ABOUT][WIDTH] - LOCATION[MAIN_BTN_ABOUT][WIDTH]/3;
        LOCATION[MAIN_ABOUT][Y] = AppStatic.SCREEN_HEIGHT - LOCATION[MAIN_ABOUT][HEIGHT] - LOCATION[MAIN_BTN_ABOUT][HEIGHT] * 3/2;

        LOCATION[ABOUT_CLOSE][WIDTH] = (int)(ratio * 47);
        LOCATION[ABOUT_CLOSE][HEIGHT] = (int)(ratio * 47);
        // Offset inside MAIN_ABOUT: 1.5 of its own width from the dialog's right edge and half its
        // height down.
        LOCATION[ABOUT_CLOSE][X] = LOCATION[MAIN_ABOUT][WIDTH] - LOCATION[ABOUT_CLOSE][WIDTH] * 3/2;
        LOCATION[ABOUT_CLOSE][Y] = LOCATION[ABOUT_CLOSE][HEIGHT] / 2;


        //map
        LOCATION[MAP_LOGO][WIDTH] = (int)(ratio * 720);
        LOCATION[MAP_LOGO][HEIGHT] = (int)(ratio * 171);
        LOCATION[MAP_LOGO][X] = (AppStatic.SCREEN_WIDTH - LOCATION[MAP_LOGO][WIDTH]) / 2;
        LOCATION[MAP_LOGO][Y] = MAIN_PADDING;

        LOCATION[MAP_CLOUD][WIDTH] = (int)(ratio * 720);
        LOCATION[MAP_CLOUD][HEIGHT] = (int)(ratio * 295);
        // Both map images are 720r wide, so reusing MAP_LOGO's width gives the same centring. The
        // cloud's Y lets it hang MAIN_PADDING past the bottom edge.
        LOCATION[MAP_CLOUD][X] = (AppStatic.SCREEN_WIDTH - LOCATION[MAP_LOGO][WIDTH]) / 2;
        LOCATION[MAP_CLOUD][Y] = AppStatic.SCREEN_HEIGHT - LOCATION[MAP_CLOUD][HEIGHT] + MAIN_PADDING;

        // Centres a stack of four 162r buttons with three paddings between them. At ratio 1 on a
        // 1280-high screen this is (1280 - (648 + 60)) / 2 = 286, giving Y values 286, 468, 650
        // and 832.
        int btnStartY = (int)(AppStatic.SCREEN_HEIGHT - (MAP_FULLGAME_BTN_INDEXES.length * 162 *
                ratio + (MAP_FULLGAME_BTN_INDEXES.length - 1) * MAP_FULLGAME_BTN_PADDING)) / 2;
        for (int i = 0, len = MAP_FULLGAME_BTN_INDEXES.length; i < len; ++i) {
            LOCATION[MAP_FULLGAME_BTN_INDEXES[i]][WIDTH] = (int)(ratio * 496);
            LOCATION[MAP_FULLGAME_BTN_INDEXES[i]][HEIGHT] = (int)(ratio * 162);
            LOCATION[MAP_FULLGAME_BTN_INDEXES[i]][X] = (AppStatic.SCREEN_WIDTH - LOCATION[MAP_FULLGAME_BTN_INDEXES[i]][WIDTH]) / 2;
            LOCATION[MAP_FULLGAME_BTN_INDEXES[i]][Y] = btnStartY + (LOCATION[MAP_FULLGAME_BTN_INDEXES[i]][HEIGHT] + MAP_FULLGAME_BTN_PADDING)* i;
        }

        LOCATION[MAP_EXIT][WIDTH] = (int)(ratio * 201);
        LOCATION[MAP_EXIT][HEIGHT] = (int)(ratio * 201);
        LOCATION[MAP_EXIT][X] = (AppStatic.SCREEN_WIDTH - LOCATION[MAP_EXIT][WIDTH]) / 2;
        // Bottom-centred exit button with MAP_FULLGAME_BTN_PADDING below it.
        LOCATION[MAP_EXIT][Y] = AppStatic.SCREEN_HEIGHT -
                LOCATION[MAP_EXIT][HEIGHT] - MAP_FULLGAME_BTN_PADDING;

        //game
        btnStartY = (int)(AppStatic.SCREEN_WIDTH - (GAME_BTN_INDEXES.length * 118 *
                ratio + (GAME_BTN_INDEXES.length - 1) * GAME_BTN_PADDING)) / 2;
        for (int i = 0, len = GAME_BTN_INDEXES.length; i < len; ++i) {
            LOCATION[GAME_BTN_INDEXES[i]][WIDTH] = (int)(ratio * 118);
            LOCATION[GAME_BTN_INDEXES[i]][HEIGHT] = (int)(ratio * 118);
            LOCATION[GAME_BTN_INDEXES[i]][X] = btnStartY +
                    (LOCATION[GAME_BTN_INDEXES[i]][WIDTH] + GAME_BTN_PADDING) * i;
            // Centres each button on the lower banner's vertical middle. At ratio 1 on a 1280-high
            // screen this is 1280 - (30 + 112 + 59) = 1079, so the button's centre at 1138 matches
            // the banner's 1026 + 112.
            LOCATION[GAME_BTN_INDEXES[i]][Y] = AppStatic.SCREEN_HEIGHT -
                    (GAME_BANNER_PADDING + LOCATION[GAME_BANNER_LOWER][HEIGHT] / 2 + LOCATION[GAME_BTN_INDEXES[i]][HEIGHT] / 2);
        }

        LOCATION[GAME_SETTLE][WIDTH] = (int)(ratio * 684);
        LOCATION[GAME_SETTLE][HEIGHT] = (int)(ratio * 742);
        LOCATION[GAME_SETTLE][X] = (AppStatic.SCREEN_WIDTH - LOCATION[GAME_SETTLE][WIDTH]) / 2;
        LOCATION[GAME_SETTLE][Y] = (AppStatic.SCREEN_HEIGHT - LOCATION[GAME_SETTLE][HEIGHT]) / 2;

        LOCATION[SETTLE_LOGO][WIDTH] = (int)(ratio * 278);
        LOCATION[SETTLE_LOGO][HEIGHT] = (int)(ratio * 132);
        // Settle children are offsets inside GAME_SETTLE. At ratio 1 the logo is at (684 - 333 =
        // 351, 371 - 171 = 200), after (int) truncates 333.6 and 171.6.
        LOCATION[SETTLE_LOGO][X] = LOCATION[GAME_SETTLE][WIDTH] - (int)(LOCATION[SETTLE_LOGO][WIDTH] * 1.2);
        LOCATION[SETTLE_LOGO][Y] = LOCATION[GAME_SETTLE][HEIGHT] / 2 - (int)(LOCATION[SETTLE_LOGO][HEIGHT] * 1.3);

        LOCATION[SETTLE_CANCEL][WIDTH] = (int)(ratio * 180);
        LOCATION[SETTLE_CANCEL][HEIGHT] = (int)(ratio * 88);
        LOCATION[SETTLE_CANCEL][X] = SETTLE_BTN_HOR_PADDING;
        // Cancel and confirm share a bottom row SETTLE_BTN_VER_PADDING above the dialog's bottom,
        // each SETTLE_BTN_HOR_PADDING in from its side. At ratio 1 they sit at X 80 and 424, both
        // at Y 614.
        LOCATION[SETTLE_CANCEL][Y] = LOCATION[GAME_SETTLE][HEIGHT] -
                LOCATION[SETTLE_CANCEL][HEIGHT] - SETTLE_BTN_VER_PADDING;

        LOCATION[SETTLE_CONFIRM][WIDTH] = (int)(ratio * 180);
        LOCATION[SETTLE_CONFIRM][HEIGHT] = (int)(ratio * 88);
        LOCATION[SETTLE_CONFIRM][X] = LOCATION[GAME_SETTLE][WIDTH] -
                LOCATION[SETTLE_CONFIRM][WIDTH] - SETTLE_BTN_HOR_PADDING;
        LOCATION[SETTLE_CONFIRM][Y] = LOCATION[SETTLE_CANCEL][Y];

        LOCATION[SETTLE_SCORE_RANK_LABEL][WIDTH] = (int)(ratio * 208);
        LOCATION[SETTLE_SCORE_RANK_LABEL][HEIGHT] = (int)(ratio * 129);
        LOCATION[SETTLE_SCORE_RANK_LABEL][X] = SETTLE_BTN_HOR_PADDING;
        // At ratio 1 the label Y is (742 + 129 - 40) / 2 = 415. The score below sits 6 lower,
        // after 6.4 is truncated, and starts at X 342 - 40 = 302.
        LOCATION[SETTLE_SCORE_RANK_LABEL][Y] = (LOCATION[GAME_SETTLE][HEIGHT] +
                LOCATION[SETTLE_SCORE_RANK_LABEL][HEIGHT] - SETTLE_BTN_VER_PADDING) / 2;

        LOCATION[SETTLE_SCORE][WIDTH] = (int)(ratio * 500);
        LOCATION[SETTLE_SCORE][HEIGHT] = LOCATION[SETTLE_SCORE_RANK_LABEL][HEIGHT];
        LOCATION[SETTLE_SCORE][X] = LOCATION[GAME_SETTLE][WIDTH] / 2 -
                SETTLE_BTN_VER_PADDING;
        LOCATION[SETTLE_SCORE][Y] = LOCATION[SETTLE_SCORE_RANK_LABEL][Y] + (int)(SETTLE_BTN_VER_PADDING * 0.16);

        // Only Y is set for SETTLE_RANK; its width, height and X stay at the 0 the row was
        // allocated with.
        LOCATION[SETTLE_RANK][Y] = (int)(ratio * 80);

        //option
        LOCATION[GAME_OPTION][WIDTH] = (int)(ratio * 556);
        LOCATION[GAME_OPTION][HEIGHT] = (int)(ratio * 520);
        LOCATION[GAME_OPTION][X] = (int)(ratio * 10);
        // The option panel's bottom edge meets the top of the lower banner: 1026 - 520 = 506 at
        // ratio 1 on a 1280-high screen.
        LOCATION[GAME_OPTION][Y] = LOCATION[GAME_BANNER_LOWER][Y] - LOCATION[GAME_OPTION][HEIGHT];

        LOCATION[OPTION_CLOSE][WIDTH] = (int)(ratio * 47);
        LOCATION[OPTION_CLOSE][HEIGHT] = (int)(ratio * 47);
        // Option buttons are offsets inside GAME_OPTION, laid out as a 2x2 grid inset by the
        // paddings. At ratio 1 restart is at (80, 80), main at (304, 80), setting at (80, 301),
        // share at (304, 301), and the close button at (469, 40).
        LOCATION[OPTION_CLOSE][X] = LOCATION[GAME_OPTION][WIDTH]-
                LOCATION[OPTION_CLOSE][WIDTH] - OPTION_BTN_HOR_PADDING/2;
        LOCATION[OPTION_CLOSE][Y] = OPTION_BTN_VER_PADDING/2;

        LOCATION[OPTION_RESTART][WIDTH] = (int)(ratio * 172);
        LOCATION[OPTION_RESTART][HEIGHT] = (int)(ratio * 139);
        LOCATION[OPTION_RESTART][X] = OPTION_BTN_HOR_PADDING;
        LOCATION[OPTION_RESTART][Y] = OPTION_BTN_VER_PADDING;

        LOCATION[OPTION_MAIN][WIDTH] = LOCATION[OPTION_RESTART][WIDTH];
        LOCATION[OPTION_MAIN][HEIGHT] = LOCATION[OPTION_RESTART][HEIGHT];
        LOCATION[OPTION_MAIN][X] = LOCATION[GAME_OPTION][WIDTH] -
                LOCATION[OPTION_MAIN][WIDTH] - OPTION_BTN_HOR_PADDING;
        LOCATION[OPTION_MAIN][Y] = LOCATION[OPTION_RESTART][Y];

        LOCATION[OPTION_SETTING][WIDTH] = LOCATION[OPTION_RESTART][WIDTH];
        LOCATION[OPTION_SETTING][HEIGHT] = LOCATION[OPTION_RESTART][HEIGHT];
        LOCATION[OPTION_SETTING][X] = LOCATION[OPTION_RESTART][X];
        LOCATION[OPTION_SETTING][Y] = LOCATION[GAME_OPTION][HEIGHT] -
                LOCATION[OPTION_SETTING][HEIGHT] - OPTION_BTN_VER_PADDING;

        LOCATION[OPTION_SHARE][WIDTH] = LOCATION[OPTION_RESTART][WIDTH];
        LOCATION[OPTION_SHARE][HEIGHT] = LOCATION[OPTION_RESTART][HEIGHT];
        LOCATION[OPTION_SHARE][X] = LOCATION[OPTION_MAIN][X];
        LOCATION[OPTION_SHARE][Y] = LOCATION[OPTION_SETTING][Y];

        //setting
        LOCATION[GAME_SETTING][WIDTH] = (int)(ratio * 556);
        LOCATION[GAME_SETTING][HEIGHT] = (int)(ratio * 520);
        LOCATION[GAME_SETTING][X] = (AppStatic.SCREEN_WIDTH - LOCATION[GAME_SETTING][WIDTH]) / 2;
        LOCATION[GAME_SETTING][Y] = (AppStatic.SCREEN_HEIGHT - LOCATION[GAME_SETTING][HEIGHT]) / 2;

        LOCATION[SETTING_CANCEL][WIDTH] = (int)(ratio * 180);
        LOCATION[SETTING_CANCEL][HEIGHT] = (int)(ratio * 88);
        // Setting children are offsets inside GAME_SETTING. At ratio 1 cancel is at (70, 372) and
        // confirm at (306, 372).
        LOCATION[SETTING_CANCEL][X] = SETTING_BTN_HOR_PADDING;
        LOCATION[SETTING_CANCEL][Y] = LOCATION[GAME_SETTING][HEIGHT] -
                LOCATION[SETTING_CANCEL][HEIGHT] - SETTING_BTN_VER_PADDING;

        LOCATION[SETTING_CONFIRM][WIDTH] = (int)(ratio * 180);
        LOCATION[SETTING_CONFIRM][HEIGHT] = (int)(ratio * 88);
        LOCATION[SETTING_CONFIRM][X] = LOCATION[GAME_SETTING][WIDTH] -
                LOCATION[SETTING_CONFIRM][WIDTH] - SETTING_BTN_HOR_PADDING;
        LOCATION[SETTING_CONFIRM][Y] = LOCATION[SETTING_CANCEL][Y];

        LOCATION[SETTING_MUSIC][WIDTH] = (int)(ratio * 224);
        LOCATION[SETTING_MUSIC][HEIGHT] = (int)(ratio * 89);
        // The three setting rows share X 292 at ratio 1 and step down by one row height plus 0.6
        // padding, giving Y values 40, 153 and 266.
        LOCATION[SETTING_MUSIC][X] = LOCATION[GAME_SETTING][WIDTH] -
                LOCATION[SETTING_MUSIC][WIDTH] - SETTING_ITEM_HOR_PADDING;
        LOCATION[SETTING_MUSIC][Y] = SETTING_ITEM_VER_PADDING;

        LOCATION[SETTING_SOUND][WIDTH] = LOCATION[SETTING_MUSIC][WIDTH];
        LOCATION[SETTING_SOUND][HEIGHT] = LOCATION[SETTING_MUSIC][HEIGHT];
        LOCATION[SETTING_SOUND][X] = LOCATION[SETTING_MUSIC][X];
        LOCATION[SETTING_SOUND][Y] = LOCATION[SETTING_MUSIC][Y] + LOCATION[SETTING_MUSIC][HEIGHT] +
                (int)(SETTING_ITEM_VER_PADDING * 0.6);

        LOCATION[SETTING_ANIMATION][WIDTH] = LOCATION[SETTING_MUSIC][WIDTH];
        LOCATION[SETTING_ANIMATION][HEIGHT] = LOCATION[SETTING_MUSIC][HEIGHT];
        LOCATION[SETTING_ANIMATION][X] = LOCATION[SETTING_MUSIC][X];
        LOCATION[SETTING_ANIMATION][Y] = LOCATION[SETTING_SOUND][Y] + LOCATION[SETTING_MUSIC][HEIGHT] +
                (int)(SETTING_ITEM_VER_PADDING * 0.6);

        LOCATION[SETTING_STATUS][WIDTH] = (int)(ratio * 224);
        LOCATION[SETTING_STATUS][HEIGHT] = (int)(ratio * 89);
        // SETTING_STATUS, SETTING_LEFT and SETTING_RIGHT are offsets inside a single setting row,
        // not inside the dialog. At ratio 1 the arrows sit at X 30 and 164, both at Y (89 - 47) /
        // 2 = 21.
        LOCATION[SETTING_STATUS][X] = 0;
        LOCATION[SETTING_STATUS][Y] = 0;

        LOCATION[SETTING_LEFT][WIDTH] = (int)(ratio * 30);
        LOCATION[SETTING_LEFT][HEIGHT] = (int)(ratio * 47);
        LOCATION[SETTING_LEFT][X] = SETTING_ITEM_LR_PADDING;
        LOCATION[SETTING_LEFT][Y] = (LOCATION[SETTING_MUSIC][HEIGHT] - LOCATION[SETTING_LEFT][HEIGHT]) / 2;

        LOCATION[SETTING_RIGHT][WIDTH] = LOCATION[SETTING_LEFT][WIDTH];
        LOCATION[SETTING_RIGHT][HEIGHT] = LOCATION[SETTING_LEFT][HEIGHT];
        LOCATION[SETTING_RIGHT][X] = LOCATION[SETTING_MUSIC][WIDTH] -
                LOCATION[SETTING_RIGHT][WIDTH] - SETTING_ITEM_LR_PADDING;
        LOCATION[SETTING_RIGHT][Y] = LOCATION[SETTING_LEFT][Y];

        //warning
        LOCATION[GAME_WARNING][WIDTH] = (int)(ratio * 679);
        LOCATION[GAME_WARNING][HEIGHT] = (int)(ratio * 390);
        LOCATION[GAME_WARNING][X] = (AppStatic.SCREEN_WIDTH - LOCATION[GAME_WARNING][WIDTH]) / 2;
        LOCATION[GAME_WARNING][Y] = (AppStatic.SCREEN_HEIGHT - LOCATION[GAME_WARNING][HEIGHT]) / 2;

        // The warning buttons copy the setting buttons' sizes, so the setting block has to be
        // filled before this one. At ratio 1, inside GAME_WARNING, cancel is at (60, 262), confirm
        // at (439, 262) and the title at (38, 40).
        LOCATION[WARNING_CANCEL][WIDTH] = LOCATION[SETTING_CANCEL][WIDTH];
        LOCATION[WARNING_CANCEL][HEIGHT] = LOCATION[SETTING_CANCEL][HEIGHT];
        LOCATION[WARNING_CANCEL][X] = WARNING_BTN_HOR_PADDING;
        LOCATION[WARNING_CANCEL][Y] = LOCATION[GAME_WARNING][HEIGHT] -
                LOCATION[WARNING_CANCEL][HEIGHT] - WARNING_BTN_VER_PADDING;

        LOCATION[WARNING_CONFIRM][WIDTH] = LOCATION[SETTING_CONFIRM][WIDTH];
        LOCATION[WARNING_CONFIRM][HEIGHT] = LOCATION[SETTING_CONFIRM][HEIGHT];
        LOCATION[WARNING_CONFIRM][X] = LOCATION[GAME_WARNING][WIDTH] -
                LOCATION[WARNING_CONFIRM][WIDTH] - WARNING_BTN_HOR_PADDING;
        LOCATION[WARNING_CONFIRM][Y] = LOCATION[WARNING_CANCEL][Y];

        LOCATION[WARNING_TITLE][WIDTH] = (int)(ratio * 603);
        LOCATION[WARNING_TITLE][HEIGHT] = (int)(ratio * 192);
        LOCATION[WARNING_TITLE][X] = (LOCATION[GAME_WARNING][WIDTH] -
                LOCATION[WARNING_TITLE][WIDTH]) / 2;
        LOCATION[WARNING_TITLE][Y] = WARNING_BTN_VER_PADDING;

        //tools
        LOCATION[POP_GIFT][WIDTH] = (int)(ratio * 400);
        LOCATION[POP_GIFT][HEIGHT] = (int)(ratio * 300);
        LOCATION[POP_GIFT][X] = (AppStatic.SCREEN_WIDTH - LOCATION[POP_GIFT][WIDTH]) / 2;
        LOCATION[POP_GIFT][Y] = (AppStatic.SCREEN_HEIGHT - LOCATION[POP_GIFT][HEIGHT]) / 2;

        LOCATION[GIFT_BTN][WIDTH] = (int)(ratio * 180);
        LOCATION[GIFT_BTN][HEIGHT] = (int)(ratio * 50);
        // The gift button and the pay buttons use fixed scaled offsets and do not depend on the
        // screen size.
        LOCATION[GIFT_BTN][X] = (int)(ratio * 80);
        LOCATION[GIFT_BTN][Y] = (int)(ratio * 190);

        LOCATION[PAY_BTN][WIDTH] = (int)(ratio * 85);
        LOCATION[PAY_BTN][HEIGHT] = (int)(ratio * 30);
        LOCATION[PAY_BTN][X] = (int)(ratio * 115);
        LOCATION[PAY_BTN][Y] = (int)(ratio * 200);

        LOCATION[SHOP_BTN_CLOSE][WIDTH] = (int)(ratio * 47);
        LOCATION[SHOP_BTN_CLOSE][HEIGHT] = (int)(ratio * 47);
        // Shop children are offsets inside GAME_SHOP. The close button sits SHOP_BTN_CLOSE_PADDING
        // in from the top-right corner, at (617, 20) at ratio 1.
        LOCATION[SHOP_BTN_CLOSE][X] = LOCATION[GAME_SHOP][WIDTH] -
                LOCATION[SHOP_BTN_CLOSE][WIDTH] - SHOP_BTN_CLOSE_PADDING;
        LOCATION[SHOP_BTN_CLOSE][Y] = SHOP_BTN_CLOSE_PADDING;

        // The start Y subtracts four heights and three paddings, while the loop steps by height
        // plus padding plus an extra 15r. At ratio 1 the start is (742 - 260 - 240) / 2 = 121, the
        // rows run 121, 281, 441 and 601, and 76 is left below the last button.
        btnStartY = (int)(LOCATION[GAME_SHOP][HEIGHT] -
                SHOP_BTN_PAY_INDEXES.length * (int)(65 * ratio) - (SHOP_BTN_PAY_INDEXES.length - 1) * SHOP_BTN_VER_PADDING) / 2;
        for (int i = 0, len = SHOP_BTN_PAY_INDEXES.length; i < len; ++i) {
            LOCATION[SHOP_BTN_PAY_INDEXES[i]][WIDTH] = (int)(ratio * 129);
            LOCATION[SHOP_BTN_PAY_INDEXES[i]][HEIGHT] = (int)(ratio * 65);
            // Each pay button is right-aligned SHOP_BTN_HOR_PADDING from the shop's right edge, at
            // X 485 at ratio 1.
            LOCATION[SHOP_BTN_PAY_INDEXES[i]][X] = LOCATION[GAME_SHOP][WIDTH] -
                    LOCATION[SHOP_BTN_PAY_INDEXES[i]][WIDTH] - SHOP_BTN_HOR_PADDING;
            LOCATION[SHOP_BTN_PAY_INDEXES[i]][Y] = btnStartY + (LOCATION[SHOP_BTN_PAY_INDEXES[i]][HEIGHT] +
                    SHOP_BTN_VER_PADDING + (int)(15 * ratio)) * i;
        }

        // The price labels follow the same pattern. At ratio 1 the start is (742 - 144 - 330) / 2
        // = 134, and Y runs 134, 295, 456 and 617.
        int priceStartY = (int)(LOCATION[GAME_SHOP][HEIGHT] - SHOP_PRICE_INDEXES.length *
                (int)(36 * ratio) - (SHOP_PRICE_INDEXES.length - 1) * SHOP_PRICE_VER_PADDING) / 2;
        for (int i = 0, len = SHOP_PRICE_INDEXES.length; i < len; ++i) {
            LOCATION[SHOP_PRICE_INDEXES[i]][WIDTH] = (int)(ratio * 165);
            LOCATION[SHOP_PRICE_INDEXES[i]][HEIGHT] = (int)(ratio * 36);
            // Every price label is right-aligned against the first pay button's X, so the pay loop
            // must run first. At ratio 1, X = 485 - 165 = 320.
            LOCATION[SHOP_PRICE_INDEXES[i]][X] = LOCATION[SHOP_BTN_PAY_INDEXES[0]][X] -
                    LOCATION[SHOP_PRICE_INDEXES[i]][WIDTH] - SHOP_PRICE_HOR_PADDING;
            LOCATION[SHOP_PRICE_INDEXES[i]][Y] = priceStartY + (LOCATION[SHOP_PRICE_INDEXES[i]][HEIGHT] +
                    SHOP_PRICE_VER_PADDING + (int)(15 * ratio)) * i;
        }

        // The hint, back and all pay buttons copy PAY_BTN's size and Y and differ only in X.
        LOCATION[PAY_BTN_HINT][WIDTH] = LOCATION[PAY_BTN][WIDTH];
        LOCATION[PAY_BTN_HINT][HEIGHT] = LOCATION[PAY_BTN][HEIGHT];
        LOCATION[PAY_BTN_HINT][X] = (int)(ratio * 10);
        LOCATION[PAY_BTN_HINT][Y] = LOCATION[PAY_BTN][Y];

        LOCATION[PAY_BTN_BACK][WIDTH] = LOCATION[PAY_BTN][WIDTH];
        LOCATION[PAY_BTN_BACK][HEIGHT] = LOCATION[PAY_BTN][HEIGHT];
        LOCATION[PAY_BTN_BACK][X] = (int)(ratio * 32);
        LOCATION[PAY_BTN_BACK][Y] = LOCATION[PAY_BTN][Y];

        LOCATION[PAY_BTN_ALL][WIDTH] = LOCATION[PAY_BTN][WIDTH];
        LOCATION[PAY_BTN_ALL][HEIGHT] = LOCATION[PAY_BTN][HEIGHT];
        LOCATION[PAY_BTN_ALL][X] = (int)(ratio * 34);
        LOCATION[PAY_BTN_ALL][Y] = LOCATION[PAY_BTN][Y];

        LOCATION[TAKEBACK_TIMES_BG][WIDTH] = (int)(ratio * 40);
        LOCATION[TAKEBACK_TIMES_BG][HEIGHT] = (int)(ratio * 40);
        LOCATION[TAKEBACK_TIMES_BG][X] = (int)(ratio * 480);
        // Row-aligned with the first in-game button, which is why this block comes after the game
        // button loop. The counter text sits 8r right and 8r down from its background.
        LOCATION[TAKEBACK_TIMES_BG][Y] = LOCATION[GAME_BTN_INDEXES[0]][Y];

        LOCATION[TAKEBACK_TIMES][WIDTH] = (int)(ratio * 60);
        LOCATION[TAKEBACK_TIMES][HEIGHT] = (int)(ratio * 24);
        LOCATION[TAKEBACK_TIMES][X] = (int)(ratio * 488);
        LOCATION[TAKEBACK_TIMES][Y] = LOCATION[TAKEBACK_TIMES_BG][Y] +
                (int)(ratio * 8);

        LOCATION[HINT_TIMES_BG][WIDTH] = LOCATION[TAKEBACK_TIMES_BG][WIDTH];
        LOCATION[HINT_TIMES_BG][HEIGHT] = LOCATION[TAKEBACK_TIMES_BG][HEIGHT];
        // The hint counter mirrors the takeback one at a different X, with its text 7r in from its
        // background.
        LOCATION[HINT_TIMES_BG][X] = (int)(ratio * 625);
        LOCATION[HINT_TIMES_BG][Y] = LOCATION[TAKEBACK_TIMES_BG][Y];

        LOCATION[HINT_TIMES][WIDTH] = LOCATION[TAKEBACK_TIMES][WIDTH];
        LOCATION[HINT_TIMES][HEIGHT] = LOCATION[TAKEBACK_TIMES][HEIGHT];
        LOCATION[HINT_TIMES][X] = (int)(ratio * 632);
        LOCATION[HINT_TIMES][Y] = LOCATION[TAKEBACK_TIMES][Y];

        LOCATION[ENDGAME_LEVEL][WIDTH] = (int)(ratio * 510);
        LOCATION[ENDGAME_LEVEL][HEIGHT] = (int)(ratio * 45);
        // At ratio 1 the label starts at 30 + 103.2 → 133, and its Y, 30 + 65 - 22 = 73, centres
        // its height in the upper banner.
        LOCATION[ENDGAME_LEVEL][X] = (int)(GAME_BANNER_PADDING + LOCATION[GAME_BANNER_UPPER][WIDTH] * 0.2f);
        LOCATION[ENDGAME_LEVEL][Y] = GAME_BANNER_PADDING + LOCATION[GAME_BANNER_UPPER][HEIGHT] / 2 -
                LOCATION[ENDGAME_LEVEL][HEIGHT] / 2;

        // Full-screen overlay measured in unscaled pixels.
        LOCATION[DARK][WIDTH] = SCREEN_WIDTH;
        LOCATION[DARK][HEIGHT] = SCREEN_HEIGHT;
        LOCATION[DARK][X] = 0;
        LOCATION[DARK][Y] = 0;

        LOCATION[GAME_SENDSCORE][WIDTH] = (int)(ratio * 679);
        LOCATION[GAME_SENDSCORE][HEIGHT] = (int)(ratio * 390);
        LOCATION[GAME_SENDSCORE][X] = (AppStatic.SCREEN_WIDTH - LOCATION[GAME_SENDSCORE][WIDTH]) / 2;
        LOCATION[GAME_SENDSCORE][Y] = (AppStatic.SCREEN_HEIGHT - LOCATION[GAME_SENDSCORE][HEIGHT]) / 2;

        LOCATION[SENDSCORE_TITLE][WIDTH] = (int)(ratio * 500);
        LOCATION[SENDSCORE_TITLE][HEIGHT] = (int)(ratio * 147);
        // The send-score title and confirm button are offsets inside GAME_SENDSCORE, both centred
        // horizontally. The confirm's Y leaves half a button height below it: 390 - 132 = 258 at
        // ratio 1.
        LOCATION[SENDSCORE_TITLE][X] = (LOCATION[GAME_SENDSCORE][WIDTH] -
                LOCATION[SENDSCORE_TITLE][WIDTH]) / 2;
        LOCATION[SENDSCORE_TITLE][Y] = (int) (ratio * 60);

        LOCATION[SENDSCORE_CONFIRM][WIDTH] = (int)(ratio * 180);
        LOCATION[SENDSCORE_CONFIRM][HEIGHT] = (int)(ratio * 88);
        LOCATION[SENDSCORE_CONFIRM][X] = (LOCATION[GAME_SENDSCORE][WIDTH] -
                LOCATION[SENDSCORE_CONFIRM][WIDTH]) / 2;
        LOCATION[SENDSCORE_CONFIRM][Y] = LOCATION[GAME_SENDSCORE][HEIGHT] -
                LOCATION[SENDSCORE_CONFIRM][HEIGHT]*3/2;
    }

    /**
     * Every image passes through scaleMatrix, so the ratio fixed by initRatio also sets the image
     * sizes. The PIECE_BITMAP order must stay in step with the index arithmetic in getPiece.
     */
    private static final void initBitmap(Resources resource) {
        SELECTED_BITMAP = decodeAndScaleBitmap(resource, R.drawable.indicator_pc);
        ERR_BITMAP = decodeAndScaleBitmap(resource, R.drawable.indicator_err);

        PIECE_BITMAP = new Bitmap[14];
        PIECE_BITMAP[0] = decodeAndScaleBitmap(resource, R.drawable.pc_k_red);
        PIECE_BITMAP[1] = decodeAndScaleBitmap(resource, R.drawable.pc_a_red);
        PIECE_BITMAP[2] = decodeAndScaleBitmap(resource, R.drawable.pc_b_red);
        PIECE_BITMAP[3] = decodeAndScaleBitmap(resource, R.drawable.pc_n_red);
        PIECE_BITMAP[4] = decodeAndScaleBitmap(resource, R.drawable.pc_r_red);
        PIECE_BITMAP[5] = decodeAndScaleBitmap(resource, R.drawable.pc_c_red);
        PIECE_BITMAP[6] = decodeAndScaleBitmap(resource, R.drawable.pc_p_red);

        PIECE_BITMAP[7] = decodeAndScaleBitmap(resource, R.drawable.pc_k_black);
        PIECE_BITMAP[8] = decodeAndScaleBitmap(resource, R.drawable.pc_a_black);
        PIECE_BITMAP[9] = decodeAndScaleBitmap(resource, R.drawable.pc_b_black);
        PIECE_BITMAP[10] = decodeAndScaleBitmap(resource, R.drawable.pc_n_black);
        PIECE_BITMAP[11] = decodeAndScaleBitmap(resource, R.drawable.pc_r_black);
        PIECE_BITMAP[12] = decodeAndScaleBitmap(resource, R.drawable.pc_c_black);
        PIECE_BITMAP[13] = decodeAndScaleBitmap(resource, R.drawable.pc_p_black);

        //uppercaseBitmap
        UPPERCASE_BITMAP = new Bitmap[11];
        // Each array's length decides how many equal slices its strip is cut into.
        decodeSplitAndScaleBitmap(UPPERCASE_BITMAP, resource, R.drawable.number_uppercase);
        ENDGAME_LEVEL_BITMAP = new Bitmap[10];
        decodeSplitAndScaleBitmap(ENDGAME_LEVEL_BITMAP, resource, R.drawable.number_endgame_level);

        //score
        SCORE_BITMAP = new Bitmap[10];
        decodeSplitAndScaleBitmap(SCORE_BITMAP, resource, R.drawable.number_score);

        //settle score
        SETTLE_SCORE_BITMAP = new Bitmap[10];
        decodeSplitAndScaleBitmap(SETTLE_SCORE_BITMAP, resource, R.drawable.number_settle_score);

        TAKEBACK_BITMAP = new Bitmap[10];
        decodeSplitAndScaleBitmap(TAKEBACK_BITMAP, resource, R.drawable.number_takeback);
    }

    private static Bitmap decodeAndScaleBitmap(Resources resources, int bitmapResId) {
        // BitmapFactory.decodeResource returns null when a resource cannot be decoded, and
        // raw.getWidth then throws NullPointerException. The true argument turns on filtering for
        // the scaled copy.
        Bitmap raw = BitmapFactory.decodeResource(resources, bitmapResId);
        return Bitmap.createBitmap(
                raw, 0, 0,
                raw.getWidth(), raw.getHeight(), scaleMatrix, true);
    }

    //将一张横向排列的图片等宽切分并缩放到bitmaps中
    private static void decodeSplitAndScaleBitmap(Bitmap[] bitmaps, Resources resources, int bitmapResId) {
        Bitmap raw = BitmapFactory.decodeResource(resources, bitmapResId);
        // Here ratio is the slice width and shadows the static field; the scaling still comes from
        // scaleMatrix. Because both the start and the width are truncated, start plus width never
        // passes the strip's edge: a 335-pixel strip cut into 10 gives width 33.5, and slices
        // start at 0, 33, 67 … 301 with width 33, the last ending at 334.
        float ratio = (float) raw.getWidth() / bitmaps.length;

        for (int i = 0; i < bitmaps.length; ++i) {
            bitmaps[i] = Bitmap.createBitmap(raw, (int)(i * ratio), 0, (int)ratio, raw.getHeight(), scaleMatrix, true);
        }
    }

    private static final void initSounds(Activity context) {
        // 初始化SoundPool对象
        soundPlayer = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // 当前音量与最大音量之比
        float streamVolumCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        float sreamVolumMax = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // A one-time snapshot: later changes to the system volume are not picked up unless
        // setPlayerVolumeRatio is called.
        volume = streamVolumCurrent / sreamVolumMax;

        soundMap = new HashMap<String, Integer>();

        // load returns an id at once but decodes in the background, so a playSound call soon after
        // startup can play nothing for a sound that has not finished loading.
        btnSound = soundPlayer.load(context, R.raw.click, 1);
        soundMap.put(btnSound + "", btnSound);
        loseSound = soundPlayer.load(context, R.raw.lose, 1);
        soundMap.put(loseSound + "", loseSound);
        winSound = soundPlayer.load(context, R.raw.win, 1);
        soundMap.put(winSound + "", winSound);

        illegalSound = soundPlayer.load(context, R.raw.illegal, 1);
        soundMap.put(illegalSound + "", illegalSound);

        captureSound = soundPlayer.load(context, R.raw.capture, 1);
        soundMap.put(captureSound + "", captureSound);
        selectSound = soundPlayer.load(context, R.raw.select, 1);
        soundMap.put(selectSound + "", selectSound);
        moveHumanSound = soundPlayer.load(context, R.raw.move_player, 1);
        soundMap.put(moveHumanSound + "", moveHumanSound);
        movePcSound = soundPlayer.load(context, R.raw.move_pc, 1);
        soundMap.put(movePcSound + "", movePcSound);

        jiangjuSound = soundPlayer.load(context, R.raw.jiangju, 1);
        soundMap.put(jiangjuSound + "", jiangjuSound);

        // 初始化MediaPlayer
        mediaPlayer = MediaPlayer.create(context, R.raw.background);
    }

    /**
     * Replaces the effects volume fraction used by later playSound calls. The background
     * MediaPlayer's volume is not changed.
     */
    public static void setPlayerVolumeRatio(float ratio) {
        AppStatic.volume = ratio;
    }

    /**
     * Plays only when gameSound is on, soundMap exists, the id is one of its values and the pool
     * exists. Both channels get volume*rate, so volume 0.6 and rate 0.5 give 0.3. prior, loop and
     * rateCorrection go straight to SoundPool.play as priority, loop count and playback rate.
     */
    public static void playSound(int sound, float rate, int prior, int loop, float rateCorrection) {
        if (!gameSound) {
            return;
        }
        // containsValue scans the map's values one by one.
        if (soundMap != null && soundMap.containsValue(sound) && soundPlayer != null) {
            soundPlayer.play(sound, volume * rate, volume * rate, prior, loop, rateCorrection);
        }
    }

    public static void playSound(int sound) {
        // Full rate, priority 1, no repeat, normal speed.
        playSound(sound, 1, 1, 0, 1);
    }

    /**
     * Recreates the player if autoReleaseMusic has cleared it. MediaPlayer.create returns null on
     * failure, hence the second null check. The isPlaying guard stops a running track from
     * restarting, and after pauseMusic, start continues from the paused position.
     */
    public static void playMusic() {
        if (!bgMusic) {
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(AppStatic.context, R.raw.background);
        }
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(true);
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        }
    }

    /**
     * Takes the same steps as playMusic.
     */
    public static void resumeMusic() {
        if (!bgMusic) {
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(AppStatic.context, R.raw.background);
        }
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(true);
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        }
    }

    /**
     * Pauses without releasing, so the track position is kept for playMusic or resumeMusic.
     */
    public static void pauseMusic() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    /**
     * autoPause pauses every active SoundPool stream, and autoResumeSound resumes those streams.
     */
    public static void autoPauseSound() {
        if (soundPlayer != null) {
            soundPlayer.autoPause();
        }
    }

    public static void autoResumeSound() {
        if (soundPlayer != null) {
            soundPlayer.autoResume();
        }
    }

    /**
     * Releasing and nulling means the next playMusic or resumeMusic builds a new player that
     * starts the track from the beginning.
     */
    public static void autoReleaseMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * nextInt(17) yields 0 to 16, so every entry can be chosen.
     */
    public static int getARandomClassicTitle() {
        int seed = random.nextInt(classic_titles.length);
        return classic_titles[seed];
    }

    /**
     * Thresholds are checked from the top down and are inclusive: 2400 returns 5, 2399 returns 15,
     * 2100 returns 20 and 1000 returns 60. Anything under 1000, including negative totals, returns
     * 120.
     */
    public static int getScoreKValue(int playerScoreTotal) {
        if (playerScoreTotal >= 2400 ) {
            return 5;
        } else if (playerScoreTotal >= 2200 ) {
            return 15;
        } else if (playerScoreTotal >= 2000) {
            return 20;
        } else if (playerScoreTotal >= 1800 ) {
            return 25;
        } else if (playerScoreTotal >= 1400) {
            return 30;
        } else if (playerScoreTotal >= 1000) {
            return 60;
        } else {
            return 120;
        }
    }
}
