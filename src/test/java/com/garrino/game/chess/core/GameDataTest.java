package com.garrino.game.chess.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garrino.game.chess.shell.GameDataForRestore;

import org.junit.Test;

/**
 * Points are written file a..i then row 0..9 from black's back rank, as in the FEN: e9 is
 * COORD_XY(7, 12).
 */
public class GameDataTest
{
	private final GameData gd = new GameData();

	private static int sq(String point)
	{
		return Static.COORD_XY(point.charAt(0) - 'a' + 3, point.charAt(1) - '0' + 3);
	}

	private static int mv(String src, String dst)
	{
		return Static.MOVE(sq(src), sq(dst));
	}

	/** Every point the piece on src may move to under legalMove, in board order. */
	private String targets(String fen, String src)
	{
		gd.setupNew(fen);
		StringBuilder sb = new StringBuilder();
		for (int y = 3; y <= 12; y++)
		{
			for (int x = 3; x <= 11; x++)
			{
				if (gd.legalMove(Static.MOVE(sq(src), Static.COORD_XY(x, y))))
				{
					sb.append(sb.length() == 0 ? "" : " ").append((char) ('a' + x - 3)).append(y - 3);
				}
			}
		}
		return sb.toString();
	}

	@Test
	public void piecesMoveByTheirRules()
	{
		// Knight: the pawn on c6 blocks the leg towards b5 and d5.
		assertEquals("a6 e6 a8 e8 b9 d9", targets("4k4/9/9/9/9/9/2P6/2N6/9/5K3 w", "c7"));
		// Bishop: the knight on d6 blocks the eye towards e7; a3 and e3 lie over the river.
		assertEquals("a7", targets("4k4/9/9/9/9/2B6/3N5/9/9/3K5 w", "c5"));
		// King and advisor stay in the palace.
		assertEquals("d8 e9", targets("4k4/9/9/9/9/9/9/9/4A4/3K5 w", "d9"));
		assertEquals("d7 f7 f9", targets("4k4/9/9/9/9/9/9/9/4A4/3K5 w", "e8"));
		// Cannon: moves over empty points, takes only over exactly one screen.
		String fen = "4k4/r8/9/n8/9/9/9/C1N1r4/9/3K5 w";
		assertEquals("a1 a4 a5 a6 b7 e7 a8 a9", targets(fen, "a7"));
		// Rook: stops at the first piece and takes it when it is the opponent's; not the side to move's.
		assertEquals("", targets(fen, "e7"));
		assertEquals("e1 e2 e3 e4 e5 e6 c7 d7 f7 g7 h7 i7 e8 e9", targets(fen.replace('w', 'b'), "e7"));
		// Pawn: forward only before the river, sideways too after it, never back.
		assertEquals("c5", targets("4k4/9/9/4P4/9/9/2P6/9/9/3K5 w", "c6"));
		assertEquals("e2 d3 f3", targets("4k4/9/9/4P4/9/9/2P6/9/9/3K5 w", "e3"));
		assertEquals("c4", targets("4k4/9/9/2p6/9/9/9/9/9/3K5 b", "c3"));
	}

	@Test
	public void movesIntoCheckAreRefused()
	{
		String[][] cases = {
			// The pinned rook leaves the file, the knight between the kings leaves it, the king
			// steps onto the other king's open file.
			{"4k4/4r4/9/9/9/9/9/4R4/9/4K4 w", "e7", "d7"},
			{"4k4/9/9/9/9/9/9/9/4N4/4K4 w", "e8", "c7"},
			{"3k5/9/9/9/9/9/9/9/9/4K4 w", "e9", "d9"},
		};
		for (String[] c : cases)
		{
			gd.setupNew(c[0]);
			byte[] before = gd.pcSquare.clone();
			assertTrue(gd.legalMove(mv(c[1], c[2])));
			assertFalse(gd.makeMoveDecided(mv(c[1], c[2])));
			assertArrayEquals(before, gd.pcSquare);
			assertEquals(0, gd.sdPlayer);
			assertEquals(0, gd.getLastMV());
		}
		assertTrue(gd.makeMoveDecided(mv("e9", "e8")));
		assertEquals(1, gd.sdPlayer);
	}

	@Test
	public void mateAndStalemateLose()
	{
		gd.setupNew("3k4R/R8/9/9/9/9/9/9/9/5K3 b");
		assertTrue(gd.inCheck());
		assertTrue(gd.isMate());
		// Not in check, but d1 is covered and e0 faces the red king.
		gd.setupNew("3k5/R8/9/9/9/9/9/9/9/4K4 b");
		assertFalse(gd.inCheck());
		assertTrue(gd.isMate());
		gd.setupNew("3k5/R8/9/9/9/9/9/9/9/5K3 b");
		assertFalse(gd.isMate());
	}

	@Test
	public void repetitionScoresPerpetualCheckAsLoss()
	{
		// The red rook checks on every move while the black king shuffles d0-d1.
		gd.setupNew("3k5/7R1/9/9/9/9/9/9/9/5K3 w");
		String[] cycle = {"h1", "h0", "d0", "d1", "h0", "h1", "d1", "d0"};
		for (int ply = 0; ply < 12; ply++)
		{
			assertEquals(0, gd.repStatus(3));
			assertTrue(gd.makeMoveDecided(mv(cycle[ply % 4 * 2], cycle[ply % 4 * 2 + 1])));
		}
		// Red, to move, checked every time: red loses.
		assertTrue(gd.repValue(gd.repStatus(3)) < -9800);
		gd.makeMoveDecided(mv("h1", "h0"));
		// Black, to move, was checked every time: black wins.
		assertTrue(gd.repValue(gd.repStatus(3)) > 9800);

		// Quiet king moves repeating: a draw.
		gd.setupNew("3k5/9/9/9/9/9/9/9/9/5K3 w");
		String[] quiet = {"f9", "f8", "d0", "d1", "f8", "f9", "d1", "d0"};
		for (int ply = 0; ply < 12; ply++)
		{
			gd.makeMoveDecided(mv(quiet[ply % 4 * 2], quiet[ply % 4 * 2 + 1]));
		}
		int status = gd.repStatus(3);
		assertTrue(status != 0);
		assertTrue(Math.abs(gd.repValue(status)) < 9800);
	}

	@Test
	public void takebackUndoesTwoMoves()
	{
		gd.setupNew(null);
		byte[] start = gd.pcSquare.clone();
		gd.makeMoveDecided(mv("h7", "e7"));
		assertFalse(gd.takeBackOk(0));
		gd.makeMoveDecided(mv("h0", "g2"));
		assertTrue(gd.takeBackOk(0));
		assertFalse(gd.takeBackOk(1));

		gd.undoMakeMoveDecided();
		assertEquals(mv("h0", "g2"), gd.getTakebackMV());
		assertEquals(mv("h7", "e7"), gd.getLastMV());
		gd.undoMakeMoveDecided();
		assertEquals(mv("h7", "e7"), gd.getTakebackMV());
		assertEquals(0, gd.getLastMV());
		assertArrayEquals(start, gd.pcSquare);
		assertEquals(0, gd.sdPlayer);
	}

	@Test
	public void saveAndRestoreReplayTheGame()
	{
		String[] fens = {null, "4k4/9/9/9/9/9/9/2C6/9/3K5 b"};
		String[][] moves = {{"h7", "h0", "i0", "h0", "b7", "b0"}, {"e0", "e1", "c7", "c0"}};
		for (int i = 0; i < 2; i++)
		{
			gd.setupNew(fens[i]);
			for (int j = 0; j < moves[i].length; j += 2)
			{
				assertTrue(gd.makeMoveDecided(mv(moves[i][j], moves[i][j + 1])));
			}
			GameDataForRestore gdfr = new GameDataForRestore();
			gd.saveForRestore(gdfr);
			assertEquals(fens[i], gdfr.originalFen);

			GameData restored = new GameData();
			restored.setupRestore(gdfr);
			assertArrayEquals(gd.pcSquare, restored.pcSquare);
			assertEquals(gd.sdPlayer, restored.sdPlayer);
			assertEquals(gd.getLastMV(), restored.getLastMV());
			assertEquals(gd.getCaptured(), restored.getCaptured());
		}
	}
}
