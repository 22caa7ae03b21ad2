/*
 * Covers the welcome screen of a freshly started activity. It checks the exit warning from back
 * and from the exit button, and the about panel blocking the menu buttons until it closes. It also
 * checks that the more-games button opens nothing and that the push gift can be taken or closed.
 * Push data is set with Config.loadPushData before startApp so that the panel is there at launch.
 */
package com.garrino.game.chess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.garrino.game.R;
import com.garrino.game.chess.util.Config;
import com.garrino.game.chess.util.GamePrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The welcome screen: exit, about, more games, the push gift and its back key. */
public class MainScreenTest extends AppTestBase {

	@Test
	public void exitAsksThenFinishes() {
		AppActivity a = startApp();
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		// Cancel closes the warning and leaves the activity running; only confirm from the exit
		// button finishes it.
		assertFalse(dialogClick(R.id.warning_btn_cancel).isShowing());
		assertFalse(a.isFinishing());
		click(a, R.id.main_menu_btn_exit);
		dialogClick(R.id.warning_btn_confirm);
		assertTrue(a.isFinishing());
	}

	@Test
	public void aboutSlidesInAndCloses() {
		AppActivity a = startApp();
		click(a, R.id.main_menu_btn_about);
		assertNotNull(a.findViewById(R.id.about_btn_close));
		click(a, R.id.main_menu_btn_start);
		assertNull("main buttons wait while the panel is open", a.findViewById(R.id.map_btn_primary));
		click(a, R.id.about_btn_close);
		assertNull(a.findViewById(R.id.about_btn_close));
		click(a, R.id.main_menu_btn_start);
		assertNotNull(a.findViewById(R.id.map_btn_primary));
	}

	@Test
	public void moreGamesLeavesTheScreenAsItIs() {
		AppActivity a = startApp();
		ShadowDialog.reset();
		click(a, R.id.main_menu_btn_more);
		// Neither an activity start nor a dialog follows the tap; the reset beforehand lets any
		// new dialog show up as the latest.
		assertNull(shadowOf(a).getNextStartedActivity());
		assertNull(ShadowDialog.getLatestDialog());
		assertNotNull(a.findViewById(R.id.main_menu_btn_start));
	}

	@Test
	public void pushGiftAddsTakebacksAndHints() {
		Config.loadPushData(3, 2, 1, 0);
		AppActivity a = startApp();
		GamePrefs prefs = new GamePrefs(a);
		click(a, R.id.push_btn_get);
		// This push data grants 2 takebacks and 1 hint on top of the initial counts, as the toast
		// text says.
		assertEquals(Config.INIT_TAKEBACK_TIME + 2, prefs.getTackbackTimes());
		assertEquals(Config.INIT_HINT_TIME + 1, prefs.getHintTimes());
		assertEquals("获得2次悔棋和1次提示", ShadowToast.getTextOfLatestToast());
		assertNull(a.findViewById(R.id.push_btn_get));

		Config.loadPushData(2, 0, 4, 0);
		a = startApp();
		click(a, R.id.push_btn_close);
		assertNull(a.findViewById(R.id.push_btn_get));
		// Closing the panel grants nothing: hints stay at the first gift's total, and the push
		// type is cleared to 0.
		assertEquals(Config.INIT_HINT_TIME + 1, prefs.getHintTimes());
		assertEquals(0, Config.pushType);
	}
}
