/*
 * Runs one game between the human and the engine, tying together the position in gd, the engine,
 * the Board view and the move Indicator. Taps pass through selectSquareAttempt into a two-tap
 * selection and then humanDoneHandler. AI_RETURN messages reaching GameHandler carry a move in
 * arg1, which goes to aiReturnHandler, or to humanDoneHandler when aiHint marks it as a hint.
 * humanTurn and gameOver gate taps, hints and takebacks, and tbStage moves a takeback forward each
 * time pcAnimDone runs.
 */
package com.garrino.game.chess.shell;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.garrino.game.R;
import com.garrino.game.chess.AppActivity;
import com.garrino.game.chess.AppStatic;
import com.garrino.game.chess.core.AIEngine;
import com.garrino.game.chess.core.EndGameFen;
import com.garrino.game.chess.core.GameData;
import com.garrino.game.chess.core.MsgHandlerBearer;
import com.garrino.game.chess.core.Static;
import com.garrino.game.chess.popwin.DialogBase;

import java.lang.ref.WeakReference;

public final class Game extends MsgHandlerBearer
{

	/**
	 * Multipliers for calculateScore: a win adds, a draw adds half as much, and a loss subtracts.
	 */
	public static final float RESULT_WIN = 1.0f;
	public static final float RESULT_HEQI = 0.5f;
	public static final float RESULT_FAIL = -1.0f;
	
	public static final byte TB_PRE = 0; // takeBack pre state
	public static final byte TB_ON = 1; // normal takeback state
	public static final byte TB_FINALIZE = 2; // finalize takeback state

	public static final int DELAY_TURN_TO_PC = 1000;

	public boolean aiHint;
	public boolean gameOver;
	public boolean humanTurn;
	/**
	 * Square of the selected human piece; 0 means nothing is selected.
	 */
	public int hSeleteSquare;
	public byte tbStage;
	public Board board;
	public Indicator indicator;
	public AIEngine ai;
	public GameData gd;
	public int sdHuman;
	public ImageView token;

	private AppActivity ga;

	private int gameType;
	private int egIdx;
	private int egSetIdx;
	private int AILevel;
	private int hintLevel;

	/**
	 * gameOver starts true, so taps, hints and takebacks do nothing until a setup method runs.
	 */
	public Game(AppActivity ga, Board board, ImageView[] indicatorImgs, ImageView token)
	{

		aiHint = false;
		gameOver = true;
		humanTurn = false;
		hSeleteSquare = 0;
		tbStage = Game.TB_PRE;
		indicator = null;
		ai = null;
		gd = null;
		
		this.ga = ga;
		this.board = board;
		indicator = new Indicator(this, indicatorImgs);
		this.token = token;
		handler = new GameHandler(this);
		
		getCleanAsset();
	}

	/**
	 * Creates gd and ai when missing. An engine that reports itself not clean is replaced by a new
	 * one seeded with its extracted hash table, and gd is replaced along with it.
	 */
	private final void getCleanAsset()
	{
		if (gd == null)
		{
			gd = new GameData();
		}

		if (ai == null)
		{
			ai = new AIEngine(this, null);
		}
		else if (!ai.isAIEngineClean())
		{	
			Object hashTable = ai.abandonAndExtractHash();
			ai = new AIEngine(this, hashTable);
			gd = new GameData();										
			Log.e("旧表重建AIEngine", "旧表重建AIEngine");
		}
		else
		{
			Log.e("重用AIEngine", "重用AIEngine");
		}
	}

	private void reSetGameParams(int newGametype, int egIdx, int AILevel, int hintLevel, int sdHuman)
	{
		gameType = newGametype;
		this.egIdx = egIdx;
		this.AILevel = AILevel;
		this.hintLevel = hintLevel;
		this.sdHuman = sdHuman;

		aiHint = false;
		gameOver = false;
		hSeleteSquare = 0;
		tbStage = Game.TB_PRE;
	}

	public final void setupNewClassic(final String fen, int sdHuman, int AILevel, int hintLevel)
	{
		indicator.stopAnim();
		getCleanAsset();
		
		gd.setupNew(fen);

		reSetGameParams(1, 0, AILevel, hintLevel, sdHuman);
	
		setupFinalize();
	}

	/**
	 * setupNewClassic runs first with gameType 1 and may already start the engine; the endgame
	 * type and indexes are written only after it returns.
	 */
	public final void setupNewEndgame(int egSetIdx, int egIdx, int sdHuman, int AILevel, int hintLevel)
	{
		setupNewClassic(EndGameFen.FEN[egSetIdx][egIdx], sdHuman, AILevel, hintLevel);
		
		gameType = 2;
		this.egSetIdx = egSetIdx;
		this.egIdx = egIdx;
	}

	public final void setupRestore(GameDataForRestore gdfr)
	{
		getCleanAsset();

		gd.setupRestore(gdfr);
		reSetGameParams(gdfr.gameType, gdfr.egIdx, gdfr.AILevel, gdfr.hintLevel, gdfr.sdHuman);	
		egSetIdx = gdfr.egSetIdx;
		
		setupFinalize();
	}

	/**
	 * The board is flipped when sdHuman is non-zero. If the side to move is not the human's, the
	 * engine starts at once.
	 */
	private final void setupFinalize()
	{
		board.setBoardOrientation(sdHuman != 0);
		board.rePaintNormalNoAnim(gd);

		indicator.showMoveIndicator(gd.getLastMV());
		setToken();

		if (gd.sdPlayer == sdHuman)
		{
			humanTurn = true;
		}
		else
		{
			humanTurn = false;
			ai.startEngine(AILevel, gd);
		}
	}
	
	/**
	 * Returns null for a finished game, so only an unfinished game is kept for restore.
	 */
	public final GameDataForRestore saveForRestoreAndExit()
	{
		if (gameOver)
		{
			return null;
		}
		
		GameDataForRestore result = new GameDataForRestore();
		
		result.gameType = gameType;
		result.egSetIdx = egSetIdx;
		result.egIdx = egIdx;
		result.AILevel = AILevel;
		result.hintLevel = hintLevel;
		result.sdHuman = sdHuman;
		
		gd.saveForRestore(result);
		
		return result;
	}
	
	public final void destoryGame()
	{
		gd = null;
		ai.abandonAndExtractHash();
		ai = null;
	}

	/**
	 * Allows one hint per human turn. aiHint blocks takebacks, and the cleared humanTurn blocks taps,
	 * until the hinted move arrives.
	 */
	public final void hint()
	{
		if (humanTurn && !gameOver && !aiHint)
		{
			aiHint = true;
			humanTurn = false;
			// Code 504 reaches the activity's handler after DELAY_TURN_TO_PC milliseconds. Because
			// aiHint is set, GameHandler plays the next engine reply as the human's move.
			ga.handler.sendEmptyMessageDelayed(504, DELAY_TURN_TO_PC);
		}
	}
	
	public void delayToHint()
	{
		ai.startEngine(hintLevel, gd);
	}
	
	/**
	 * Takes three calls. TB_PRE undoes one move and animates it back, TB_ON undoes a second move,
	 * and TB_FINALIZE repaints, returns the turn and charges one takeback through the activity.
	 * pcAnimDone makes the second and third calls.
	 */
	public void tackback()
	{
		if (aiHint || gameOver)
		{
			return;
		}

		switch (tbStage)
		{
			case TB_PRE:
				// Starts only on the human's turn and when gd allows a takeback for sdHuman.
				// Clearing humanTurn blocks taps until TB_FINALIZE.
				if (humanTurn && gd.takeBackOk(sdHuman))
				{
					gameOver = false;
					humanTurn = false;
					tbStage = TB_ON;

					gd.undoMakeMoveDecided();

					board.rePaintTakebackAnim(gd);

					// The reversed move points at the square the piece returns to, so the bitmap
					// is read there after the undo.
					int mv = Static.REVERSE_MOVE(gd.getTakebackMV());

					Bitmap pieceBitmap = AppStatic.getPiece(gd.pcSquare[Static.DST(mv)]);

					indicator.showMoveIndicator(mv);
					indicator.startMoveAnim(mv, pieceBitmap);
				}
				break;
			case TB_ON:

				tbStage = TB_FINALIZE;

				gd.undoMakeMoveDecided();

				board.rePaintTakebackAnim(gd);

				int mv = Static.REVERSE_MOVE(gd.getTakebackMV());

				Bitmap pieceBitmap = AppStatic.getPiece(gd.pcSquare[Static.DST(mv)]);
				indicator.showMoveIndicator(mv);
				indicator.startMoveAnim(mv, pieceBitmap);
				break;
			case TB_FINALIZE:

				tbStage = TB_PRE;

				board.rePaintOldDataNoAnim();

				indicator.showMoveIndicator(gd.getLastMV());

				humanTurn = true;

				ga.reduceOneTakebackTime();
				break;
		}
	}

	/**
	 * A mate after the engine's move ends the game as a human loss. A repetition ends it by
	 * repValue: below -9800 is a loss, above 9800 a win, and otherwise a draw.
	 */
	private void aiReturnHandler(int mv)
	{
		gd.makeMoveDecided(mv);

		board.rePaintNormalAnim(gd);
		indicator.showMoveIndicator(mv);
		indicator.startMoveAnim(mv, AppStatic.getPiece(gd.pcSquare[Static.DST(mv)]));

		int repStatus = gd.repStatus(3);

		if (gd.isMate())
		{
			gameOver = true;
			humanTurn = true;

			ga.setScore(calculateScore(RESULT_FAIL));

			AppStatic.playSound(AppStatic.loseSound);

			ga.newGamePrepare(gameType, DialogBase.MENU_RESULT_NEW, false);

			return;
		}
		else if (repStatus > 0)
		{
			String msg = "";
			boolean win = true;
			float resultfloat = RESULT_HEQI;
			int repValue = gd.repValue(repStatus);

			gameOver = true;
			humanTurn = true;

			if (repValue < -9800)
			{
				msg = "长打做负，请再接再厉";
				win = false;
				resultfloat = RESULT_FAIL;
			}
			else if (repValue > 9800)
			{
				msg = "电脑长打，恭喜您取得胜利";
				resultfloat = RESULT_WIN;
			}
			else
			{
				msg = "双方不变做和，幸苦了";
			}

			Toast.makeText(board.getContext(), msg, Toast.LENGTH_LONG).show();
			ga.setScore(calculateScore(resultfloat));
	
			AppStatic.playSound(win ? AppStatic.winSound : AppStatic.loseSound);
			ga.newGamePrepare(gameType, DialogBase.MENU_RESULT_NEW, win);
		}
		else
		{
			humanTurn = true;
		}
	}

	private void humanDoneHandler(int mv)
	{
		if (gd.makeMoveDecided(mv))
		{
			board.rePaintNormalAnim(gd);

			indicator.hideSelectIndicator();
			indicator.showMoveIndicator(mv);
			indicator.startMoveAnim(mv, AppStatic.getPiece(gd.pcSquare[Static.DST(mv)]));

			int repStatus = gd.repStatus(3);

			if (gd.isMate())
			{
				gameOver = true;
				ga.setScore(calculateScore(RESULT_WIN));
				AppStatic.playSound(AppStatic.winSound);
				ga.newGamePrepare(gameType, DialogBase.MENU_RESULT_NEW, true);
			}
			else if (repStatus > 0)
			{
				boolean win = true;
				float resultfloat = RESULT_WIN;
				int repValue = gd.repValue(repStatus);
				String msg = "";

				gameOver = true;
				// The signs are read opposite to aiReturnHandler: here a value above 9800 is the
				// human's loss and below -9800 a win.
				if (repValue > 9800)
				{
					msg = "长打作负，再接再厉";
					win = false;
					resultfloat = RESULT_FAIL;
				}
				else if (repValue < -9800)
				{
					msg = "电脑长打，恭喜您取得胜利";
				}
				else
				{
					// A draw passes win as true for the sound and newGamePrepare, but scores
					// RESULT_HEQI.
					msg = "双方不变作和，幸苦了";
					resultfloat = RESULT_HEQI;
					win = true;
				}
				
				Toast.makeText(board.getContext(), msg, Toast.LENGTH_LONG).show();
				ga.setScore(calculateScore(resultfloat));
				AppStatic.playSound(win ? AppStatic.winSound : AppStatic.loseSound);
				ga.newGamePrepare(gameType, DialogBase.MENU_RESULT_NEW, win);
			}
			else
			{
				// turn pc 
				humanTurn = false;
				// Hands over the turn: humanTurn is cleared and code 503 reaches the activity's
				// handler after DELAY_TURN_TO_PC milliseconds.
				ga.handler.sendEmptyMessageDelayed(503, DELAY_TURN_TO_PC);		
			}
		}
		else
		{
			Toast.makeText(board.getContext(), "这将导致将军", Toast.LENGTH_LONG).show();
		}
	}
	
	public void turnToPc()
	{
		ai.startEngine(AILevel, gd);
	}

	/**
	 * Plays a sound for the move just shown, then repaints without animation so the moved piece
	 * appears on its destination, then advances any running takeback. A check sound beats a
	 * capture sound, which beats a move sound, but during a takeback only a move sound plays;
	 * humanTurn picks movePcSound or moveHumanSound.
	 */
	public void pcAnimDone()
	{
		boolean takingBack = tbStage != Game.TB_PRE;

		int soundId = humanTurn 
				? (gd.captured() && !takingBack ? AppStatic.captureSound : AppStatic.movePcSound) 
				: (gd.captured() && !takingBack ? AppStatic.captureSound : AppStatic.moveHumanSound);

		soundId = (gd.inCheck() && !takingBack) ? AppStatic.jiangjuSound : soundId;

		AppStatic.playSound(soundId);

		setToken();

		board.rePaintOldDataNoAnim();
		
		if (tbStage != Game.TB_PRE)
		{
			tackback();
		}
	}

	public void selectSquareAttempt(int x, int y)
	{
		if (gameOver || !humanTurn)
		{
			return;
		}

		// Subtracting the board's screen offset undoes Board.getSquareLocRelativeToScreen.
		int sq = board.getSelectedSqIdx(x - AppStatic.LOCATION[AppStatic.GAME_BOARD][AppStatic.X], y - AppStatic.LOCATION[AppStatic.GAME_BOARD][AppStatic.Y]);

		if (sq == -1)
		{
			return;
		}

		selectSquareHandler(sq);
	}

	/**
	 * The first tap must hit a human piece, found by masking the square with SIDE_TAG(sdHuman).
	 * The second tap either plays a legal move from the selected square, reselects another own
	 * piece, or clears the selection with an error animation.
	 */
	private void selectSquareHandler(int sq)
	{
		if (gameOver)
		{
			return;
		}
		
		if (hSeleteSquare == 0)
		{
			if ((gd.pcSquare[sq] & Static.SIDE_TAG(sdHuman)) != 0)
			{
				// 这个点是人方的棋子
				AppStatic.playSound(AppStatic.selectSound);
				hSeleteSquare = sq;
				indicator.showSelectIndicator(hSeleteSquare);
			}
			else
			{
				indicator.startErrAnim(sq);
				AppStatic.playSound(AppStatic.illegalSound);
			}
		}
		else
		{
			int mv = Static.MOVE(hSeleteSquare, sq);

			if (gd.legalMove(mv))
			{
				// this move may not be all right
				// all checking are done in humanDoneHandler()
				hSeleteSquare = 0;
				indicator.hideSelectIndicator();

				humanDoneHandler(mv);
			}
			else
			{
				if ((gd.pcSquare[sq] & Static.SIDE_TAG(sdHuman)) != 0)
				{
					// 原棋子不选了，换个子
					hSeleteSquare = sq;
					indicator.showSelectIndicator(hSeleteSquare);
					AppStatic.playSound(AppStatic.selectSound);
				}
				else
				{
					indicator.hideSelectIndicator();
					indicator.startErrAnim(sq);
					AppStatic.playSound(AppStatic.illegalSound);
				}
			}
		}
	}

	public final void getSquareLocRelativeToScreen(int[] result, int sq)
	{
		board.getSquareLocRelativeToScreen(result, sq);
	}

	private void setToken()
	{
		if (gd.sdPlayer == 0)
		{
			token.setBackgroundResource(R.drawable.token_red);
		}
		else
		{
			token.setBackgroundResource(R.drawable.token_black);
		}
	}

	
	public void adjust(int AILevel, int hintLevel)
	{
		this.AILevel = AILevel;
		this.hintLevel = hintLevel;
	}
	
	public int getAILevel()
	{
		return AILevel;
	}
	
	public int getHintLevel()
	{
		return hintLevel;
	}
	
	public int getSdHuman()
	{
		return sdHuman;
	}
	
	public int getEgIdx()
	{
		return egIdx;
	}
	
	/**
	 * Adds (AILevel + 1) * 100 times the result to the stored score and clamps it at 0. At AILevel
	 * 2, a win adds 300 and a draw adds 150, and a loss from a score of 100 leaves 0 rather than
	 * -200.
	 */
	private int calculateScore(float gameResult)
	{
		int result = (int)((AILevel + 1) * gameResult * 100);
		int score = ga.getScore();
		score += result;
		score = score > 0 ? score : 0;
		return score;
	}
	
	/**
	 * The weak reference keeps queued messages from holding the Game reachable.
	 */
	static class GameHandler extends Handler
	{
		
		public static final int AI_RETURN = 0;
		
		private final WeakReference<Game> hostWRef;
		
		public GameHandler(Game host)
		{
			hostWRef = new WeakReference<Game>(host);
		}
		
		public void handleMessage(Message msg)
		{
			Game host = hostWRef.get();
			
			switch (msg.what)
			{
				// When aiHint is set, the reply is a hint: the flag is cleared and the move is
				// played as the human's, which then hands the turn to the engine.
				case AI_RETURN:
					Log.e("msg received time", "" + System.currentTimeMillis());
					if (!host.aiHint)
					{
						host.aiReturnHandler(msg.arg1);
					}
					else
					{
						host.aiHint = false;
						host.humanDoneHandler(msg.arg1);
					}
					break;
				default:
					break;
			}
		}
	}
}
