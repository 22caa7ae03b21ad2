/*
 * Static helpers that size dialogs and views from rows of the AppStatic.LOCATION table, and that
 * keep settings and saved games in SharedPreferences. Settings live in the "gameSetting" file;
 * each update method commits to disk and then copies the same values into AppStatic fields, so
 * loadUserPreference should run at startup to fill those fields. Saved games go to one of two
 * files picked by game type (1 means classic, any other value means endgame). A gameSaved flag in
 * that file marks a save: saving sets it, and reading or deleting clears it.
 */
package com.garrino.game.chess;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garrino.game.R;
import com.garrino.game.chess.shell.GameDataForRestore;

public final class AppUtil {
	/**
	 * Reads the window's current attributes and overwrites only width and height before writing
	 * them back, so all other window attributes keep their values; AppStatic.SCREEN_WIDTH and
	 * SCREEN_HEIGHT must already hold the screen size.
	 */
	public static void setDialogFullScreen(Dialog dlg) {
		WindowManager.LayoutParams winParams = dlg.getWindow()
				.getAttributes();
		winParams.width = AppStatic.SCREEN_WIDTH;
		winParams.height = AppStatic.SCREEN_HEIGHT;
		dlg.getWindow().setAttributes(winParams);
	}
	
	public static void setDialogWrapContent(Dialog dlg, int type) {
		WindowManager.LayoutParams winParams = dlg.getWindow()
				.getAttributes();				
		// A null LOCATION row leaves the dialog size unchanged; a type outside the table's bounds
		// throws ArrayIndexOutOfBoundsException before this check can help.
		if (AppStatic.LOCATION[type] == null)
			return;
		winParams.width = AppStatic.LOCATION[type][AppStatic.WIDTH];
		winParams.height = AppStatic.LOCATION[type][AppStatic.HEIGHT];		
		
		dlg.getWindow().setAttributes(winParams);
	}
	
	public static void setViewLayoutParams(View v, int type, int padding) {
		// With a null row, only a message is printed; the view keeps its old padding and layout
		// params.
		if (AppStatic.LOCATION[type] == null) {
            System.out.println("AppStatic.LOCATION[TYPE] = " + type + " 是空的");
            return;
        }
		v.setPadding(padding, padding, padding, padding);
		// Each LOCATION row stores width, height, x and y at the WIDTH, HEIGHT, X and Y indexes;
		// here x and y become an absolute position inside an AbsoluteLayout.
		AbsoluteLayout.LayoutParams param = new AbsoluteLayout.LayoutParams(
				AppStatic.LOCATION[type][AppStatic.WIDTH],
				AppStatic.LOCATION[type][AppStatic.HEIGHT],
				AppStatic.LOCATION[type][AppStatic.X],
				AppStatic.LOCATION[type][AppStatic.Y]
		);
		v.setLayoutParams(param);
	}
	
	/**
	 * This overload has no null check, so LOCATION[type] must be filled in or a
	 * NullPointerException follows; x and y are turned into left and top margins for a
	 * LinearLayout child.
	 */
	public static void setViewLayoutParams(View v, int type) {
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				AppStatic.LOCATION[type][AppStatic.WIDTH],
				AppStatic.LOCATION[type][AppStatic.HEIGHT]
		);
		param.leftMargin = AppStatic.LOCATION[type][AppStatic.X];
		param.topMargin = AppStatic.LOCATION[type][AppStatic.Y];
		v.setLayoutParams(param);
	}
	
	/**
	 * isMenu picks the menu style of the small button background; setSmallBtnPressedBg below
	 * switches either style to the shared pressed image.
	 */
	public static void setSmallBtnNormalBg(Button b, boolean isMenu) {
		if (isMenu)
			b.setBackgroundResource(R.drawable.btn_menu_small);
		else
			b.setBackgroundResource(R.drawable.btn_small);
	}
	
	public static void setSmallBtnPressedBg(Button b) {
		b.setBackgroundResource(R.drawable.btn_small_pressed);
	}
	
	/**
	 * Missing keys fall back to defaults: music, sound and animation on; classic side 0, AI level
	 * 1, hint level 1; endgame AI level 1, hint level 3.
	 */
	public static final void loadUserPreference(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("gameSetting", 
				Context.MODE_PRIVATE);
		
		AppStatic.bgMusic = prefs.getBoolean("bgMusic", true);
		AppStatic.gameSound = prefs.getBoolean("gameSound", true);
		AppStatic.animation = prefs.getBoolean("animation", true);
		AppStatic.classicSdHuman = prefs.getInt("classicSdHuman", 0);
		AppStatic.classicAILevel = prefs.getInt("classicAILevel", 1);
		AppStatic.classicHintLevel = prefs.getInt("classicHintLevel", 1);
		AppStatic.endgameAILevel = prefs.getInt("endgameAILevel", 1);
		AppStatic.endgameHintLevel = prefs.getInt("endgameHintLevel", 3);
	}
	
	public static final void updateClassicUserPreference(Context context, int sdHuman, int AILevel,
			int hintLevel) {
		SharedPreferences prefs = context.getSharedPreferences("gameSetting", 
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("classicSdHuman", sdHuman);
		editor.putInt("classicAILevel", AILevel);
		editor.putInt("classicHintLevel", hintLevel);
		// commit writes synchronously, so the file is updated before the in-memory AppStatic
		// copies change.
		editor.commit();
		
		AppStatic.classicSdHuman = sdHuman;
		AppStatic.classicAILevel = AILevel;
		AppStatic.classicHintLevel = hintLevel;
	}
	
	public static final void updateEndgameUserPreference(Context context, int AILevel,
			int hintLevel) {
		SharedPreferences prefs = context.getSharedPreferences("gameSetting", 
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("endgameAILevel", AILevel);
		editor.putInt("endgameHintLevel", hintLevel);
		editor.commit();
		
		AppStatic.endgameAILevel = AILevel;
		AppStatic.endgameHintLevel = hintLevel;
	}
	
	public static final void updateOtherPreference(Context context, boolean bgMusic, boolean gameSound,
			boolean animation) {
		SharedPreferences prefs = context.getSharedPreferences("gameSetting", 
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("bgMusic", bgMusic);
		editor.putBoolean("gameSound", gameSound);
		editor.putBoolean("animation", animation);
		editor.commit();
		
		AppStatic.bgMusic = bgMusic;
		AppStatic.gameSound = gameSound;
		AppStatic.animation = animation;
		
		// Background music is paused or resumed right away to match the new setting.
		if (AppStatic.bgMusic == false)
			AppStatic.pauseMusic();
		else
			AppStatic.resumeMusic();
	}
	
	public static final void loadEndgameData(Context context) {
	}
	
	/**
	 * Type 1 reads the classic file and any other type the endgame file; returns false when
	 * nothing was ever saved there.
	 */
	public static final boolean savedGameExisted(Context context, int gameType) {
		SharedPreferences prefs = context.getSharedPreferences( 
				gameType == 1 ? "savedGameClassic" : "savedGameEndGame", 
				Context.MODE_PRIVATE);
		return prefs.getBoolean("gameSaved", false);
	}
	
	public static final void updateChoosedEG(Context context, int setIdx, int egIdx) {
	}
	
	public static final void setEndgameWin(Context context, int setIdx, int egIdx) {
	}
	
	
	/**
	 * The file is chosen by gameData.gameType; all fields and the gameSaved flag are written in
	 * one commit, replacing any earlier save of that type.
	 */
	public static final void saveGameDataForRestore(Context context, GameDataForRestore gameData) {
		SharedPreferences prefs = context.getSharedPreferences( 
				gameData.gameType == 1 ? "savedGameClassic" : "savedGameEndGame", 
						Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("gameSaved", true);
		editor.putInt("egSetIdx", gameData.egSetIdx);
		editor.putInt("egIdx", gameData.egIdx);
		editor.putString("originalFen", gameData.originalFen);
		editor.putString("mv", gameData.mv);
		editor.putInt("AILevel", gameData.AILevel);
		editor.putInt("hintLevel", gameData.hintLevel);
		editor.putInt("sdHuman", gameData.sdHuman);
		editor.commit();
	}
	
	/**
	 * Reads the saved game, then clears only the gameSaved flag; the other keys stay stored, but
	 * savedGameExisted reports false afterwards. Missing keys give a null FEN, null moves, AI
	 * level 2 and hint level 3.
	 */
	public static final GameDataForRestore getSavedGameDataAndDelete(Context context, int type) {
		GameDataForRestore gameData = new GameDataForRestore();
		SharedPreferences prefs = context.getSharedPreferences( 
				type == 1 ? "savedGameClassic" : "savedGameEndGame", 
						Context.MODE_PRIVATE);
		// gameType comes from the argument, not from storage.
		gameData.gameType = type;
		gameData.egSetIdx = prefs.getInt("egSetIdx", 0);
		gameData.egIdx = prefs.getInt("egIdx", 0);
		gameData.originalFen = prefs.getString("originalFen", null);
		gameData.mv = prefs.getString("mv", null);
		gameData.AILevel = prefs.getInt("AILevel", 2);
		gameData.hintLevel = prefs.getInt("hintLevel", 3);
		gameData.sdHuman = prefs.getInt("sdHuman", 0);
		
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("gameSaved", false);
		editor.commit();
		return gameData;
	}
	
	/**
	 * Clears the same flag as getSavedGameDataAndDelete without reading any data; the stored
	 * fields remain.
	 */
	public static final void deleteSavedGameData(Context context, int type) {
		SharedPreferences prefs = context.getSharedPreferences( 
				type == 1 ? "savedGameClassic" : "savedGameEndGame", 
						Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("gameSaved", false);
		editor.commit();
	}
	
}
