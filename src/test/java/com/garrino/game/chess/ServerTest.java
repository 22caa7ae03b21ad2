/*
 * Talks through NetRequest to the local server the base class starts. Registering users with
 * chosen scores moves the stored rank, and a win moves it again. The rank drawn on the settle
 * panel is then checked by pixel. Native graphics mode makes draw() produce real pixels.
 */
package com.garrino.game.chess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.garrino.game.R;
import com.garrino.game.chess.model.Score;
import com.garrino.game.chess.model.Users;
import com.garrino.game.chess.net.NetRequest;
import com.garrino.game.chess.util.GamePrefs;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Register, rank and device token through NetRequest and the game-server stand-in. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServerTest extends AppTestBase {

	private static void register(NetRequest net, String uid, int points) {
		Users user = new Users();
		user.uid = uid;
		Score score = new Score();
		score.score = points;
		assertTrue(net.registerUser(user, score));
	}

	@Test
	public void rankComesBackAndTheSettlePanelDrawsIt() {
		AppActivity a = startApp();
		GamePrefs prefs = new GamePrefs(a);
		NetRequest net = new NetRequest(a);
		register(net, "player-below", 100);
		waitUntil(() -> prefs.getRank() == 1);
		// A user 50 points above the player pushes the rank to 2; the win's 100 points then lift
		// it back to 1.
		register(net, "player-above", prefs.getScores() + 50);
		waitUntil(() -> prefs.getRank() == 2);

		startGame(a, R.id.map_btn_primary);
		winByMate(a);
		waitUntil(() -> prefs.getRank() == 1);
		View score = a.findViewById(R.id.settle_score);
		Bitmap shot = Bitmap.createBitmap(score.getWidth(), score.getHeight(), Bitmap.Config.ARGB_8888);
		score.draw(new Canvas(shot));
		// Compares one pixel of the bitmap for digit 1 with the pixel at the same offset in the
		// drawn panel, at the rank row's y.
		int digit = AppStatic.SETTLE_SCORE_BITMAP[1].getPixel(2, 2);
		assertEquals(digit, shot.getPixel(2, AppStatic.LOCATION[AppStatic.SETTLE_RANK][AppStatic.Y] + 2));
	}

	@Test
	public void twoRequestsInFlightKeepTheirOwnAnswers() {
		AppActivity a = startApp();
		NetRequest net = new NetRequest(a);
		waitForConsole(() -> {
			register(net, "player-below", 100);
			// Both requests go out before any waiting, so each answer has to reach its own
			// handler: the token result to the console, the rank to prefs.
			net.updateDeviceTokenId("player-below", "token-1");
		}, "更新device token id 结果 = true");
		waitUntil(() -> new GamePrefs(a).getRank() < 10000);
	}

	@Test
	public void deviceTokenAnswerReachesTheActivity() {
		AppActivity a = startApp();
		waitForConsole(() -> a.updateDeviceTokenId("token-1"), "更新device token id 结果 = true");
	}
}
