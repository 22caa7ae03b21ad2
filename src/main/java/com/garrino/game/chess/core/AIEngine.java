package com.garrino.game.chess.core;

import android.os.Message;

import java.util.Arrays;

/**
 * Searches its own copy of a position on its own thread and delivers the move to the bearer's
 * handler as a Message with what 0 and arg1 the move. Iterative deepening principal variation
 * search to the level's depth with a transposition table, captures ordered by MVV/LVA and other
 * moves by history, and a quiescence search over captures that tries every evasion when in check,
 * so that even level 0 sees a mate in one. The tables are cleared for each search, so the same
 * position and level give the same move.
 */
public final class AIEngine
{
	private static final int AI_RETURN = 0;
	private static final int[] LEVEL_DEPTH = {2, 3, 4, 5, 6};
	private static final int MAX_PLY = 64;
	private static final int HASH_SIZE = 1 << 18;
	private static final int HASH_ALPHA = 1;
	private static final int HASH_BETA = 2;
	private static final int HASH_EXACT = 3;

	private final MsgHandlerBearer bearer;
	// Entry i: [2i] the position's key, [2i + 1] value << 32 | flag << 24 | depth << 16 | move.
	private final long[] hashTable;
	private final int[] history = new int[65536];
	private final int[][] mvs = new int[MAX_PLY][GameData.MAX_GEN_MOVES];
	private final int[][] vls = new int[MAX_PLY][GameData.MAX_GEN_MOVES];
	private GameData pos;
	private Thread thread;
	private volatile boolean stop;
	private int bestMove;

	public AIEngine(MsgHandlerBearer bearer, Object hashTable)
	{
		this.bearer = bearer;
		this.hashTable = hashTable instanceof long[] ? (long[]) hashTable : new long[HASH_SIZE * 2];
	}

	public boolean isAIEngineClean()
	{
		return thread == null;
	}

	/**
	 * Levels 0..4 search 2..6 plies deep.
	 */
	public void startEngine(final int level, GameData gd)
	{
		pos = gd.copy();
		thread = new Thread(new Runnable()
		{
			public void run()
			{
				int mv = search(LEVEL_DEPTH[level]);
				synchronized (AIEngine.this)
				{
					if (!stop)
					{
						bearer.handler.sendMessage(Message.obtain(bearer.handler, AI_RETURN, mv, 0, AIEngine.this));
					}
				}
			}
		});
		thread.start();
	}

	/**
	 * Stops the search, waits for its thread and drops a move it has already sent; the table can
	 * then go to a new engine.
	 */
	public Object abandonAndExtractHash()
	{
		synchronized (this)
		{
			stop = true;
		}
		if (thread != null)
		{
			try
			{
				thread.join();
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
		}
		bearer.handler.removeMessages(AI_RETURN, this);
		return hashTable;
	}

	private int search(int depth)
	{
		Arrays.fill(hashTable, 0);
		Arrays.fill(history, 0);
		bestMove = 0;
		for (int d = 1; d <= depth && !stop; d++)
		{
			int vl = alphaBeta(d, -GameData.MATE_VALUE, GameData.MATE_VALUE, 0);
			if (vl > GameData.WIN_VALUE || vl < -GameData.WIN_VALUE)
			{
				break;
			}
		}
		return bestMove;
	}

	private int alphaBeta(int depth, int alpha, int beta, int ply)
	{
		if (ply > 0)
		{
			int status = pos.repStatus(1);
			if (status != 0)
			{
				return pos.repValue(status);
			}
		}
		if (depth <= 0)
		{
			return quiesce(alpha, beta, ply);
		}

		long key = pos.getZobrist();
		int idx = (int) (key & (HASH_SIZE - 1)) * 2;
		int hashMv = 0;
		if (hashTable[idx] == key)
		{
			long data = hashTable[idx + 1];
			int vl = (int) (data >> 32);
			int flag = (int) (data >> 24) & 3;
			hashMv = (int) data & 0xFFFF;
			vl += vl > GameData.WIN_VALUE ? -ply : (vl < -GameData.WIN_VALUE ? ply : 0);
			boolean bound = flag == HASH_EXACT || (flag == HASH_BETA && vl >= beta) || (flag == HASH_ALPHA && vl <= alpha);
			if (ply > 0 && ((int) (data >> 16) & 0xFF) >= depth && bound)
			{
				return vl;
			}
		}

		// The hash move first, then captures by MVV/LVA, then the rest by history.
		int[] list = mvs[ply];
		int n = pos.genMoves(list, false);
		int captures = 0;
		for (int i = 0; i < n; i++)
		{
			if (pos.pcSquare[Static.DST(list[i])] != 0)
			{
				int mv = list[captures];
				list[captures++] = list[i];
				list[i] = mv;
			}
		}
		Util.qSort(list, vls[ply], 0, captures - 1, Util.SORT_TYPE_MVVLVA, history, pos.pcSquare);
		Util.qSort(list, vls[ply], captures, n - 1, Util.SORT_TYPE_HISTORY, history, pos.pcSquare);
		for (int i = 1; i < n; i++)
		{
			if (list[i] == hashMv)
			{
				System.arraycopy(list, 0, list, 1, i);
				list[0] = hashMv;
				break;
			}
		}

		int best = -GameData.MATE_VALUE + ply;
		int bestMv = 0;
		int flag = HASH_ALPHA;
		for (int i = 0; i < n; i++)
		{
			int mv = list[i];
			if (!pos.makeMove(mv))
			{
				continue;
			}
			// After the first move, a null window proves the rest worse, searching again when not.
			int vl = -alphaBeta(depth - 1, bestMv == 0 ? -beta : -alpha - 1, -alpha, ply + 1);
			if (bestMv != 0 && vl > alpha && vl < beta)
			{
				vl = -alphaBeta(depth - 1, -beta, -alpha, ply + 1);
			}
			pos.undoMakeMove();
			if (stop)
			{
				return 0;
			}
			if (vl > best)
			{
				best = vl;
				if (vl > alpha)
				{
					alpha = vl;
					bestMv = mv;
					flag = HASH_EXACT;
					if (ply == 0)
					{
						bestMove = mv;
					}
				}
				if (vl >= beta)
				{
					flag = HASH_BETA;
					break;
				}
			}
		}

		if (bestMv != 0)
		{
			history[bestMv] += depth * depth;
		}
		int vl = best + (best > GameData.WIN_VALUE ? ply : (best < -GameData.WIN_VALUE ? -ply : 0));
		hashTable[idx] = key;
		hashTable[idx + 1] = ((long) vl << 32) | (flag << 24) | (depth << 16) | bestMv;
		return best;
	}

	private int quiesce(int alpha, int beta, int ply)
	{
		if (stop || ply >= MAX_PLY - 1)
		{
			return pos.evaluate();
		}

		int[] list = mvs[ply];
		int n;
		int best = -GameData.MATE_VALUE + ply;
		if (pos.inCheck())
		{
			n = pos.genMoves(list, false);
			Util.qSort(list, vls[ply], 0, n - 1, Util.SORT_TYPE_HISTORY, history, pos.pcSquare);
		}
		else
		{
			best = pos.evaluate();
			if (best >= beta)
			{
				return best;
			}
			alpha = Math.max(alpha, best);
			n = pos.genMoves(list, true);
			Util.qSort(list, vls[ply], 0, n - 1, Util.SORT_TYPE_MVVLVA, history, pos.pcSquare);
		}

		for (int i = 0; i < n; i++)
		{
			if (!pos.makeMove(list[i]))
			{
				continue;
			}
			int vl = -quiesce(-beta, -alpha, ply + 1);
			pos.undoMakeMove();
			if (vl > best)
			{
				best = vl;
				if (vl >= beta)
				{
					return vl;
				}
				alpha = Math.max(alpha, vl);
			}
		}
		return best;
	}
}
