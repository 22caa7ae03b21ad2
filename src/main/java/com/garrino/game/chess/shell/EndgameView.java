/*
 * Shows the endgame set number and endgame number from GamePrefs as digit bitmaps, adding 1 to
 * each stored index. The set number is drawn at the top-left, and the endgame number at
 * ENDGAME_IDX_X and ENDGAME_IDX_Y.
 */
package com.garrino.game.chess.shell;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.garrino.game.chess.AppStatic;
import com.garrino.game.chess.util.GamePrefs;

public class EndgameView extends View
{
	private Paint paint;
	private GamePrefs gamePrefs;

	public EndgameView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		gamePrefs = new GamePrefs(context);

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);
	}

	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		drawUppercase(canvas, AppStatic.UPPERCASE_BITMAP, gamePrefs.getEgSetIdx() + 1);

		drawValue(canvas, AppStatic.ENDGAME_LEVEL_BITMAP, gamePrefs.getEgIdx() + 1, AppStatic.ENDGAME_IDX_X,
				AppStatic.ENDGAME_IDX_Y);
	}

	/**
	 * Values below 10 draw one digit bitmap. Larger values place the tens digit, the bitmap at
	 * index 10 and any nonzero units digit at 0, 1 and 1.9 character widths, so 23 draws bitmaps
	 * 2, 10 and 3, while 20 skips the units.
	 */
	private void drawUppercase(Canvas canvas, Bitmap[] bitmapArray, int value)
	{
		int tenCharIdx = 10;
		int unityDigit = value % 10;
		int tenDigit = value / 10;

		float charWidth = bitmapArray[0].getWidth();

		if (0 != tenDigit)
		{
			if (0 != unityDigit)
			{
				// 画个位
				canvas.drawBitmap(bitmapArray[unityDigit], 1.9f * charWidth, 0, paint);
			}

			// 画十
			canvas.drawBitmap(bitmapArray[tenCharIdx], charWidth, 0, paint);

			// 画十位
			canvas.drawBitmap(bitmapArray[tenDigit], 0, 0, paint);
		}
		else // tenDigit == 0
		{
			// 画个位
			canvas.drawBitmap(bitmapArray[unityDigit], 0, 0, paint);
		}

	}

	/**
	 * Draws from the lowest digit leftwards: for 42 with width w, the 2 lands at start_x + w and
	 * the 4 at start_x, and a single digit is shifted half a width right.
	 */
	private void drawValue(Canvas canvas, Bitmap[] bitmapArray, int value, int start_x, int start_y)
	{
		final int numDight = String.valueOf(value).length();

		int xOffset = 0;
		float width = bitmapArray[0].getWidth();

		do
		{
			xOffset += width;
			float left = start_x + (numDight * width) - xOffset - ((numDight - 2) * width / 2);

			canvas.drawBitmap(bitmapArray[value % 10], left, start_y, paint);
			value /= 10;
		} while (0 != value);
	}
}
