package com.garrino.game.chess.core;

/**
 * Board, piece and move encoding shared by the shell and the engine. The board is a 16x16 array:
 * files x 3..11, ranks y 3..12, y 3 black's back rank and y 12 red's. A piece is SIDE_TAG + type
 * (0 king, 1 advisor, 2 bishop, 3 knight, 4 rook, 5 cannon, 6 pawn) and 0 an empty square. A move
 * is src + dst * 256, so it indexes a 65536-entry history table.
 */
public final class Static
{
	// Victim and attacker values for capture ordering, by piece type.
	private static final int[] MVV_VALUE = {50, 10, 10, 30, 40, 30, 10};
	private static final int[] LVA_VALUE = {5, 1, 1, 3, 4, 3, 2};

	public static final int COORD_XY(int x, int y)
	{
		return x + (y << 4);
	}

	public static final int FILE_X(int sq)
	{
		return sq & 15;
	}

	public static final int RANK_Y(int sq)
	{
		return sq >> 4;
	}

	/**
	 * The same point with the board turned half round: x becomes 14 - x and y 15 - y.
	 */
	public static final int ROTATE_SQUARE(int sq)
	{
		return 254 - sq;
	}

	public static final int SIDE_TAG(int sd)
	{
		return 8 + (sd << 3);
	}

	public static final int MOVE(int src, int dst)
	{
		return src + (dst << 8);
	}

	public static final int SRC(int mv)
	{
		return mv & 255;
	}

	public static final int DST(int mv)
	{
		return mv >> 8;
	}

	public static final int REVERSE_MOVE(int mv)
	{
		return MOVE(DST(mv), SRC(mv));
	}

	/**
	 * Most valuable victim first, then least valuable attacker; 0 for a move onto an empty square.
	 */
	public static final int MVV_LVA(int mv, byte[] board)
	{
		int victim = board[DST(mv)];
		if (victim == 0)
		{
			return 0;
		}
		return MVV_VALUE[victim & 7] - LVA_VALUE[board[SRC(mv)] & 7];
	}
}
