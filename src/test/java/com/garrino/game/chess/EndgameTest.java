/*
 * Plays an endgame chosen from the stored set and level, then wins it. openEndgame builds the
 * expected board from the same EndGameFen entry and compares piece squares and the side to move. A
 * win from set 3 level 224 should store set 4 level 0, and that is the position the next endgame
 * opens.
 */
package com.garrino.game.chess;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garrino.game.R;
import com.garrino.game.chess.core.EndGameFen;
import com.garrino.game.chess.core.GameData;
import com.garrino.game.chess.shell.Game;
import com.garrino.game.chess.util.GamePrefs;

import org.junit.Test;

/** Endgame: the stored set and level is played, and a win stores, shows and sends the next level. */
public class EndgameTest extends AppTestBase {

	private static Game openEndgame(AppActivity a, int set, int level) {
		click(a, R.id.main_menu_btn_endgame);
		assertEquals(R.drawable.map_endgame_logo, background(a.findViewById(R.id.iv_map_logo)));
		click(a, R.id.map_btn_senior);
		Game g = game(a);
		GameData expected = new GameData();
		expected.setupNew(EndGameFen.FEN[set][level]);
		assertArrayEquals(expected.pcSquare, g.gd.pcSquare);
		assertEquals(0, g.gd.sdPlayer);
		assertTrue(a.findViewById(R.id.endgame_level).getWidth() > 0);
		return g;
	}

	@Test
	public void winMovesToTheNextLevel() {
		AppActivity a = startApp();
		GamePrefs prefs = new GamePrefs(a);
		prefs.setEgSetIdx(3);
		prefs.setEgIdx(224);
		openEndgame(a, 3, 224);

		// Waits for the console line reporting a true result for the endgame-level update before
		// reading the stored indices.
		waitForConsole(() -> winByMate(a), "更新残局关卡结果 = true");
		assertEquals(4, prefs.getEgSetIdx());
		assertEquals(0, prefs.getEgIdx());
		click(a, R.id.settle_btn_cancel);
		openEndgame(a, 4, 0);
	}
}
