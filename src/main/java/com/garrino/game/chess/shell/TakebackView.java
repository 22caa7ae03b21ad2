/*
 * Draws the remaining takeback count, read from preferences on each draw, as gray antialiased
 * digit bitmaps shifted right by the hint padding.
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

public class TakebackView extends View {
	private GamePrefs gamePrefs = null;
	private Paint paint = null;

	public TakebackView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.gamePrefs = new GamePrefs(context);
		this.paint = new Paint();
		this.paint.setAntiAlias(true);
		this.paint.setColor(Color.GRAY);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawValue(canvas, AppStatic.TAKEBACK_BITMAP, this.gamePrefs.getTackbackTimes(),
				AppStatic.HINT_TIME_PADDING_X, 0);
	}
	
	private void drawValue(Canvas canvas, Bitmap[] bmps, int value, int dx, int dy)
	{
		int len = String.valueOf(value).length();
		int x = 0, y = dy, cw = 0;
		float nx = 0;
		do
		{
			x += cw = bmps[0].getWidth();
			// The (len - 2) term centres the number on a two-digit-wide box starting at dx. With
			// cw 20, a one-digit value is drawn at dx + 10, and a two-digit value puts its digits
			// at dx + 20 and dx.
			nx = dx + len * cw - x - (len - 2) * cw / 2.0f;
			canvas.drawBitmap(bmps[value % 10], nx, y, this.paint);
			value /= 10;
		} while (value != 0);
	}
}
