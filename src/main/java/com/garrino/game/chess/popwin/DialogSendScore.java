/*
 * Shows a dialog with a title and one confirm button. Pressing confirm calls
 * AppActivity.restartGame. Any click on a wired view then dismisses the dialog.
 */
package com.garrino.game.chess.popwin;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.garrino.game.R;
import com.garrino.game.chess.AppActivity;
import com.garrino.game.chess.AppStatic;
import com.garrino.game.chess.AppUtil;

public class DialogSendScore extends DialogBase {
	private AppActivity activity;
	
	public DialogSendScore(Context context) {
		super(context, AppStatic.GAME_SENDSCORE);
		// The cast throws ClassCastException unless the dialog is built from an AppActivity.
		activity = (AppActivity) context;
	}

	@Override
	protected View inflateLayout() {
		return getLayoutInflater().inflate(R.layout.sendscore, null);
	}

	@Override
	protected void initLayoutElements() {
		AppUtil.setViewLayoutParams(layout.findViewById(R.id.sendscore_title), 
				AppStatic.SENDSCORE_TITLE, 0);
		
		ClickListener clickListener = new ClickListener();

		initBtns(layout, R.id.sendscore_btn_confirm, 
				AppStatic.SENDSCORE_CONFIRM, clickListener);
	}
	
	/**
	 * Finds the button under the given view, applies the layout parameters for the given index,
	 * and attaches the shared listener.
	 */
	private void initBtns(View view, int id, int idx, ClickListener clickListener) {
		Button btn = (Button) view.findViewById(id);
		AppUtil.setViewLayoutParams(btn, idx, 0);
		btn.setOnClickListener(clickListener);
	}	
	
	private void onConfirm() {
		activity.restartGame();
	}
	
	
	private class ClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.sendscore_btn_confirm)
				onConfirm();
			
			// This runs after every click, whether or not the confirm branch ran.
			dismiss();
		}
	}
}
