/*
 * Places and shows overlay image views on top of board squares: a selection marker, two markers
 * for a move's source and destination, a fading error marker and a sliding piece image. Each
 * placement asks the Game for a square's screen coordinates and gives the view absolute layout
 * params at that point. When the piece slide ends it calls back into the Game through pcAnimDone,
 * and stopAnim cancels the most recent slide.
 */
package com.garrino.game.chess.shell;

import android.graphics.Bitmap;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.garrino.game.chess.AppStatic;
import com.garrino.game.chess.core.Static;

public final class Indicator {
	/**
	 * These are slots in imgGroup, so the array passed in needs at least five views, one for each
	 * index from 0 to 4.
	 */
	public static final byte ERR_IDX = 0;
	public static final byte PC_IDX = 1;
	public static final byte SRC_IDX = 2;
	public static final byte DST_IDX = 3;
	public static final byte SELECT_IDX = 4;
	
	private ImageView[] imgGroup = null;
	private Animation errAnim = null;
	private Animation pcAnim = null;
	private Game game = null;
	
	/**
	 * Hides every view first, then gives each slot except PC_IDX a fixed bitmap. The piece slot
	 * gets its image on each move in startMoveAnim. The error fade takes opacity from 1 down to 0
	 * over 300 ms.
	 */
	public Indicator(Game game, ImageView[] imgGroup) {
		this.game = game;
		this.imgGroup = imgGroup;
		for (ImageView indicator : this.imgGroup) {
			indicator.setVisibility(ImageView.INVISIBLE);
		}
		this.errAnim = new AlphaAnimation(1, 0);
		this.errAnim.setDuration(300);
		this.imgGroup[ERR_IDX].setImageBitmap(AppStatic.ERR_BITMAP);
		this.imgGroup[SRC_IDX].setImageBitmap(AppStatic.SELECTED_BITMAP);
		this.imgGroup[DST_IDX].setImageBitmap(AppStatic.SELECTED_BITMAP);   
		this.imgGroup[SELECT_IDX].setImageBitmap(AppStatic.SELECTED_BITMAP);
	}
	
	public void showSelectIndicator(int sq) {
		setIndicatorLocation(sq, this.imgGroup[SELECT_IDX]);		
		this.imgGroup[SELECT_IDX].setVisibility(ImageView.VISIBLE);
	}
	
	public void hideSelectIndicator() {
		this.imgGroup[SELECT_IDX].setVisibility(ImageView.INVISIBLE);
	}
	
	public void showMoveIndicator(int mv) {
		// A source or destination square of zero hides both move markers instead of placing them.
		if (Static.SRC(mv) == 0 || Static.DST(mv) == 0) {
			hideMoveIndicator();
			return;
		}
		setIndicatorLocation(Static.SRC(mv), this.imgGroup[SRC_IDX]);
		setIndicatorLocation(Static.DST(mv), this.imgGroup[DST_IDX]);
		this.imgGroup[SRC_IDX].setVisibility(ImageView.VISIBLE);
		this.imgGroup[DST_IDX].setVisibility(ImageView.VISIBLE);
	}
	
	public void hideMoveIndicator() {
		this.imgGroup[SRC_IDX].setVisibility(ImageView.INVISIBLE);
		this.imgGroup[DST_IDX].setVisibility(ImageView.INVISIBLE);
	}
	
	/**
	 * Each overlay, the piece image included, takes the selection bitmap's width and height,
	 * wherever the view is placed.
	 */
	private void setIndicatorLocation(int sq, ImageView view)
	{
		int[] loc = new int[2];
		this.game.getSquareLocRelativeToScreen(loc, sq);
		view.setLayoutParams(new AbsoluteLayout.LayoutParams(
				AppStatic.SELECTED_BITMAP.getWidth(),
				AppStatic.SELECTED_BITMAP.getHeight(),
				loc[0],	loc[1]));
	}
	
	public void startErrAnim(int sq) {
		setIndicatorLocation(sq, this.imgGroup[ERR_IDX]);
		// The listener is set again on every call. When the fade ends it hides the error view,
		// because the alpha animation does not keep the view faded once it finishes.
		this.errAnim.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				imgGroup[ERR_IDX].setVisibility(ImageView.INVISIBLE);
			}
		});
		this.imgGroup[ERR_IDX].setVisibility(ImageView.VISIBLE);
		this.imgGroup[ERR_IDX].startAnimation(this.errAnim);
	}
	
	public void startMoveAnim(int mv, Bitmap img) {
		this.imgGroup[PC_IDX].setImageBitmap(img);
		int[] src = new int[2];
		int[] dst = new int[2];
		this.game.getSquareLocRelativeToScreen(src, Static.SRC(mv));
		this.game.getSquareLocRelativeToScreen(dst, Static.DST(mv));
		// The view starts on the source square and the translation moves it by the difference
		// between the two points. For example, source (40, 80) and destination (120, 80) give
		// deltas of (80, 0).
		setIndicatorLocation(Static.SRC(mv), this.imgGroup[PC_IDX]);
		this.imgGroup[PC_IDX].setVisibility(ImageView.VISIBLE);
		this.pcAnim = new TranslateAnimation(0, dst[0] - src[0], 0, dst[1] - src[1]);
		// With animation off the slide takes no time, so pcAnimDone still runs at its end.
		this.pcAnim.setDuration(AppStatic.animation ? 400 : 0);
		this.pcAnim.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				// The Game is told the slide is done before the piece view is hidden.
				game.pcAnimDone();
				imgGroup[PC_IDX].setVisibility(ImageView.INVISIBLE);
			}
		});
		this.imgGroup[PC_IDX].startAnimation(this.pcAnim);
	}
	
	public void stopAnim() {
		// This is null until the first slide has started. Only the latest slide is cancelled,
		// because each move replaces pcAnim.
		if (pcAnim != null) {
			pcAnim.cancel();
			pcAnim.reset();
		}
	}
}
