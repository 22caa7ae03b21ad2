/*
 * Runs two user paths in the started app: the game counter and ad log lines around finished games,
 * and the sound pool and music player across menu taps, moves and the settings dialog. Each test
 * reads private fields by reflection and counts log lines through the base class helpers.
 */
package com.garrino.game.chess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.ViewGroup;

import com.garrino.game.R;
import com.garrino.game.chess.util.GamePrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Ads around games, and the game's sounds and music. */
public class AdsAndSoundTest extends AppTestBase {

	@Test
	public void bannerInGameAndInterstitialAfterTheSixthGame() {
		AppActivity a = startApp();
		GamePrefs prefs = new GamePrefs(a);
		// With five games already stored, the game started next ends as the sixth, which should
		// raise the counter to 6 and load an interstitial.
		prefs.setGameTimes(5);
		startGame(a, R.id.map_btn_primary);
		// The banner container is reached by reflection through the activity's mob field, that
		// object's ads field and its mAdContainer.
		ViewGroup banner = (ViewGroup) field(field(field(a, "mob"), "ads"), "mAdContainer");
		assertEquals(1, banner.getChildCount());
		assertSame("over the game screen", a.findViewById(android.R.id.content), banner.getParent());
		assertTrue(banner.getChildAt(0).isAttachedToWindow());

		winByMate(a);
		waitUntil(() -> logged("插屏广告消失") == 1);
		assertEquals(6, prefs.getGameTimes());
		assertEquals("at start and after the sixth game", 2, logged("loadInstl()"));
		assertEquals(1, logged("广告被展示"));

		click(a, R.id.settle_btn_cancel);
		// Eight stored games put the next finished game inside the interval: showInstl() is logged
		// a second time, but the shown-ad line stays at one.
		prefs.setGameTimes(8);
		startGame(a, R.id.map_btn_primary);
		winByMate(a);
		waitUntil(() -> logged("showInstl()") == 2);
		assertEquals("held back within the interval", 1, logged("广告被展示"));
	}

	@Test
	public void soundsOnTapsAndMusicInsideAGame() {
		// Every media source reports a 1000 ms length with no preparation delay, so the music
		// player can start under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		AppActivity a = startApp();
		SoundPool sounds = (SoundPool) field(AppStatic.class, "soundPlayer");
		click(a, R.id.main_menu_btn_start);
		assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.click));
		assertFalse("music waits for a game", playing());

		click(a, R.id.map_btn_primary);
		assertTrue(playing());
		tap(a, sq(4, 10));
		assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.select));
		tap(a, sq(7, 10));
		waitUntil(() -> shadowOf(sounds).wasResourcePlayed(R.raw.move_player)
				&& shadowOf(sounds).wasResourcePlayed(R.raw.move_pc));
		// Square (7, 7) is empty at the opening, so tapping it with nothing legal to do plays the
		// illegal sound.
		tap(a, sq(7, 7));
		assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.illegal));

		click(a, R.id.game_btn_option);
		click(a, R.id.option_btn_setting);
		dialogClick(R.id.setting_btn_music_left);
		dialogClick(R.id.setting_btn_confirm);
		assertFalse(playing());
	}

	/**
	 * Null is read as not playing, since the music player does not exist before a game starts.
	 */
	private static boolean playing() {
		MediaPlayer music = (MediaPlayer) field(AppStatic.class, "mediaPlayer");
		return music != null && music.isPlaying();
	}
}
