/*
 * Checks purchases from the shop and from InApps. A shop button reaches buyGoods and an unpaid
 * result that grants nothing. A PAID result built by hand and passed to YSDKCallback then adds
 * that pack's hints and takebacks. The second test calls InApps' public methods and matches their
 * log lines.
 */
package com.garrino.game.chess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.garrino.game.R;
import com.garrino.game.chess.util.Config;
import com.garrino.game.chess.util.GamePrefs;
import com.garrino.game.extensions.InApps;
import com.garrino.game.mypay.MyPay;
import com.garrino.game.mypay.YSDKCallback;
import com.garrino.game.web.consts;
import com.tencent.ysdk.module.pay.PayRet;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The shop and InApps' public calls, through MyPay and the billing stand-in. */
public class BillingTest extends AppTestBase {

	@Test
	public void shopPayIsAnsweredUnpaidAndGrantsNothing() {
		AppActivity a = startApp();
		GamePrefs prefs = new GamePrefs(a);
		startGame(a, R.id.map_btn_primary);
		click(a, R.id.game_btn_shop);
		Dialog shop = ShadowDialog.getLatestDialog();
		// The third pay button uses index 2 of the id, name, hint and takeback tables; the price
		// logged for it is 60.
		shop.findViewById(R.id.shop_btn_pay_3).performClick();
		assertFalse(shop.isShowing());
		assertTrue(logged("buyGoods " + consts.cnchess_ids[2] + " " + consts.cnchess_names[2] + " 60") > 0);
		assertTrue(logged("onPayResult: state=" + PayRet.CANCELLED) > 0);
		assertEquals(Config.INIT_HINT_TIME, prefs.getHintTimes());
		assertEquals(Config.INIT_TAKEBACK_TIME, prefs.getTackbackTimes());

		PayRet paid = new PayRet();
		paid.state = PayRet.PAID;
		// The callback wraps the MyPay held in InApps' static myPay field. It stands in for the
		// store's answer, so the grant shows up in the same prefs.
		new YSDKCallback((MyPay) field(InApps.class, "myPay")).onPayResult(paid);
		assertEquals(Config.INIT_HINT_TIME + Config.pay_prop_hints[2], prefs.getHintTimes());
		assertEquals(Config.INIT_TAKEBACK_TIME + Config.pay_prop_takebacks[2], prefs.getTackbackTimes());
	}

	@Test
	public void inAppsPublicCalls() {
		AppActivity a = startApp();
		InApps inapps = (InApps) field(a, "inapps");
		inapps.startPay("{\"id\":\"gift\",\"name\":\"礼包\",\"desc\":\"d\",\"price\":\"1.5\","
				+ "\"callbackobj\":\"Obj\",\"callbackfun\":\"fun\"}");
		// The JSON price "1.5" is logged as 150, that is 1.5 × 100.
		assertTrue(logged("buyGoods gift 礼包 150") > 0);
		InApps.consume(consts.cnchess_ids[0]);
		assertTrue(logged("mtj consume: " + consts.cnchess_ids[0]) > 0);
		inapps.showVideo();
		assertTrue(logged("verify:true amount:3 name:金币") > 0);
		assertEquals(1, inapps.getPokerAmount(consts.cnchess_ids[0]));
	}
}
