/*
 * Shop dialog with a close button and four pay buttons, each shown with a price image. A tap on
 * pay button i calls activity.startPay with consts.cnchess_ids[i]. Every click on a wired button
 * then dismisses the dialog, close included.
 */
package com.garrino.game.chess.popwin;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.garrino.game.R;
import com.garrino.game.chess.AppActivity;
import com.garrino.game.chess.AppStatic;
import com.garrino.game.chess.AppUtil;
import com.garrino.game.web.consts;

public class DialogShop extends DialogBase {
	private AppActivity activity;
	
	/**
	 * These arrays run parallel by position: entry i lines up with SHOP_PRICE_INDEXES[i],
	 * SHOP_BTN_PAY_INDEXES[i] and consts.cnchess_ids[i]. Each of those needs at least four
	 * entries, or the loops throw ArrayIndexOutOfBoundsException.
	 */
	private int[] btn_pay_resids = 
		new int[]{R.id.shop_btn_pay_1, R.id.shop_btn_pay_2, 
				  R.id.shop_btn_pay_3, R.id.shop_btn_pay_4};
	
	private int[] btn_pay_prices = 
		new int[]{R.id.shop_price_1, R.id.shop_price_2, 
				  R.id.shop_price_3, R.id.shop_price_4};

	
	public DialogShop(Context context) {
		super(context, AppStatic.GAME_SHOP);
		activity = (AppActivity) context;
	}

	@Override
	protected View inflateLayout() {
		return getLayoutInflater().inflate(R.layout.shop, null);
	}

	@Override
	protected void initLayoutElements() {
		ClickListener clickListener = new ClickListener();

		initBtns(layout, R.id.shop_btn_close, 
				AppStatic.SHOP_BTN_CLOSE, clickListener);
		
		for(int i=0; i<btn_pay_prices.length; i++)
			initPrices(layout, btn_pay_prices[i], 
					AppStatic.SHOP_PRICE_INDEXES[i], i);
		
		for(int i=0; i<btn_pay_resids.length; i++)
			initBtns(layout, btn_pay_resids[i], 
					AppStatic.SHOP_BTN_PAY_INDEXES[i], clickListener);
	}
	
	/**
	 * Applies the layout parameters for the given index to the price image. Unlike the buttons, it
	 * attaches no listener.
	 */
	private void initPrices(View view, int id, int idx, int pos) {
		ImageView price = (ImageView) view.findViewById(id);
		AppUtil.setViewLayoutParams(price, idx, 0);
	}
	
	private void initBtns(View view, int id, int idx, ClickListener clickListener) {
		Button btn = (Button) view.findViewById(id);
		AppUtil.setViewLayoutParams(btn, idx, 0);
		btn.setOnClickListener(clickListener);
	}	

	
	private class ClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.shop_btn_close)
				System.out.println("shop close");

			// Matches the clicked id against the pay button ids. The close button matches none of
			// them, so it only logs and dismisses.
			for(int i=0; i<btn_pay_resids.length; i++)
				if(v.getId() == btn_pay_resids[i])
					activity.startPay(consts.cnchess_ids[i]);
			
			dismiss();
		}
	}
}
