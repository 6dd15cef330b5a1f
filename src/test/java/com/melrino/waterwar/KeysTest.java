/*
 * Covers Back handling from the first start of the game in this process. On the loading screen
 * Back is not handled. On the main menu it opens an overlay, a press within 500 ms is refused, and
 * a later press closes the overlay.
 */
package com.melrino.waterwar;

import static com.melrino.waterwar.Game.overlay;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.melrino.waterwar.screens.LoadingScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Alone in its class, so that the game starts here for the first time in the process. */
@RunWith(RobolectricTestRunner.class)
public class KeysTest {
	@Test
	public void keysAreIgnoredWhileLoadingAndBackPressesWithin500msAreSwallowed() {
		Game game = new Game(false);
		assertTrue(Game.scene() instanceof LoadingScreen);
		assertFalse(game.back());
		game.waitForMainMenu();
		assertNull(overlay());
		assertTrue(game.back());
		assertNotNull(overlay());
		// Sent straight to onKeyDown, skipping the runner's 550 ms wait, so it lands inside the
		// 500 ms window and returns false.
		assertFalse(game.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		game.advance(0.5f);
		assertNotNull(overlay());
		game.back();
		game.advance(0.5f);
		assertNull(overlay());
	}
}
