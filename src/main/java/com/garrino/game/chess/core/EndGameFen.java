package com.garrino.game.chess.core;

import java.util.HashSet;
import java.util.Random;

/**
 * The endgame levels: 15 sets of 225 positions in the FEN that GameData.setupNew reads, red (the
 * human) to move. They are drawn from a fixed seed, so every install has the same levels: each
 * king in its palace, every other piece on a point its type may stand on, black not in check
 * (kings facing count), red with a legal move and more attacking pieces (knight, rook, cannon,
 * pawn) than black, and no two alike. Later sets give both sides more pieces.
 */
public final class EndGameFen
{
	public static final String[][] FEN = new String[15][225];

	static
	{
		Random rnd = new Random(15225L);
		HashSet<String> made = new HashSet<String>();
		GameData gd = new GameData();
		for (int set = 0; set < 15; set++)
		{
			for (int level = 0; level < 225; )
			{
				String fen = randomFen(rnd, 2 + set / 6);
				gd.setupNew(fen);
				if (!gd.checked(1) && !gd.isMate() && made.add(fen))
				{
					FEN[set][level++] = fen;
				}
			}
		}
	}

	/**
	 * Red gets redAttackers attacking pieces, black fewer, and each side up to two advisors and
	 * two bishops.
	 */
	private static String randomFen(Random rnd, int redAttackers)
	{
		char[] points = new char[90];
		place(points, rnd, 'K');
		place(points, rnd, 'k');
		for (int sd = 0; sd < 2; sd++)
		{
			int attackers = sd == 0 ? redAttackers : rnd.nextInt(redAttackers);
			for (int i = rnd.nextInt(3); i > 0; i--)
			{
				place(points, rnd, sd == 0 ? 'A' : 'a');
			}
			for (int i = rnd.nextInt(3); i > 0; i--)
			{
				place(points, rnd, sd == 0 ? 'B' : 'b');
			}
			while (attackers > 0)
			{
				char c = "NRCP".charAt(rnd.nextInt(4));
				c = sd == 0 ? c : Character.toLowerCase(c);
				if (count(points, c) < (c == 'P' || c == 'p' ? 5 : 2))
				{
					place(points, rnd, c);
					attackers--;
				}
			}
		}

		StringBuilder sb = new StringBuilder();
		for (int r = 0; r < 10; r++)
		{
			int empty = 0;
			for (int x = 0; x < 9; x++)
			{
				char c = points[r * 9 + x];
				if (c == 0)
				{
					empty++;
					continue;
				}
				if (empty > 0)
				{
					sb.append(empty);
					empty = 0;
				}
				sb.append(c);
			}
			if (empty > 0)
			{
				sb.append(empty);
			}
			sb.append(r < 9 ? "/" : " w");
		}
		return sb.toString();
	}

	private static int count(char[] points, char c)
	{
		int n = 0;
		for (char p : points)
		{
			n += p == c ? 1 : 0;
		}
		return n;
	}

	/**
	 * Puts c on a random empty point its type may stand on. Point p is file p % 9 and rank p / 9
	 * from black's back rank; rr counts ranks from the owner's back rank.
	 */
	private static void place(char[] points, Random rnd, char c)
	{
		while (true)
		{
			int p = rnd.nextInt(90);
			int x = p % 9;
			int rr = Character.isUpperCase(c) ? 9 - p / 9 : p / 9;
			boolean ok;
			switch (Character.toUpperCase(c))
			{
				case 'K':
					ok = x >= 3 && x <= 5 && rr <= 2;
					break;
				case 'A':
					ok = x >= 3 && x <= 5 && rr <= 2 && (x + rr) % 2 == 1;
					break;
				case 'B':
					ok = rr <= 4 && rr % 2 == 0 && x % 2 == 0 && (x + rr) % 4 == 2;
					break;
				case 'P':
					ok = rr >= 5 || ((rr == 3 || rr == 4) && x % 2 == 0);
					break;
				default:
					ok = true;
					break;
			}
			if (ok && points[p] == 0)
			{
				points[p] = c;
				return;
			}
		}
	}
}
