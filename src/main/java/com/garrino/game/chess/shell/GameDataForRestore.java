/*
 * Carries game settings and GameData's saved fields from saveForRestoreAndExit to setupRestore.
 */
package com.garrino.game.chess.shell;

public final class GameDataForRestore
{
	public String originalFen;
	public String mv;
	public int gameType;
	public int egSetIdx;
	public int egIdx;
	public int AILevel;
	public int hintLevel;
	public int sdHuman;	
}
