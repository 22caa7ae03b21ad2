package com.garrino.game.chess.core;

import android.os.Handler;

/**
 * Holds the handler that AIEngine delivers its moves to.
 */
public abstract class MsgHandlerBearer
{
	public Handler handler;
}
