/*
 * Abstract base for a payment and platform bridge tied to an Activity: subclasses start payments,
 * log in, show more games, exit, and receive the Activity's lifecycle events. Results go back
 * through the IBillingHandler passed to the constructor, which also sets the shared context,
 * market and debug flag once.
 */
package com.garrino.game.web;

import android.app.Activity;
import android.content.Intent;

import com.garrino.game.web.model.MyPayInfo;
import com.garrino.game.web.model.Order;
import com.garrino.game.web.model.PayResult;
import com.garrino.game.web.model.User;

public abstract class PayBase {
	/**
	 * The empty default never survives construction, because the constructor overwrites it with
	 * whatever market is passed, null included.
	 */
	protected String market = "";
	protected Activity context;
	protected boolean debugMode;
	protected IBillingHandler billingHandler;
	
	public PayBase(Activity context, IBillingHandler billingHandler, String market, boolean debugMode) {
		this.context = context;
		this.billingHandler = billingHandler;
		this.market = market;
		this.debugMode = debugMode;
	}
	
	/**
	 * 启动支付
	 * @param cmd
	 */
	public abstract void startPay(String cmd);
	public abstract void startPay(MyPayInfo payInfo);
	
	/**
	 * 获取用户信息
	 */
	public abstract void login();
	
	/**
	 * 更多游戏
	 */
	public abstract void moreGame();
	
	/**
	 * 退出游戏
	 */
	public abstract void exitGame();
	
	/**
	 * These hooks share names with the Activity callbacks, and the base class calls none of them
	 * itself.
	 */
	public abstract void onDestroy();
	public abstract void onPause();
	public abstract void onResume();
	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
	public abstract void onRestart();
	public abstract void onStop();
	public abstract void onNewIntent(Intent intent);
	
	
	/**
	 * Both onProductPurchased overloads share a name, so the argument type (PayResult or Order)
	 * decides which one runs.
	 */
	public interface IBillingHandler {
		
		/**
		 * 付款成功
		 * 
		 * @param payResult
		 */
		public void onProductPurchased(PayResult payResult);
		
		/**
		 * 订单结果回调
		 * 
		 * @param order
		 */
		public void onProductPurchased(Order order);
		/**
		 * 支付接口出错
		 * 
		 * @param ret
		 *            错误码
		 */
		public void onBillingError(int ret);
		
		/**
		 * 获取用户信息
		 * @param user
		 */
		public void onGetUserInfo(User user);
	}

}
