/*
 * Base for the game's pop-up dialogs. A subclass supplies its view through inflateLayout and wires
 * that view's children in initLayoutElements. onCreate calls these in that order, then sets the
 * content view and passes the dialog with its type code to AppUtil.setDialogWrapContent. The byte
 * constants are shared codes; DialogWarning sends the warning result codes to
 * AppActivity.dialogHandler.
 */
package com.garrino.game.chess.popwin;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.garrino.game.R;
import com.garrino.game.chess.AppUtil;

public abstract class DialogBase extends Dialog {
	
	/**
	 * Null until onCreate assigns it, so subclasses may only use it from initLayoutElements
	 * onward.
	 */
	protected View layout;
	
	public static final byte MENU_RESULT_NEW = 20; 
	public static final byte MENU_RESULT_ADJUST = 21; 
	public static final byte MENU_RESULT_SETTING = 22; 
	public static final byte MENU_RESULT_EXIT = 23; 

	
	public static final byte WARNING_TYPE_EXIT_GAME = 0;
	public static final byte WARNING_TYPE_RETURN_MAINPAGE = 1;
	public static final byte WARNING_TYPE_CONTINUE_ENDGAME = 2;
	public static final byte WARNING_TYPE_CONTINUE_CLASSIC = 3;
	
	public static final byte WARNING_RESULT_EXIT_GAME_CONFIRMED = 10;
	public static final byte WARNING_RESULT_RETURN_MAINPAGE_CONFIRMED = 11;
	
	public static final byte WARNING_RESULT_CONTINUE_ENDGAME_CONFIRMED = 12;
	public static final byte WARNING_RESULT_CONTINUE_ENDGAME_REJECTED = 13;
	
	public static final byte WARNING_RESULT_CONTINUE_CLASSIC_CONFIRMED = 14;
	public static final byte WARNING_RESULT_CONTINUE_CLASSIC_REJECTED = 15;
	
	public static final byte NEW_RESULT = 30;
	public static final byte ADJUST_RESULT = 31;

	public static final byte ENDGAME_CHOOSER_RESULT = 32;

	
	/**
	 * Set once by the constructor and read only when onCreate calls setDialogWrapContent.
	 */
	private int type;

	
	protected abstract View inflateLayout();
	protected abstract void initLayoutElements();

	
	public DialogBase(Context context, int type) {
		super(context, R.style.MyDialog);
		this.type = type;
		// A tap outside the window does not close the dialog, so it closes through its own buttons
		// or the Back key.
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// If inflateLayout returns null, initLayoutElements and setContentView are both skipped,
		// but setDialogWrapContent still runs. initLayoutElements has to come after this
		// assignment because subclasses look up their children through layout.
		layout = inflateLayout();
		if(layout != null) {
			initLayoutElements();
			setContentView(layout);
		} 
		
		AppUtil.setDialogWrapContent(this, type);
	}
}
