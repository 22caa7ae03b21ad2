/*
 * TextView that centres its text in each of its three constructors and carries an int key that
 * callers set and read back.
 */
package com.garrino.game.chess.popwin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public final class ListViewLabel extends TextView {
	/**
	 * Stays 0 until setReturnKey is called.
	 */
	private int returnKey;
	
	public ListViewLabel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setGravity(Gravity.CENTER);
	}
	public ListViewLabel(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setGravity(Gravity.CENTER);
	}
	public ListViewLabel (Context context) {
		super (context);
		this.setGravity(Gravity.CENTER);
	}
	
	public void setReturnKey(int key) {
		this.returnKey = key;
	}
	
	public int getReturnKey() {
		return this.returnKey;
	}
}
