/*
 * Builds the SharedPreferences file from the package name plus "_preferences", opened in private
 * mode.
 */
package com.garrino.game.web.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default SharedPreferences file.
 */
public class Prefs {
    private SharedPreferences prefs;

    public Prefs(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName() + "_preferences",
                Context.MODE_PRIVATE);
    }
}
