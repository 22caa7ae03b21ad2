/*
 * Mutable holder of five public int fields, each zero until assigned; it has no methods.
 */
package com.garrino.game.chess.popwin;

public final class ReturnData {
	public int egSetIdx;
	public int egIdx;
	public int sdHuman;
	public int AILevel;
	public int hintLevel;
}
