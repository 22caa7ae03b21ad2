package com.garrino.game.chess.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashSet;

public class EndGameFenTest
{
	@Test
	public void everyLevelIsLegalWinnableAndNew()
	{
		GameData gd = new GameData();
		HashSet<String> seen = new HashSet<String>();
		assertEquals(15, EndGameFen.FEN.length);
		for (String[] set : EndGameFen.FEN)
		{
			assertEquals(225, set.length);
			for (String fen : set)
			{
				assertTrue(fen, seen.add(fen));
				gd.setupNew(fen);
				assertEquals(fen, 0, gd.sdPlayer);
				assertFalse(fen, gd.isMate());
				// Kings facing on an open file count as check on black.
				assertFalse(fen, gd.checked(1));
				int[] attackers = new int[2];
				int[] kings = new int[2];
				for (int sq = 0; sq < 256; sq++)
				{
					int pc = gd.pcSquare[sq];
					int sd = pc >> 4;
					int type = pc & 7;
					if (pc == 0)
					{
						continue;
					}
					assertTrue(fen, GameData.inBoard(sq));
					kings[sd] += type == 0 ? 1 : 0;
					attackers[sd] += type >= 3 ? 1 : 0;
					// King and advisor in the palace; bishop and a pawn before the river on their
					// own half, the pawn on its five files and no further back than its start rank.
					int back = sd == 0 ? 12 - Static.RANK_Y(sq) : Static.RANK_Y(sq) - 3;
					assertTrue(fen, type > 1 || GameData.inFort(sq));
					assertTrue(fen, type != 1 || (Static.FILE_X(sq) + back) % 2 == 0);
					assertTrue(fen, type != 2 || (back <= 4 && back % 2 == 0 && (Static.FILE_X(sq) - 3 + back) % 4 == 2));
					assertTrue(fen, type != 6 || back >= 5 || (back >= 3 && Static.FILE_X(sq) % 2 == 1));
				}
				assertEquals(fen, 1, kings[0]);
				assertEquals(fen, 1, kings[1]);
				assertTrue(fen, attackers[0] > attackers[1]);
			}
		}
	}
}
