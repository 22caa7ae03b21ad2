/*
 * Draws the saved score and rank as rows of digit bitmaps. The score row is at y 0 and the rank
 * row is at the y from the layout table.
 */
package com.garrino.game.chess.shell;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.garrino.game.chess.AppStatic;
import com.garrino.game.chess.util.GamePrefs;

public class SettleScoreView extends View {
	private GamePrefs gamePrefs;
	private Paint paint;
	
	public SettleScoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gamePrefs = new GamePrefs(context);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawScore(canvas);
		drawRank(canvas);
	}
	
	private void drawScore(Canvas canvas) {
		int score = gamePrefs.getScores();
		int scoreLen = getLength(score);
		int x = 0, y = 0, cw = 0;
		float nx = 0;
		// Digits are drawn from the least significant one, right to left. With four digits of
		// width 20, they land at x 60, 40, 20, then 0. The do-while still draws one digit when the
		// value is 0.
		do {
			x += cw = AppStatic.SETTLE_SCORE_BITMAP[0].getWidth();
			nx = scoreLen * cw - x;
			canvas.drawBitmap(AppStatic.SETTLE_SCORE_BITMAP[score % 10], nx, y, paint);
			score /= 10;
		} while (score != 0);
	}
	
	private void drawRank(Canvas canvas) {
		int rank = gamePrefs.getRank();
		int rankLen = getLength(rank);
		int x = 0, cw = 0;
		float nx = 0, y = 0;
		do {
			x += cw = AppStatic.SETTLE_SCORE_BITMAP[0].getWidth();
			nx = rankLen * cw - x;
			// Every rank digit shares the same y, read from the SETTLE_RANK entry of
			// AppStatic.LOCATION.
			y = AppStatic.LOCATION[AppStatic.SETTLE_RANK][AppStatic.Y];
			canvas.drawBitmap(AppStatic.SETTLE_SCORE_BITMAP[rank % 10], nx, y, paint);
			rank /= 10;
		} while (rank != 0);
	}
	
	private int getLength(int num) {
		return String.valueOf(num).length();
	}
}
