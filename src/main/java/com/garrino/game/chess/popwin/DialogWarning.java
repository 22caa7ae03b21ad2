/*
 * Yes/no warning dialog whose title image and button pair depend on the warning type. The two
 * continue types wire abandon and continue. Every other type wires cancel and confirm. Each button
 * handler maps the type to a result code and sends it to ac.dialogHandler with a null second
 * argument, and every handled click then dismisses the dialog.
 */
package com.garrino.game.chess.popwin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.garrino.game.R;
import com.garrino.game.chess.AppActivity;
import com.garrino.game.chess.AppStatic;
import com.garrino.game.chess.AppUtil;

public class DialogWarning extends DialogBase {
	private AppActivity ac;
	/**
	 * DialogBase keeps its own private type, which receives GAME_WARNING, and this byte field is the warning
	 * type.
	 */
	private byte type;

	public DialogWarning(AppActivity ac, byte type) {
		super(ac, AppStatic.GAME_WARNING);
		this.ac = ac;
		this.type = type;
	}

	@Override
	protected View inflateLayout() {
		return getLayoutInflater().inflate(R.layout.warning, null);
	}

	@Override
	protected void initLayoutElements() {
		ClickListener clickListener = new ClickListener();

		initTitle(type);
		
		// Continue types wire abandon and continue, and other types wire cancel and confirm. Both
		// pairs reuse the cancel and confirm places, and the pair not wired gets no listener.
		if(type == DialogBase.WARNING_TYPE_CONTINUE_ENDGAME || 
			type == DialogBase.WARNING_TYPE_CONTINUE_CLASSIC) {
			initBtns(layout, R.id.warning_btn_abandon, 
					AppStatic.WARNING_CANCEL, clickListener);
			initBtns(layout, R.id.warning_btn_continue, 
					AppStatic.WARNING_CONFIRM, clickListener);
		} else {
			initBtns(layout, R.id.warning_btn_cancel, 
					AppStatic.WARNING_CANCEL, clickListener);
			initBtns(layout, R.id.warning_btn_confirm, 
					AppStatic.WARNING_CONFIRM, clickListener);
		}
	}
	
	/**
	 * An unknown type keeps the preset exit-game title, because the default branch leaves resid
	 * unchanged.
	 */
	private void initTitle(byte type) {
		ImageView warning_title = (ImageView) layout.findViewById(R.id.warning_title);
		AppUtil.setViewLayoutParams(warning_title, AppStatic.WARNING_TITLE, 0);
		int resid = R.drawable.warning_title_exitgame;
		switch(type) {
		case DialogBase.WARNING_TYPE_EXIT_GAME:
			resid = R.drawable.warning_title_exitgame;
			break;
		case DialogBase.WARNING_TYPE_RETURN_MAINPAGE:
			resid = R.drawable.warning_title_return_mainpage;
			break;
		case DialogBase.WARNING_TYPE_CONTINUE_ENDGAME:
			resid = R.drawable.warning_title_endgame_found;
			break;
		case DialogBase.WARNING_TYPE_CONTINUE_CLASSIC:
			resid = R.drawable.waring_title_classic_found;
			break;
		default:
			break;
		}
		warning_title.setBackgroundResource(resid);
	}
	
	private void initBtns(View view, int id, int idx, ClickListener clickListener) {
		Button btn = (Button) view.findViewById(id);
		AppUtil.setViewLayoutParams(btn, idx, 0);
		btn.setOnClickListener(clickListener);
	}	
	
	/**
	 * Confirm reports only for exit-game and return-to-main-page. For example, type 1 sends 11,
	 * and a continue type sends nothing.
	 */
	private void onConfirm() {
		if(type == DialogBase.WARNING_TYPE_EXIT_GAME)
			ac.dialogHandler(DialogBase.WARNING_RESULT_EXIT_GAME_CONFIRMED, null);
		if(type == DialogBase.WARNING_TYPE_RETURN_MAINPAGE)
			ac.dialogHandler(DialogBase.WARNING_RESULT_RETURN_MAINPAGE_CONFIRMED, null);
	}
	
	/**
	 * Abandon sends a rejected code: 15 for the classic type and 13 for the endgame type.
	 */
	private void onAbandon() {
		if(type == DialogBase.WARNING_TYPE_CONTINUE_CLASSIC)
			ac.dialogHandler(DialogBase.WARNING_RESULT_CONTINUE_CLASSIC_REJECTED, null);
		if(type == DialogBase.WARNING_TYPE_CONTINUE_ENDGAME)
			ac.dialogHandler(DialogBase.WARNING_RESULT_CONTINUE_ENDGAME_REJECTED, null);
	}
	
	/**
	 * Continue sends a confirmed code: 14 for the classic type and 12 for the endgame type.
	 */
	private void onContinue() {
		if(type == DialogBase.WARNING_TYPE_CONTINUE_CLASSIC)
			ac.dialogHandler(DialogBase.WARNING_RESULT_CONTINUE_CLASSIC_CONFIRMED, null);
		if(type == DialogBase.WARNING_TYPE_CONTINUE_ENDGAME)
			ac.dialogHandler(DialogBase.WARNING_RESULT_CONTINUE_ENDGAME_CONFIRMED, null);
	}
	
	/**
	 * Cancel sends no result, so the click handler's dismiss only closes the dialog.
	 */
	private void onCancel() {
	}
	
	
	private class ClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			switch(v.getId()) {
			case R.id.warning_btn_confirm:
				onConfirm();
				break;
			case R.id.warning_btn_abandon:
				onAbandon();
				break;
			case R.id.warning_btn_continue:
				onContinue();
				break;
			case R.id.warning_btn_cancel:
				onCancel();
				break;
			default:
				break;
			}
			
			// This runs after the result handler returns, so dialogHandler is called while the
			// dialog is still showing.
			dismiss();
		}
	}
}
