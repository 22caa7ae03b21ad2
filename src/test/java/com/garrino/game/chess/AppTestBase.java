package com.garrino.game.chess;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.garrino.game.R;
import com.garrino.game.chess.core.Static;
import com.garrino.game.chess.shell.Game;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import webservice.WebService;

/**
 * Starts AppActivity on a 720x1280 screen with the game-server stand-in on a free local port, and
 * drives it as a user would: taps, waits and the main looper's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
	protected static HttpServer server;
	protected ActivityController<AppActivity> controller;

	@BeforeClass
	public static void startServer() throws Exception {
		server = WebService.start(0);
		System.setProperty("chess.server.url", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	/** AppActivity, with its user id, from onCreate to its welcome screen. */
	protected AppActivity startApp() {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "player-1");
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		AppActivity a = controller.get();
		waitUntil(() -> a.findViewById(R.id.iv_main_logo).getVisibility() == View.VISIBLE);
		return a;
	}

	/** Lets real threads (loading, engine, network) run while the main looper's clock moves on. */
	protected static void waitUntil(BooleanSupplier done) {
		long end = System.nanoTime() + 30_000_000_000L;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.nanoTime() < end);
			idle(50);
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	protected static Object field(Object owner, String name) {
		try {
			Class<?> c = owner instanceof Class ? (Class<?>) owner : owner.getClass();
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner instanceof Class ? null : owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	protected static Game game(AppActivity a) {
		return (Game) field(a, "game");
	}

	protected static void click(AppActivity a, int id) {
		assertTrue(a.findViewById(id).performClick());
		idle(0);
	}

	/** Runs action, then waits until the console shows text. */
	protected static void waitForConsole(Runnable action, String text) {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			action.run();
			waitUntil(() -> out.toString().contains(text));
		} finally {
			System.setOut(console);
		}
	}

	/** How many log lines hold text. */
	protected static long logged(String text) {
		return ShadowLog.getLogs().stream().filter(l -> l.msg.contains(text)).count();
	}

	/** The drawable resource a view's background was made from. */
	protected static int background(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	/** Clicks a button of the dialog on top. */
	protected static Dialog dialogClick(int id) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertTrue(d.findViewById(id).performClick());
		idle(0);
		return d;
	}

	/** Starts a full game at the given map button from the welcome screen. */
	protected static Game startGame(AppActivity a, int mapButton) {
		click(a, R.id.main_menu_btn_start);
		click(a, mapButton);
		return game(a);
	}

	/** A finger down on the centre of a square, as the screen shows it. */
	protected static void tap(AppActivity a, int sq) {
		touch(a, sq);
		idle(0);
	}

	/** As tap, before the main looper runs what the tap started. */
	protected static void touch(AppActivity a, int sq) {
		int[] loc = new int[2];
		game(a).getSquareLocRelativeToScreen(loc, sq);
		float half = AppStatic.PIECE_DELTA / 2;
		a.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, loc[0] + half, loc[1] + half, 0));
	}

	protected static int sq(int x, int y) {
		return Static.COORD_XY(x, y);
	}

	/** Red rooks on ranks 4 and 8; the one on file 11 mates by going to rank 3. */
	protected static final String RED_MATES_IN_ONE = "4k4/R8/9/9/9/8R/9/9/9/3K5 w";

	/** Puts the human's game at a position, as a game that came to it. */
	protected static void setPosition(Game g, String fen) {
		g.gd.setupNew(fen);
		g.board.rePaintNormalNoAnim(g.gd);
	}

	/** The human mates from RED_MATES_IN_ONE. */
	protected static void mate(AppActivity a) {
		setPosition(game(a), RED_MATES_IN_ONE);
		tap(a, sq(11, 8));
		tap(a, sq(11, 3));
		assertTrue(game(a).gameOver);
	}

	/** As mate, and the settle panel shows after its delay. */
	protected static void winByMate(AppActivity a) {
		mate(a);
		waitUntil(() -> a.findViewById(R.id.settle_btn_cancel) != null);
	}
}
