package com.garrino.game.chess.core;

import com.garrino.game.chess.shell.GameDataForRestore;

import java.util.Arrays;
import java.util.Random;

/**
 * A position and the moves made since it was set up: the rules, check, mate, repetition, takeback
 * and the strings a game is saved in. The engine searches on its own copy (see copy()).
 */
public final class GameData
{
	static final int MATE_VALUE = 10000;
	static final int BAN_VALUE = MATE_VALUE - 100;
	static final int WIN_VALUE = MATE_VALUE - 200;
	static final int MAX_GEN_MOVES = 128;

	private static final String START_FEN = "rnbakabnr/9/1c5c1/p1p1p1p1p/9/9/P1P1P1P1P/1C5C1/9/RNBAKABNR w";
	private static final String PIECE_CHARS = "KABNRCP";

	private static final int[] KING_DELTA = {-16, -1, 1, 16};
	private static final int[] ADVISOR_DELTA = {-17, -15, 15, 17};
	// KNIGHT_LEG[i] is the point next to the knight that blocks the jump KNIGHT_DELTA[i].
	private static final int[] KNIGHT_DELTA = {-33, -31, -18, 14, -14, 18, 31, 33};
	private static final int[] KNIGHT_LEG = {-16, -16, -1, -1, 1, 1, 16, 16};

	// Fixed seed: the same position always has the same key, so searches repeat exactly.
	static final long[][] ZOBRIST = new long[23][256];
	static final long ZOBRIST_PLAYER;
	// Piece-square values seen from red; a black piece reads the rotated square.
	private static final int[][] PST = new int[7][256];

	static
	{
		Random rnd = new Random(0x5851F42DL);
		for (int pc = 0; pc < 23; pc++)
		{
			for (int sq = 0; sq < 256; sq++)
			{
				ZOBRIST[pc][sq] = rnd.nextLong();
			}
		}
		ZOBRIST_PLAYER = rnd.nextLong();

		for (int type = 0; type < 7; type++)
		{
			for (int sq = 0; sq < 256; sq++)
			{
				PST[type][sq] = pieceValue(type, Math.abs(Static.FILE_X(sq) - 7), 12 - Static.RANK_Y(sq));
			}
		}
	}

	public byte[] pcSquare = new byte[256];
	public int sdPlayer;

	private String originalFen;
	private long zobrist;
	private int[] vl = new int[2];
	private int takebackMV;
	// Per move made: the move, the piece it took, whether it gave check, the key before it.
	private int moveNum;
	private int[] mvList = new int[256];
	private int[] pcList = new int[256];
	private boolean[] chkList = new boolean[256];
	private long[] keyList = new long[256];

	/**
	 * dc is the distance from the middle file, r the rank counted from the owner's back rank.
	 */
	private static int pieceValue(int type, int dc, int r)
	{
		switch (type)
		{
			case 1:
			case 2:
				return dc == 0 ? 22 : 20;
			case 3:
				return 40 + 2 * Math.min(r, 6) - 2 * dc;
			case 4:
				return 90 + (dc == 4 ? 0 : 2) + (r >= 5 ? 4 : 0);
			case 5:
				return 45 + (dc == 0 ? 3 : 0);
			case 6:
				return r < 5 ? 10 : (r == 9 ? 14 : 22 - 2 * Math.min(dc, 2));
			default:
				return 0;
		}
	}

	static boolean inBoard(int sq)
	{
		int x = Static.FILE_X(sq);
		int y = Static.RANK_Y(sq);
		return x >= 3 && x <= 11 && y >= 3 && y <= 12;
	}

	static boolean inFort(int sq)
	{
		int x = Static.FILE_X(sq);
		int y = Static.RANK_Y(sq);
		return x >= 6 && x <= 8 && (y <= 5 || y >= 10) && inBoard(sq);
	}

	/**
	 * Red's half is y 8..12, black's y 3..7.
	 */
	static boolean homeHalf(int sq, int sd)
	{
		return ((sq & 0x80) != 0) == (sd == 0);
	}

	/**
	 * null sets up the standard opening with red to move.
	 */
	public void setupNew(String fen)
	{
		originalFen = fen;
		Arrays.fill(pcSquare, (byte) 0);
		vl[0] = vl[1] = 0;
		zobrist = 0;
		sdPlayer = 0;
		moveNum = 0;
		takebackMV = 0;

		String s = fen == null ? START_FEN : fen;
		int x = 3;
		int y = 3;
		int i = 0;
		for (; i < s.length() && s.charAt(i) != ' '; i++)
		{
			char c = s.charAt(i);
			if (c == '/')
			{
				x = 3;
				y++;
			}
			else if (c >= '1' && c <= '9')
			{
				x += c - '0';
			}
			else
			{
				int type = PIECE_CHARS.indexOf(Character.toUpperCase(c));
				if (type >= 0 && x <= 11 && y <= 12)
				{
					addPiece(Static.COORD_XY(x, y), (Character.isUpperCase(c) ? 8 : 16) + type);
				}
				x++;
			}
		}
		if (i + 1 < s.length() && s.charAt(i + 1) == 'b')
		{
			sdPlayer = 1;
			zobrist ^= ZOBRIST_PLAYER;
		}
	}

	public void setupRestore(GameDataForRestore gdfr)
	{
		setupNew(gdfr.originalFen);
		if (gdfr.mv != null && gdfr.mv.length() > 0)
		{
			for (String mv : gdfr.mv.split(" "))
			{
				makeMove(Integer.parseInt(mv));
			}
		}
	}

	public void saveForRestore(GameDataForRestore gdfr)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < moveNum; i++)
		{
			sb.append(i == 0 ? "" : " ").append(mvList[i]);
		}
		gdfr.originalFen = originalFen;
		gdfr.mv = sb.toString();
	}

	/**
	 * The same position and moves, for the engine to search on.
	 */
	GameData copy()
	{
		GameData gd = new GameData();
		gd.setupNew(originalFen);
		for (int i = 0; i < moveNum; i++)
		{
			gd.makeMove(mvList[i]);
		}
		return gd;
	}

	private void addPiece(int sq, int pc)
	{
		int sd = (pc & 16) >> 4;
		pcSquare[sq] = (byte) pc;
		vl[sd] += PST[pc & 7][sd == 0 ? sq : Static.ROTATE_SQUARE(sq)];
		zobrist ^= ZOBRIST[pc][sq];
	}

	private void delPiece(int sq)
	{
		int pc = pcSquare[sq];
		int sd = (pc & 16) >> 4;
		pcSquare[sq] = 0;
		vl[sd] -= PST[pc & 7][sd == 0 ? sq : Static.ROTATE_SQUARE(sq)];
		zobrist ^= ZOBRIST[pc][sq];
	}

	/**
	 * The side to move's material and position minus its opponent's.
	 */
	int evaluate()
	{
		return vl[sdPlayer] - vl[1 - sdPlayer] + 3;
	}

	long getZobrist()
	{
		return zobrist;
	}

	/**
	 * Whether side sd's king is attacked; kings facing on an open file count.
	 */
	boolean checked(int sd)
	{
		int opp = Static.SIDE_TAG(1 - sd);
		int k = 0;
		int y0 = sd == 0 ? 10 : 3;
		for (int sq = Static.COORD_XY(6, y0); k == 0 && sq <= Static.COORD_XY(8, y0 + 2); sq++)
		{
			if (pcSquare[sq] == Static.SIDE_TAG(sd) && inFort(sq))
			{
				k = sq;
			}
		}
		if (k == 0)
		{
			return false;
		}

		int pawn = opp + 6;
		if (pcSquare[k + (sd == 0 ? -16 : 16)] == pawn || pcSquare[k - 1] == pawn || pcSquare[k + 1] == pawn)
		{
			return true;
		}
		for (int i = 0; i < 8; i++)
		{
			int sq = k - KNIGHT_DELTA[i];
			if (pcSquare[sq] == opp + 3 && pcSquare[sq + KNIGHT_LEG[i]] == 0)
			{
				return true;
			}
		}
		for (int d : KING_DELTA)
		{
			int sq = k + d;
			while (inBoard(sq) && pcSquare[sq] == 0)
			{
				sq += d;
			}
			if (!inBoard(sq))
			{
				continue;
			}
			if (pcSquare[sq] == opp + 4 || pcSquare[sq] == opp)
			{
				return true;
			}
			sq += d;
			while (inBoard(sq) && pcSquare[sq] == 0)
			{
				sq += d;
			}
			if (inBoard(sq) && pcSquare[sq] == opp + 5)
			{
				return true;
			}
		}
		return false;
	}

	private int addMove(int[] mvs, int n, int src, int dst, boolean capOnly)
	{
		int pc = pcSquare[dst];
		if ((pc & Static.SIDE_TAG(sdPlayer)) == 0 && (pc != 0 || !capOnly))
		{
			mvs[n++] = Static.MOVE(src, dst);
		}
		return n;
	}

	/**
	 * Appends to mvs from index n the moves of the side to move's piece on sq that follow its
	 * piece's rules (self-check not tested); returns the new count.
	 */
	private int genPieceMoves(int sq, int[] mvs, int n, boolean capOnly)
	{
		int dst;
		switch (pcSquare[sq] & 7)
		{
			case 0:
			case 1:
				for (int d : pcSquare[sq] % 8 == 0 ? KING_DELTA : ADVISOR_DELTA)
				{
					if (inFort(sq + d))
					{
						n = addMove(mvs, n, sq, sq + d, capOnly);
					}
				}
				break;
			case 2:
				for (int d : ADVISOR_DELTA)
				{
					dst = sq + 2 * d;
					if (inBoard(dst) && homeHalf(dst, sdPlayer) && pcSquare[sq + d] == 0)
					{
						n = addMove(mvs, n, sq, dst, capOnly);
					}
				}
				break;
			case 3:
				for (int i = 0; i < 8; i++)
				{
					if (inBoard(sq + KNIGHT_DELTA[i]) && pcSquare[sq + KNIGHT_LEG[i]] == 0)
					{
						n = addMove(mvs, n, sq, sq + KNIGHT_DELTA[i], capOnly);
					}
				}
				break;
			case 4:
			case 5:
				for (int d : KING_DELTA)
				{
					for (dst = sq + d; inBoard(dst) && pcSquare[dst] == 0; dst += d)
					{
						n = addMove(mvs, n, sq, dst, capOnly);
					}
					if ((pcSquare[sq] & 7) == 5)
					{
						// A cannon takes only over exactly one screen.
						for (dst += d; inBoard(dst) && pcSquare[dst] == 0; dst += d)
						{
						}
					}
					if (inBoard(dst))
					{
						n = addMove(mvs, n, sq, dst, capOnly);
					}
				}
				break;
			default:
				dst = sq + (sdPlayer == 0 ? -16 : 16);
				if (inBoard(dst))
				{
					n = addMove(mvs, n, sq, dst, capOnly);
				}
				for (dst = sq - 1; !homeHalf(sq, sdPlayer) && dst <= sq + 1; dst += 2)
				{
					if (inBoard(dst))
					{
						n = addMove(mvs, n, sq, dst, capOnly);
					}
				}
				break;
		}
		return n;
	}

	/**
	 * All moves (or only captures) of the side to move that follow the pieces' rules; returns the
	 * count.
	 */
	int genMoves(int[] mvs, boolean capOnly)
	{
		int n = 0;
		for (int sq = 0; sq < 256; sq++)
		{
			if ((pcSquare[sq] & Static.SIDE_TAG(sdPlayer)) != 0)
			{
				n = genPieceMoves(sq, mvs, n, capOnly);
			}
		}
		return n;
	}

	public boolean legalMove(int mv)
	{
		int src = Static.SRC(mv);
		if ((pcSquare[src] & Static.SIDE_TAG(sdPlayer)) == 0)
		{
			return false;
		}
		int[] mvs = new int[MAX_GEN_MOVES];
		int n = genPieceMoves(src, mvs, 0, false);
		for (int i = 0; i < n; i++)
		{
			if (mvs[i] == mv)
			{
				return true;
			}
		}
		return false;
	}

	private void undoPieces(int mv, int captured)
	{
		int pc = pcSquare[Static.DST(mv)];
		delPiece(Static.DST(mv));
		addPiece(Static.SRC(mv), pc);
		if (captured != 0)
		{
			addPiece(Static.DST(mv), captured);
		}
	}

	/**
	 * Makes mv and returns true, or returns false with nothing changed when the mover's king would
	 * stand in check.
	 */
	boolean makeMove(int mv)
	{
		if (moveNum == mvList.length)
		{
			mvList = Arrays.copyOf(mvList, moveNum * 2);
			pcList = Arrays.copyOf(pcList, moveNum * 2);
			chkList = Arrays.copyOf(chkList, moveNum * 2);
			keyList = Arrays.copyOf(keyList, moveNum * 2);
		}
		int src = Static.SRC(mv);
		int dst = Static.DST(mv);
		int pc = pcSquare[src];
		int captured = pcSquare[dst];
		keyList[moveNum] = zobrist;
		if (captured != 0)
		{
			delPiece(dst);
		}
		delPiece(src);
		addPiece(dst, pc);
		if (checked(sdPlayer))
		{
			undoPieces(mv, captured);
			return false;
		}
		sdPlayer ^= 1;
		zobrist ^= ZOBRIST_PLAYER;
		mvList[moveNum] = mv;
		pcList[moveNum] = captured;
		chkList[moveNum] = checked(sdPlayer);
		moveNum++;
		return true;
	}

	void undoMakeMove()
	{
		moveNum--;
		sdPlayer ^= 1;
		zobrist ^= ZOBRIST_PLAYER;
		undoPieces(mvList[moveNum], pcList[moveNum]);
	}

	public boolean makeMoveDecided(int mv)
	{
		return makeMove(mv);
	}

	public void undoMakeMoveDecided()
	{
		takebackMV = mvList[moveNum - 1];
		undoMakeMove();
	}

	public int getTakebackMV()
	{
		return takebackMV;
	}

	/**
	 * Two moves can be undone and the human was to move before them.
	 */
	public boolean takeBackOk(int sdHuman)
	{
		return moveNum >= 2 && sdPlayer == sdHuman;
	}

	public int getLastMV()
	{
		return moveNum == 0 ? 0 : mvList[moveNum - 1];
	}

	public int getCaptured()
	{
		return moveNum == 0 ? 0 : pcList[moveNum - 1];
	}

	public boolean captured()
	{
		return getCaptured() != 0;
	}

	public boolean inCheck()
	{
		return moveNum == 0 ? checked(sdPlayer) : chkList[moveNum - 1];
	}

	/**
	 * The side to move has no legal move: checkmate and stalemate both lose.
	 */
	public boolean isMate()
	{
		int[] mvs = new int[MAX_GEN_MOVES];
		int n = genMoves(mvs, false);
		for (int i = 0; i < n; i++)
		{
			if (makeMove(mvs[i]))
			{
				undoMakeMove();
				return false;
			}
		}
		return true;
	}

	/**
	 * 0 until the current position has come round recur times since the last capture. Then 1,
	 * plus 2 when the side to move checked on each of its moves since the first of those times,
	 * plus 4 when its opponent did.
	 */
	public int repStatus(int recur)
	{
		boolean selfSide = false;
		boolean selfPerpCheck = true;
		boolean oppPerpCheck = true;
		for (int i = moveNum - 1; i >= 0 && pcList[i] == 0; i--)
		{
			if (selfSide)
			{
				selfPerpCheck &= chkList[i];
				if (keyList[i] == zobrist && --recur == 0)
				{
					return 1 + (selfPerpCheck ? 2 : 0) + (oppPerpCheck ? 4 : 0);
				}
			}
			else
			{
				oppPerpCheck &= chkList[i];
			}
			selfSide = !selfSide;
		}
		return 0;
	}

	/**
	 * From the side to move's view: -BAN_VALUE when only it checked perpetually, BAN_VALUE when
	 * only its opponent did, else 0, a draw.
	 */
	public int repValue(int status)
	{
		return ((status & 2) == 0 ? 0 : -BAN_VALUE) + ((status & 4) == 0 ? 0 : BAN_VALUE);
	}
}
