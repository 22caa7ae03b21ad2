/*
 * Draws the hint count from GamePrefs.getHintTimes with the TAKEBACK_BITMAP digit images, starting
 * HINT_TIME_PADDING_X pixels in.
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

public class HintView extends View
{
	private Paint paint;
	private GamePrefs gamePrefs;

	public HintView(Context context, AttributeSet attrs)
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

		drawValue(canvas, AppStatic.TAKEBACK_BITMAP, gamePrefs.getHintTimes(), AppStatic.HINT_TIME_PADDING_X, 0);
	}

	/**
	 * Places digits from the lowest leftwards: for 123 with width w, it draws 3 at start_x + 1.5w,
	 * 2 at start_x + 0.5w and 1 at start_x - 0.5w, centred on a two-digit span.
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
