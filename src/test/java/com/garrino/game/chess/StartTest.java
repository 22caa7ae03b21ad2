/*
 * Drives the app's start under Robolectric with real drawing. splashAnswered builds
 * SplashAdActivity, checks that it asked for two permissions and hands it one answer for both.
 * Each test reads what the splash started only after that answer has been delivered. The granted
 * test carries the splash's intent into AppActivity and waits for the loading screen to change.
 * The refused test checks the toast and the settings intent.
 */
package com.garrino.game.chess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.garrino.game.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: SplashAdActivity asks for its two permissions; granted, it opens AppActivity, whose
 * loading screen turns into the welcome screen. Also the README's start command: it writes a
 * screenshot of the welcome screen and prints which views show.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestBase {
	/**
	 * The order here matches the result array built in splashAnswered, which gives both entries
	 * the same answer.
	 */
	private static final String[] PERMISSIONS = {
			Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

	private SplashAdActivity splashAnswered(int result) {
		SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
		// By the time setup() returns, the splash has made its request; the shadow keeps only the
		// last request, and that request must have named both permissions.
		assertEquals(2, shadowOf(splash).getLastRequestedPermission().requestedPermissions.length);
		if (result == PackageManager.PERMISSION_GRANTED) {
			// Granting in the shadow application makes the permission state agree with a granted
			// answer; a denied answer leaves both ungranted.
			shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
		}
		// The request code 100 is passed unchanged, with one result per permission.
		splash.onRequestPermissionsResult(100, PERMISSIONS, new int[] {result, result});
		return splash;
	}

	@Test
	public void grantedStartReachesWelcomeScreen() throws Exception {
		SplashAdActivity splash = splashAnswered(PackageManager.PERMISSION_GRANTED);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// Starting AppActivity with the intent the splash sent builds it the way the splash asked.
		AppActivity a = Robolectric.buildActivity(AppActivity.class, next).setup().get();
		View logo = a.findViewById(R.id.iv_main_logo);
		assertEquals(R.drawable.bg_load_page, background((View) logo.getParent()));
		assertEquals(View.GONE, logo.getVisibility());
		// The loading screen shows the bg_load_page background with the logo gone; the welcome
		// screen is reached once the logo turns visible.
		waitUntil(() -> logo.getVisibility() == View.VISIBLE);
		assertEquals(R.drawable.background, background((View) logo.getParent()));
		assertEquals(720, AppStatic.SCREEN_WIDTH);

		View root = a.getWindow().getDecorView();
		// setup() has already laid out the decor view, so its size is non-zero, and NATIVE
		// graphics mode makes draw() produce real pixels.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// The path is relative to the working directory; if target does not exist,
		// FileOutputStream throws FileNotFoundException.
		File png = new File("target/welcome-screen.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Welcome screen " + shot.getWidth() + "x" + shot.getHeight() + " written to " + png);
		ViewGroup main = (ViewGroup) a.findViewById(R.id.main_menu_btn_start).getParent();
		for (int i = 0; i < main.getChildCount(); i++) {
			View v = main.getChildAt(i);
			// A width of 0 marks a child that was never laid out, so only buttons that actually
			// show are printed.
			if (v.getVisibility() == View.VISIBLE && v.getWidth() > 0) {
				// Each printed child must have an id, because getResourceEntryName throws for an
				// id that has no resource.
				System.out.println("  shows " + a.getResources().getResourceEntryName(v.getId())
						+ " at " + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight());
			}
		}
		assertTrue(a.findViewById(R.id.main_menu_btn_about).getWidth() > 0);
		assertTrue(a.findViewById(R.id.main_menu_btn_more).getWidth() > 0);
	}

	@Test
	public void refusedStartOpensSettingsAndFinishes() {
		SplashAdActivity splash = splashAnswered(PackageManager.PERMISSION_DENIED);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("READ_PHONE_STATE"));
		Intent settings = shadowOf(splash).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		assertEquals("package:" + splash.getPackageName(), settings.getDataString());
		assertTrue(splash.isFinishing());
	}
}
