package com.garrino.game.web.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class Debug {
    private static final String TAG = "garrino";

    public static void print(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * Shows msg in a short toast. Call it on the UI thread.
     */
    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
