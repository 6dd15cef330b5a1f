/*
 * Exercises each main-menu button and Back on a fresh GameActivity. Results are read from the
 * scene graph, static Options and Database state, Robolectric's log and the intents started. The
 * Music, Sound and AppConnect log tags record what the game did; log and last read them back.
 */
package com.melrino.waterwar;

import static com.melrino.waterwar.Game.buttons;
import static com.melrino.waterwar.Game.overlay;
import static com.melrino.waterwar.Game.scene;
import static com.melrino.waterwar.Game.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.melrino.waterwar.screens.HelpScreen;
import com.melrino.waterwar.screens.MainScreen;
import com.melrino.waterwar.screens.MyInfoScreen;
import com.melrino.waterwar.ui.Button;
import com.melrino.waterwar.ui.Dialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The main menu's jobs, each started from GameActivity. Its buttons in the order MainScreen makes them. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * Indexes into the MainScreen buttons from buttons(scene()). Index 0, which opens the level
	 * chooser in LevelTest, has no constant here.
	 */
	static final int TIME_MODE = 1, SOUND = 2, MUSIC = 3, VIBRA = 4, SETTINGS = 5, SHARE = 6, HELP = 7, INFO = 8, MORE = 9;

	/**
	 * Messages logged under the tag, in the order ShadowLog collected them.
	 */
	static List<String> log(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	static Button button(int index) {
		return buttons(scene()).get(index);
	}

	@Test
	public void start() {
		new Game();
		assertTrue(scene() instanceof MainScreen);
		assertEquals(0, Screen.screen);
		assertEquals(1, GameActivity.lockedLevel);
		// Start plays the music file and shows its button on tile 0. It also shows the ads view
		// and logs showPopAd.
		assertEquals("play mfx/sound 447.mp3", last(log("Music")));
		assertEquals(0, button(MUSIC).getCurrentTileIndex());
		assertEquals(View.VISIBLE, GameActivity.activity.findViewById(R.id.domb_ads).getVisibility());
		assertTrue(log("AppConnect").contains("showPopAd"));
	}

	@Test
	public void settings() {
		Game game = new Game();
		game.tapOn(button(SETTINGS));
		game.advance(1);
		// Opening settings slides the MUSIC button to x 20 within 1 s; closing moves it back to x
		// -72.
		assertEquals(20, button(MUSIC).getX(), 0.01);
		game.tapOn(button(MUSIC));
		assertFalse(Options.ENABLE_MUSIC);
		assertEquals(1, button(MUSIC).getCurrentTileIndex());
		assertEquals("pause mfx/sound 447.mp3", last(log("Music")));
		game.tapOn(button(SOUND));
		game.tapOn(button(VIBRA));
		assertEquals(1, button(SOUND).getCurrentTileIndex());
		assertFalse(GameActivity.Db.getSoundEnabled() || GameActivity.Db.getVibraEnabled());
		// With sound off, closing the panel adds no Sound log entry.
		int sounds = log("Sound").size();
		game.tapOn(button(SETTINGS));
		game.advance(1);
		assertEquals(sounds, log("Sound").size());
		assertEquals(-72, button(MUSIC).getX(), 0.01);

		// After this activity stops, a new Game comes up with all three switches still off, music
		// paused and MUSIC on tile 1.
		game.controller.pause().stop();
		new Game();
		assertFalse(Options.ENABLE_MUSIC || Options.ENABLE_SOUND || Options.ENABLE_VIBRATION);
		assertEquals(1, button(MUSIC).getCurrentTileIndex());
		assertEquals("pause mfx/sound 447.mp3", last(log("Music")));
		// A third Game, started while the second still runs, logs play when music is switched back
		// on.
		Game again = new Game();
		again.tapOn(button(SETTINGS));
		again.advance(1);
		again.tapOn(button(MUSIC));
		assertTrue(Options.ENABLE_MUSIC);
		assertEquals("play mfx/sound 447.mp3", last(log("Music")));
	}

	@Test
	public void help() {
		Game game = new Game();
		game.tapOn(button(HELP));
		assertTrue(overlay() instanceof HelpScreen);
		game.tapOn(buttons(overlay()).get(0));
		assertNull(overlay());
		game.tapOn(button(HELP));
		assertTrue(game.back());
		assertNull(overlay());
		assertTrue(scene() instanceof MainScreen);
		// Two taps on its back button within one update close it once.
		game.tapOn(button(HELP));
		Button back = buttons(overlay()).get(0);
		game.press(back);
		game.press(back);
		game.advance(0.1f);
		assertNull(overlay());
	}

	@Test
	public void info() {
		Game game = new Game();
		game.tapOn(button(INFO));
		assertTrue(overlay() instanceof MyInfoScreen);
		// On the info overlay, button 1 logs showAppOffers and button 0 closes it.
		game.tapOn(buttons(overlay()).get(1));
		assertEquals("showAppOffers", last(log("AppConnect")));
		game.tapOn(buttons(overlay()).get(0));
		assertNull(overlay());
	}

	@Test
	public void share() {
		Game game = new Game();
		game.tapOn(button(SHARE));
		// Share starts a chooser that wraps a plain-text send intent. Title, subject and text all
		// come from string resources.
		Intent chooser = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(string(R.string.share_title), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertEquals(string(R.string.share_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(string(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void timeMode() {
		Game game = new Game();
		game.tapOn(button(TIME_MODE));
		game.advance(0.5f);
		assertTrue(overlay() instanceof Dialog);
		assertEquals(Arrays.asList(string(R.string.coin_1), string(R.string.coin_2)), texts(overlay()));
		// In the time-mode dialog, button 0 logs showAppOffers while button 1 only closes it, so
		// the count stays at 1.
		game.tapOn(buttons(overlay()).get(0));
		assertEquals("showAppOffers", last(log("AppConnect")));
		game.advance(0.5f);
		assertNull(overlay());
		game.tapOn(button(TIME_MODE));
		game.advance(0.5f);
		game.tapOn(buttons(overlay()).get(1));
		game.advance(0.5f);
		assertNull(overlay());
		assertEquals(1, Collections.frequency(log("AppConnect"), "showAppOffers"));
	}

	@Test
	public void moreApps() {
		Game game = new Game();
		game.tapOn(button(MORE));
		assertEquals("showMore", last(log("AppConnect")));
	}

	@Test
	public void exit() {
		Game game = new Game();
		assertTrue(game.back());
		game.advance(0.5f);
		assertEquals(Arrays.asList(string(R.string.exit_1), string(R.string.exit_2)), texts(overlay()));
		game.back();
		game.advance(0.5f);
		assertNull(overlay());
		game.back();
		game.advance(0.5f);
		// Button 1 of the exit dialog closes it without finishing; button 0 finishes the activity.
		game.tapOn(buttons(overlay()).get(1));
		game.advance(0.5f);
		assertNull(overlay());
		assertFalse(game.activity.isFinishing());
		game.back();
		game.advance(0.5f);
		game.tapOn(buttons(overlay()).get(0));
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void resume() {
		Game game = new Game();
		// Only the static flag is cleared, and a pause and resume sets it to true again.
		Options.ENABLE_SOUND = false;
		// After a tap at camera point 321, 231, a pause and resume leaves the ads view invisible.
		// After Back, the next resume shows it again.
		game.tap(321, 231);
		game.controller.pause();
		game.controller.resume();
		assertTrue(Options.ENABLE_SOUND);
		assertEquals(View.INVISIBLE, game.activity.findViewById(R.id.domb_ads).getVisibility());
		game.back();
		game.controller.pause();
		game.controller.resume();
		assertEquals(View.VISIBLE, game.activity.findViewById(R.id.domb_ads).getVisibility());
	}

	static String string(int id) {
		return GameActivity.context.getString(id);
	}

	/**
	 * Null when nothing was logged under the tag.
	 */
	static String last(List<String> messages) {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}
}
