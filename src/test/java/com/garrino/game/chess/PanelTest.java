/*
 * Opens the in-game option panel and checks that each button closes it before acting. The buttons
 * tested are close, restart to the opening board, main menu behind a warning, settings and share.
 * The settings tests flip toggles in DialogSetting: confirm stores them in GamePrefs and
 * AppStatic, while cancel and back drop the changes.
 */
package com.garrino.game.chess;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;

import com.garrino.game.R;
import com.garrino.game.chess.core.GameData;
import com.garrino.game.chess.popwin.DialogSetting;
import com.garrino.game.chess.shell.Game;
import com.garrino.game.chess.util.Config;
import com.garrino.game.chess.util.GamePrefs;
import com.garrino.game.web.consts;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The game's option panel and what it opens: settings and share. */
public class PanelTest extends AppTestBase {

	private static void option(AppActivity a, int button) {
		click(a, R.id.game_btn_option);
		click(a, button);
		// Every option button is expected to close the panel, seen as its close button leaving the
		// view tree.
		assertNull(a.findViewById(R.id.option_btn_close));
	}

	private static Dialog settings(AppActivity a) {
		option(a, R.id.option_btn_setting);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof DialogSetting);
		return d;
	}

	@Test
	public void optionPanelButtons() {
		AppActivity a = startApp();
		Game g = startGame(a, R.id.map_btn_primary);
		option(a, R.id.option_btn_close);
		tap(a, sq(4, 10));
		tap(a, sq(7, 10));
		option(a, R.id.option_btn_restart);
		GameData fresh = new GameData();
		fresh.setupNew(null);
		assertArrayEquals(fresh.pcSquare, g.gd.pcSquare);
		assertTrue(g.humanTurn);

		option(a, R.id.option_btn_main);
		dialogClick(R.id.warning_btn_confirm);
		assertNotNull(a.findViewById(R.id.main_menu_btn_start));
	}

	@Test
	public void settingsStoreOnConfirmAndDiscardOnCancel() {
		AppActivity a = startApp();
		GamePrefs prefs = new GamePrefs(a);
		Game g = startGame(a, R.id.map_btn_primary);
		Dialog d = settings(a);
		// The music row and the left buttons for sound and animation switch all three off, as the
		// checks after confirm show.
		d.findViewById(R.id.layout_setting_music).performClick();
		d.findViewById(R.id.setting_btn_sound_left).performClick();
		d.findViewById(R.id.setting_btn_animation_left).performClick();
		d.findViewById(R.id.setting_btn_confirm).performClick();
		assertFalse(d.isShowing());
		assertFalse(prefs.getMusic() || prefs.getSound() || prefs.getAnimation());
		assertFalse(AppStatic.bgMusic || AppStatic.gameSound);
		tap(a, sq(4, 10));
		// touch does not run the looper, so the piece's animation can be read before it plays;
		// with animation off its duration is 0.
		touch(a, sq(7, 10));
		assertEquals("no slide", 0, a.findViewById(R.id.game_iv_pc).getAnimation().getDuration());
		waitUntil(() -> g.humanTurn);

		d = settings(a);
		// Changes that are cancelled, or left with back, never reach prefs: music and sound stay
		// off.
		d.findViewById(R.id.setting_btn_music_right).performClick();
		d.findViewById(R.id.setting_btn_cancel).performClick();
		d = settings(a);
		d.findViewById(R.id.layout_setting_sound).performClick();
		d.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(d.isShowing());
		assertFalse(prefs.getMusic() || prefs.getSound());
	}

	@Test
	public void shareSendsScoreRankAndAddress() {
		AppActivity a = startApp();
		startGame(a, R.id.map_btn_primary);
		// Share starts a chooser around an ACTION_SEND intent. Its text holds the initial score
		// and rank 10000, and it ends with the share URL.
		option(a, R.id.option_btn_share);
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("我获得了" + Config.INIT_SCORE + "分") && text.contains("江湖排名10000位")
				&& text.endsWith(consts.getShareUrl()));
	}
}
