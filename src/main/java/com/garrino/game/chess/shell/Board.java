/*
 * Draws the pieces of a 10-row, 9-column board from a private copy of the position, and converts
 * between squares and pixels. Until a rePaint method loads data, onDraw draws nothing of its own.
 * While animating is set, the last move's destination shows lastMVpcCaptured instead of the moved
 * piece; rePaintOldDataNoAnim clears that flag. The reversed flag is applied the same way to
 * drawing, pixel lookup and hit testing.
 */
package com.garrino.game.chess.shell;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.garrino.game.chess.AppStatic;
import com.garrino.game.chess.core.GameData;
import com.garrino.game.chess.core.Static;

public final class Board extends View
{
	private Paint paint;
	/**
	 * Board's own copy of the 256-entry position, indexed by square; null until the first load.
	 */
	private byte[] pcSquare;
	private int lastMove;
	private int lastMVpcCaptured;
	private boolean boardReversed;
	private boolean animating;

	public Board(Context context, AttributeSet attrs)
	{
		super(context, attrs);		
		
		boardReversed = false;
		animating = false;
		paint = new Paint();
	}
	
	protected void onDraw(Canvas canvas)
	{
		if (null == pcSquare)
		{
			super.onDraw(canvas);
			return;
		}

		super.onDraw(canvas);

		canvas.drawColor(0);

		drawChessPiece(canvas);
	}

	private final void drawChessPiece(Canvas canvas)
	{
		int to = Static.DST(lastMove);

		float startX = AppStatic.PIECE_X_OFFSET;
		float startY = AppStatic.PIECE_Y_OFFSET;

		// Rows 3 to 12 and columns 3 to 11 give the 10 by 9 playable squares. Each cell is one
		// step of PIECE_DELTA - ratio pixels, so column 4 of row 5 sits one step right and two
		// steps down from the offsets.
		for (int y = 3; y <= 12; y++)
		{
			for (int x = 3; x <= 11; x++)
			{
				int sq;

				if (boardReversed)
				{
					sq = Static.ROTATE_SQUARE(Static.COORD_XY(x, y));
				}
				else
				{
					sq = Static.COORD_XY(x, y);
				}

				int pc = pcSquare[sq];
				if (sq == to && animating)
				{
					pc = lastMVpcCaptured;
				}

				if (0 != pc)
				{
					canvas.drawBitmap(AppStatic.getPiece(pc), (int)startX, (int)startY, paint);
				}

				startX += AppStatic.PIECE_DELTA - AppStatic.ratio;
			}

			startX = AppStatic.PIECE_X_OFFSET;
			startY += AppStatic.PIECE_DELTA - AppStatic.ratio;
		}
	}

	public final void getSquareLocRelativeToBoard(int[] result, int sq)
	{
		if (boardReversed)
		{
			sq = Static.ROTATE_SQUARE(sq);
		}

		int cx = Static.FILE_X(sq);
		int cy = Static.RANK_Y(sq);

		result[0] = (int) (AppStatic.PIECE_X_OFFSET + ((cx - 3) * (AppStatic.PIECE_DELTA - AppStatic.ratio)));
		result[1] = (int) (AppStatic.PIECE_Y_OFFSET + ((cy - 3) * (AppStatic.PIECE_DELTA - AppStatic.ratio)));
	}

	/**
	 * Adds the offset stored at LOCATION[GAME_BOARD] to turn board coordinates into screen coordinates.
	 * Game.selectSquareAttempt subtracts the same offset.
	 */
	public final void getSquareLocRelativeToScreen(int[] result, int sq)
	{
		getSquareLocRelativeToBoard(result, sq);

		result[0] += AppStatic.LOCATION[AppStatic.GAME_BOARD][AppStatic.X];
		result[1] += AppStatic.LOCATION[AppStatic.GAME_BOARD][AppStatic.Y];
	}

	public int getSelectedSqIdx(float x, float y)
	{
		float xLeft = AppStatic.PIECE_X_OFFSET;
		float xRight = AppStatic.PIECE_X_OFFSET + AppStatic.PIECE_BOUND_X;
		float yTop = AppStatic.PIECE_Y_OFFSET;
		float yBottom = AppStatic.PIECE_Y_OFFSET + AppStatic.PIECE_BOUND_Y;

		// Taps outside the rectangle give -1, which Game.selectSquareAttempt ignores.
		if (x < xLeft || x > xRight || y < yTop || y > yBottom)
		{		
			return -1;
		}

		// Truncation picks the cell: a tap 2.5 steps from the left edge gives cx = 2 + 3 = 5.
		int cx = (int)((x - xLeft) / (AppStatic.PIECE_DELTA - AppStatic.ratio)) + 3;
		int cy = (int)((y - yTop) / (AppStatic.PIECE_DELTA - AppStatic.ratio)) + 3;

		int sq = Static.COORD_XY(cx, cy);

		if (boardReversed)
		{
			sq = Static.ROTATE_SQUARE(sq);
		}

		return sq;
	}

	private void loadData(final GameData gd, boolean takeback)
	{
		if (null == pcSquare)
		{
			pcSquare = new byte[256];
		}

		for (int i = 0; i < 256; i++)
		{
			pcSquare[i] = gd.pcSquare[i];
		}

		// A takeback stores the reversed move, whose destination is the square the piece returns
		// to. A captured piece of 0 keeps that square blank during the animation.
		lastMove = takeback ? (Static.REVERSE_MOVE(gd.getTakebackMV())) : gd.getLastMV();

		lastMVpcCaptured = takeback ? 0 : gd.getCaptured();
	}

	/**
	 * new board data, the last move is animated
	 */
	public final void rePaintNormalAnim(final GameData gd)
	{
		animating = true;
		loadData(gd, false);
		invalidate();
	}

	public final void rePaintTakebackAnim(final GameData gd)
	{
		animating = true;
		loadData(gd, true);
		invalidate();
	}

	/*
	 * there is new board data to be drawn without animation
	 */
	public final void rePaintNormalNoAnim(final GameData gd)
	{
		animating = false;
		loadData(gd, false);
		invalidate();
	}

	/*
	 * there is no new board data to be drawn, animation is off
	 */
	public final void rePaintOldDataNoAnim()
	{
		animating = false;
		invalidate();
	}

	/**
	 * Only takes effect on the next repaint, which Game.setupFinalize requests straight after.
	 */
	public final void setBoardOrientation(boolean reversed)
	{
		boardReversed = reversed;
	}
}
