/*
 * Stores game progress and settings in one private SharedPreferences file. Each setter opens its
 * own editor and calls commit, which writes synchronously before returning. Each getter gives a
 * default for a missing key, and several of those defaults come from Config. Every instance opens
 * the same file by name, so a value written through one instance is read by others, such as the
 * views that draw scores and counts.
 */
package com.garrino.game.chess.util;

import android.content.Context;
import android.content.SharedPreferences;

public class GamePrefs {
	/**
	 * Renaming this file or any key below leaves earlier saved values unread, and the getters fall
	 * back to their defaults.
	 */
	private static final String GAME_PREFS = "chess_game_prefs";
	private SharedPreferences prefs = null;
	
	private static final String LOGIN_TIME = "login_time";
	private static final String TAKE_BACK_TIMES = "back_times";
	private static final String HINT_TIMES = "tip_times";
	private static final String GAME_TIMES = "game_times";
	private static final String GAME_RANK = "game_rank";
	private static final String SCORES = "scores";
	private static final String GAME_MUSIC = "game_music";
	private static final String GAME_SOUND = "game_sound";
	private static final String GAME_ANIMATION = "game_animation";
	private static final String ENDGAME_INDEX = "endgame_index";
	private static final String ENDGAME_SET_INDEX = "endgame_set_index";
	private static final String SHORT_CUT = "short_cut";
	private static final String MM_FIRST_INIT = "mm_first_init";
	
	public GamePrefs(Context ctxt) 
	{
		prefs = ctxt.getSharedPreferences(GAME_PREFS, Context.MODE_PRIVATE);
	}
	
	public void setHintTimes (int times){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(HINT_TIMES, times);
		editor.commit();
	}
	
	public int getHintTimes (){
		return prefs.getInt(HINT_TIMES, Config.INIT_HINT_TIME);
	}
	
	public void setTakebackTimes (int times){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(TAKE_BACK_TIMES, times);
		editor.commit();
	}
	
	/**
	 * Returns Config.INIT_TAKEBACK_TIME (10) until a count has been saved.
	 */
	public int getTackbackTimes (){
		return prefs.getInt(TAKE_BACK_TIMES, Config.INIT_TAKEBACK_TIME);
	}

	public void setScores(int scores){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(SCORES, scores);
		editor.commit();
	}
	
	/**
	 * Reads the current score, default included, then writes the sum. With nothing saved,
	 * addScores(500) stores 5500, and a negative amount lowers the score.
	 */
	public void addScores(int scores){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(SCORES, getScores() + scores);
		editor.commit();
	}
	
	public int getScores(){
		return prefs.getInt(SCORES, Config.INIT_SCORE);
	}
	
	public void saveLoginTime(String time){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(LOGIN_TIME, time);
		editor.commit();		
	}
	
	public String getLoginTime(){
		return prefs.getString(LOGIN_TIME, "");
	}
	
	public int getGameTimes(){
		return prefs.getInt(GAME_TIMES, 0);
	}
	
	public void setGameTimes(int times){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(GAME_TIMES, times);
		editor.commit();
	}
	
	public int getRank(){
		// Rank is 10000 until one is saved.
		return prefs.getInt(GAME_RANK, 10000);
	}
	
	public void setRank(int rank){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(GAME_RANK, rank);
		editor.commit();
	}
	
	/**
	 * Music, sound and animation all default to on.
	 */
	public boolean getMusic(){
		return prefs.getBoolean(GAME_MUSIC, true);
	}

	public void setMusic(boolean music){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(GAME_MUSIC, music);
		editor.commit();
	}
	
	public boolean getSound(){
		return prefs.getBoolean(GAME_SOUND, true);
	}

	public void setSound(boolean sound){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(GAME_SOUND, sound);
		editor.commit();
	}
	
	public boolean getAnimation(){
		return prefs.getBoolean(GAME_ANIMATION, true);
	}
	
	public void setAnimation(boolean anim){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(GAME_ANIMATION, anim);
		editor.commit();
	}
	
	public int getEgSetIdx(){
		return prefs.getInt(ENDGAME_SET_INDEX, 0);
	}
	
	public void setEgSetIdx(int setIdx){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(ENDGAME_SET_INDEX, setIdx);
		editor.commit();
	}
	
	public int getEgIdx(){
		return prefs.getInt(ENDGAME_INDEX, 0);
	}
	
	/**
	 * Writes ENDGAME_INDEX, which getEgIdx reads back with a default of 0.
	 */
	public void setEgIdx(int setIdx){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(ENDGAME_INDEX, setIdx);
		editor.commit();
	}
	
	/**
	 * The shortcut flag defaults to false until setShortCut stores a value.
	 */
	public boolean getShortcut(){
		return prefs.getBoolean(SHORT_CUT, false);
	}
	
	public void setShortCut(boolean enable){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(SHORT_CUT,enable);
		editor.commit();
	}
}
