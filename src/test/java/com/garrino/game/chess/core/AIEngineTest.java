/*
 * Runs AIEngine searches and collects the moves they post to a main-looper handler. The handler
 * records each message's arg1. idle pumps the looper until enough moves arrive or time runs out.
 * One test checks that a level 0 search plays the mating move. The other abandons a search, keeps
 * its table, and checks that a new engine on that table answers while the abandoned engine posts
 * nothing.
 */
package com.garrino.game.chess.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AIEngineTest
{
	// Red to move: only R i9-i0 mates.
	private static final String MATE_IN_ONE = "3k5/R8/9/9/9/9/9/9/9/5K2R w";

	private final List<Integer> delivered = new ArrayList<Integer>();
	private final MsgHandlerBearer bearer = new MsgHandlerBearer()
	{
	};

	@Before
	public void setUp()
	{
		// The handler is on the main looper, so posted moves are handled only while idle() pumps
		// it.
		bearer.handler = new Handler(Looper.getMainLooper())
		{
			public void handleMessage(Message msg)
			{
				assertEquals(0, msg.what);
				delivered.add(msg.arg1);
			}
		};
	}

	/** Runs the main looper for ms milliseconds or until count moves have come. */
	private void idle(long ms, int count) throws InterruptedException
	{
		long end = System.currentTimeMillis() + ms;
		// The loop ends early once count moves have arrived. With count 2 it runs the full time,
		// so a late move from an abandoned engine would still be counted.
		while (System.currentTimeMillis() < end && delivered.size() < count)
		{
			shadowOf(Looper.getMainLooper()).idle();
			// Sleeping between pumps gives the search time to finish.
			Thread.sleep(10);
		}
	}

	private GameData position(String fen)
	{
		GameData gd = new GameData();
		gd.setupNew(fen);
		return gd;
	}

	@Test
	public void levelZeroDeliversTheMateInOne() throws InterruptedException
	{
		GameData gd = position(MATE_IN_ONE);
		AIEngine ai = new AIEngine(bearer, null);
		assertTrue(ai.isAIEngineClean());
		ai.startEngine(0, gd);
		assertFalse(ai.isAIEngineClean());
		idle(10000, 1);

		assertEquals(1, delivered.size());
		assertTrue(gd.makeMoveDecided(delivered.get(0)));
		assertTrue(gd.isMate());
	}

	@Test
	public void abandonedSearchDeliversNothing() throws InterruptedException
	{
		AIEngine ai = new AIEngine(bearer, null);
		ai.startEngine(4, position(null));
		// The search is abandoned at once, before it could post a move.
		Object table = ai.abandonAndExtractHash();

		// A new engine on the old table still answers, and only it does.
		GameData gd = position(MATE_IN_ONE);
		new AIEngine(bearer, table).startEngine(0, gd);
		idle(3000, 2);

		// Exactly one delivery means the abandoned search stayed silent for the whole 3000 ms.
		assertEquals(1, delivered.size());
		assertTrue(gd.makeMoveDecided(delivered.get(0)));
		assertTrue(gd.isMate());
	}
}
