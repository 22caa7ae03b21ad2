/*
 * Plays games against the engine by tapping the activity. Each test compares the board with a
 * fresh GameData.setupNew(null) opening and checks the humanTurn flag, stored prefs (score, hints,
 * takebacks, endgame indices) and whichever dialog or panel is on top. The engine answers on real
 * threads, so a move is followed by waitUntil on humanTurn and sdPlayer. Helpers move the cannon,
 * press back, leave with a confirm and resume a stored game through the warning dialog.
 */
package com.garrino.game.chess;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.garrino.game.R;
import com.garrino.game.chess.core.GameData;
import com.garrino.game.chess.core.Static;
import com.garrino.game.chess.popwin.DialogSendScore;
import com.garrino.game.chess.popwin.DialogShop;
import com.garrino.game.chess.popwin.DialogWarning;
import com.garrino.game.chess.shell.Game;
import com.garrino.game.chess.util.Config;
import com.garrino.game.chess.util.GamePrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A game against the engine from the welcome screen: moves, takeback, hint, its end, save and resume. */
public class GameTest extends AppTestBase {
	/**
	 * The piece code expected on the cannon's destination: side 0's tag plus 5.
	 */
	private static final int RED_CANNON = Static.SIDE_TAG(0) + 5;

	private static byte[] opening() {
		GameData gd = new GameData();
		gd.setupNew(null);
		return gd.pcSquare.clone();
	}

	/** The human plays the central cannon and waits for the engine's answer. */
	private static void centralCannon(AppActivity a, Game g) {
		tap(a, sq(4, 10));
		tap(a, sq(7, 10));
		assertEquals(RED_CANNON, g.gd.pcSquare[sq(7, 10)]);
		assertFalse(g.humanTurn);
		// The engine has answered once it is the human's turn again with side 0 to move.
		waitUntil(() -> g.humanTurn && g.gd.sdPlayer == 0);
	}

	private static boolean back(AppActivity a) {
		boolean done = a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(0);
		return done;
	}

	/** Back, then confirm leaving the game. */
	private static void leave(AppActivity a) {
		back(a);
		dialogClick(R.id.warning_btn_confirm);
	}

	private static Game resume(AppActivity a, int menuButton) {
		click(a, menuButton);
		assertTrue(ShadowDialog.getLatestDialog() instanceof DialogWarning);
		dialogClick(R.id.warning_btn_continue);
		return game(a);
	}

	@Test
	public void fullGameAgainstTheEngine() {
		AppActivity a = startApp();
		Game g = startGame(a, R.id.map_btn_primary);
		assertArrayEquals(opening(), g.gd.pcSquare);
		assertTrue(g.humanTurn);

		tap(a, sq(7, 7));
		View err = a.findViewById(R.id.game_iv_err);
		int[] loc = new int[2];
		g.getSquareLocRelativeToScreen(loc, sq(7, 7));
		// The error image is placed at the x of the tapped empty square, read through the same
		// getSquareLocRelativeToScreen that the taps use.
		assertEquals("an empty square flashes", loc[0], ((AbsoluteLayout.LayoutParams) err.getLayoutParams()).x);
		tap(a, sq(4, 10));
		assertEquals(View.VISIBLE, a.findViewById(R.id.game_iv_select).getVisibility());
		tap(a, sq(7, 10));
		waitUntil(() -> g.humanTurn);
		int reply = g.gd.getLastMV();
		// Masking the piece on the reply's destination with side 1's tag shows that the engine
		// moved a black piece.
		assertTrue("the engine moved black", (g.gd.pcSquare[Static.DST(reply)] & Static.SIDE_TAG(1)) != 0);

		setPosition(g, RED_MATES_IN_ONE);
		// The piece at (6, 12) has code SIDE_TAG(0); its move to (7, 12) is refused with the check
		// toast and leaves it on its square.
		tap(a, sq(6, 12));
		tap(a, sq(7, 12));
		assertEquals("这将导致将军", ShadowToast.getTextOfLatestToast());
		assertEquals(Static.SIDE_TAG(0), g.gd.pcSquare[sq(6, 12)]);

		winByMate(a);
		assertEquals(Config.INIT_SCORE + 100, new GamePrefs(a).getScores());
		assertEquals("a full game leaves the endgame level", 0, new GamePrefs(a).getEgIdx());
		assertEquals(R.drawable.settle_logo_win, background(a.findViewById(R.id.settle_logo)));
		click(a, R.id.settle_btn_cancel);
		assertNotNull(a.findViewById(R.id.main_menu_btn_start));
	}

	@Test
	public void engineMatesAndTheSettlePanelOffersANewGame() {
		AppActivity a = startApp();
		new GamePrefs(a).setScores(0);
		Game g = startGame(a, R.id.map_btn_primary);
		setPosition(g, "5k3/9/2P6/9/r8/9/9/9/8r/4K4 w");
		// The human's step from (5, 5) to (5, 4) leaves the engine a mate, and its last move lands
		// on (3, 12).
		tap(a, sq(5, 5));
		tap(a, sq(5, 4));
		waitUntil(() -> a.findViewById(R.id.settle_btn_confirm) != null);
		assertEquals(sq(3, 12), Static.DST(g.gd.getLastMV()));
		assertEquals(R.drawable.settle_logo_fail, background(a.findViewById(R.id.settle_logo)));

		click(a, R.id.settle_btn_confirm);
		assertTrue(ShadowDialog.getLatestDialog() instanceof DialogSendScore);
		// The score was 0 before the loss; confirming opens the send-score dialog and stores
		// Config.SEND_SCORE.
		assertEquals(Config.SEND_SCORE, new GamePrefs(a).getScores());
		dialogClick(R.id.sendscore_btn_confirm);
		assertArrayEquals(opening(), g.gd.pcSquare);
		assertTrue(g.humanTurn && !g.gameOver);
	}

	@Test
	public void takebackUndoesTwoMovesAndCostsOne() {
		AppActivity a = startApp();
		GamePrefs prefs = new GamePrefs(a);
		Game g = startGame(a, R.id.map_btn_primary);
		centralCannon(a, g);
		// With no takebacks left, the button opens the shop and keeps the moves, seen as a
		// non-zero last move.
		prefs.setTakebackTimes(0);
		click(a, R.id.game_btn_takeback);
		assertTrue(ShadowDialog.getLatestDialog() instanceof DialogShop);
		ShadowDialog.getLatestDialog().dismiss();
		assertNotEquals(0, g.gd.getLastMV());

		prefs.setTakebackTimes(Config.INIT_TAKEBACK_TIME);
		click(a, R.id.game_btn_takeback);
		// One takeback removes the human's and the engine's moves together, giving the opening
		// with last move 0.
		waitUntil(() -> g.humanTurn && prefs.getTackbackTimes() == Config.INIT_TAKEBACK_TIME - 1);
		assertArrayEquals(opening(), g.gd.pcSquare);
		assertEquals(0, g.gd.getLastMV());
	}

	@Test
	public void hintPlaysTheHumansMoveAndCostsOne() {
		AppActivity a = startApp();
		GamePrefs prefs = new GamePrefs(a);
		Game g = startGame(a, R.id.map_btn_primary);
		click(a, R.id.game_btn_hint);
		tap(a, sq(4, 10));
		tap(a, sq(7, 10));
		// While a hint is pending, taps move nothing; the hint plays red's move and the engine
		// replies afterwards.
		assertArrayEquals("a move waits for the hint", opening(), g.gd.pcSquare);
		waitUntil(() -> g.gd.sdPlayer == 1);
		assertEquals(Config.INIT_HINT_TIME - 1, prefs.getHintTimes());
		assertTrue("red moved", (g.gd.pcSquare[Static.DST(g.gd.getLastMV())] & Static.SIDE_TAG(0)) != 0);
		waitUntil(() -> g.humanTurn && g.gd.sdPlayer == 0);

		prefs.setHintTimes(0);
		click(a, R.id.game_btn_hint);
		assertTrue(ShadowDialog.getLatestDialog() instanceof DialogShop);
	}

	/** A quick finger: Option and Restart before the main looper runs anything; then a few seconds pass. */
	private static void restartAtOnce(AppActivity a) {
		// Both clicks come before any idle, so the move or hint they follow is still queued at the
		// restart. waitUntil then idles the looper in 50 ms steps for one second of wall time.
		assertTrue(a.findViewById(R.id.game_btn_option).performClick());
		assertTrue(a.findViewById(R.id.option_btn_restart).performClick());
		long end = System.nanoTime() + 1_000_000_000L;
		waitUntil(() -> System.nanoTime() > end);
	}

	@Test
	public void restartAtOnceAfterAMoveOrAHintDropsTheOldTurn() {
		AppActivity a = startApp();
		GamePrefs prefs = new GamePrefs(a);
		Game g = startGame(a, R.id.map_btn_primary);
		tap(a, sq(10, 12));
		tap(a, sq(9, 10));
		assertFalse(g.humanTurn);
		restartAtOnce(a);
		assertArrayEquals(opening(), g.gd.pcSquare);
		assertTrue(g.humanTurn && g.gd.sdPlayer == 0);

		assertTrue(a.findViewById(R.id.game_btn_hint).performClick());
		restartAtOnce(a);
		assertArrayEquals(opening(), g.gd.pcSquare);
		// The hint cut off by the restart was not charged.
		assertEquals(Config.INIT_HINT_TIME, prefs.getHintTimes());
		centralCannon(a, g);
	}

	@Test
	public void leftGameIsStoredAndResumedOrAbandoned() {
		AppActivity a = startApp();
		Game g = startGame(a, R.id.map_btn_senior);
		centralCannon(a, g);
		byte[] played = g.gd.pcSquare.clone();
		// Pausing the activity stores the game, as savedGameExisted with 1 then reports.
		controller.pause().resume();
		assertTrue(AppUtil.savedGameExisted(a, 1));

		leave(a);
		Game resumed = resume(a, R.id.main_menu_btn_start);
		assertArrayEquals(played, resumed.gd.pcSquare);
		assertEquals(0, resumed.gd.sdPlayer);
		assertTrue(resumed.humanTurn);
		assertEquals("the senior hint level", 3, resumed.getHintLevel());

		click(a, R.id.game_btn_hint);
		leave(a);
		// Idling past Game.DELAY_TURN_TO_PC lets any turn queued before leaving run out before the
		// game is resumed.
		idle(Game.DELAY_TURN_TO_PC);
		resumed = resume(a, R.id.main_menu_btn_start);
		tap(a, sq(3, 9));
		tap(a, sq(3, 8));
		assertFalse(resumed.humanTurn);
		leave(a);
		idle(Game.DELAY_TURN_TO_PC);

		click(a, R.id.main_menu_btn_start);
		dialogClick(R.id.warning_btn_abandon);
		assertNotNull(a.findViewById(R.id.map_btn_primary));
		assertFalse(AppUtil.savedGameExisted(a, 1));
		assertTrue(back(a));
		assertNotNull("back on the map goes to the welcome screen", a.findViewById(R.id.main_menu_btn_start));
	}

	@Test
	public void endgameResumedAfterARestartAndLeftBeforeItsSettlePanel() {
		AppActivity a = startApp();
		GamePrefs prefs = new GamePrefs(a);
		prefs.setEgSetIdx(6);
		prefs.setEgIdx(100);
		click(a, R.id.main_menu_btn_endgame);
		click(a, R.id.map_btn_senior);
		// The activity is destroyed and started again, so the endgame in progress must be resumed
		// from storage.
		controller.pause().stop().destroy();

		a = startApp();
		resume(a, R.id.main_menu_btn_endgame);
		mate(a);
		leave(a);
		// Leaving before the settle panel's delay still stores the win: level 100 of set 6 becomes
		// 101.
		idle(AppStatic.DELAY_TO_SHOW_SETTLE_DIALOG);
		assertEquals(6, prefs.getEgSetIdx());
		assertEquals(101, prefs.getEgIdx());

		click(a, R.id.main_menu_btn_endgame);
		click(a, R.id.map_btn_senior);
		int red = sq(3, 3);
		// Scans up from (3, 3) to the first square holding a red piece, so the tap does not depend
		// on the next level's layout.
		while ((game(a).gd.pcSquare[red] & Static.SIDE_TAG(0)) == 0) {
			red++;
		}
		tap(a, red);
		assertEquals("the next game takes taps", View.VISIBLE, a.findViewById(R.id.game_iv_select).getVisibility());
	}

	@Test
	public void backClosesTheTopLayerFirst() {
		// Non-zero push data opens the push panel on the welcome screen, and back closes it first;
		// the data is zeroed again before going on.
		Config.loadPushData(1, 1, 0, 0);
		AppActivity a = startApp();
		assertTrue(back(a));
		assertNull("push panel closed", a.findViewById(R.id.push_btn_get));
		Config.loadPushData(0, 0, 0, 0);
		click(a, R.id.main_menu_btn_start);
		assertTrue(back(a));
		assertNotNull("map back to welcome", a.findViewById(R.id.main_menu_btn_start));

		startGame(a, R.id.map_btn_primary);
		click(a, R.id.game_btn_option);
		back(a);
		assertNull(a.findViewById(R.id.option_btn_close));
		// Cleared so that the latest dialog afterwards can only be the one this back opens.
		ShadowDialog.reset();
		back(a);
		assertTrue(ShadowDialog.getLatestDialog() instanceof DialogWarning);
		ShadowDialog.getLatestDialog().dismiss();

		winByMate(a);
		back(a);
		assertNull(a.findViewById(R.id.settle_btn_cancel));
		assertNotNull(a.findViewById(R.id.main_menu_btn_start));
	}
}
