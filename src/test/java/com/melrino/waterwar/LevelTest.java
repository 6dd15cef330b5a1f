/*
 * Drives level play through taps on the real screens: the chooser, level 1's prepare screen and
 * play, a win leading to level 2, losing level 6 then retrying or leaving, pausing with Back, the
 * tool buttons, and a tap refused while bullets fly. startLevel1 is the shared opening for most of
 * these tests.
 */
package com.melrino.waterwar;

import static com.melrino.waterwar.Game.buttons;
import static com.melrino.waterwar.Game.overlay;
import static com.melrino.waterwar.Game.scene;
import static com.melrino.waterwar.Game.texts;
import static com.melrino.waterwar.MenuTest.log;
import static com.melrino.waterwar.MenuTest.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melrino.waterwar.entity.Entity;
import com.melrino.waterwar.screens.LevelChoiseScreen;
import com.melrino.waterwar.screens.LevelLoseScreen;
import com.melrino.waterwar.screens.LevelPrepareScreen;
import com.melrino.waterwar.screens.LevelScreen;
import com.melrino.waterwar.screens.LevelWinScreen;
import com.melrino.waterwar.screens.MainScreen;
import com.melrino.waterwar.ui.Dialog;

import java.util.Arrays;
import java.util.Collections;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The jobs in a level, level 1 being two full drops at cells 0 and 14 with 4 drops to spend. */
@RunWith(RobolectricTestRunner.class)
public class LevelTest {
	/**
	 * The chooser's level buttons are its first children, so child index equals level index: child
	 * 0 is level 1.
	 */
	static AnimatedSprite levelButton(int index) {
		return (AnimatedSprite) scene().getChild(index);
	}

	/**
	 * Main menu button 0 opens the chooser and level button 0 opens level 1's prepare screen. The
	 * 4.5 s wait outlasts those tips, which are still up at 3.5 s in levelChooser.
	 */
	static Game startLevel1() {
		Game game = new Game();
		game.tapOn(buttons(scene()).get(0));
		game.tapOn(levelButton(0));
		game.advance(4.5f);
		return game;
	}

	@Test
	public void levelChooser() {
		Game game = new Game();
		game.tapOn(buttons(scene()).get(0));
		assertTrue(scene() instanceof LevelChoiseScreen);
		// Tile 1 marks the unlocked level 1 and tile 0 the locked level 2; a tap on the locked one
		// leaves the chooser in place.
		assertEquals(24, scene().getChildCount());
		assertEquals(Arrays.asList("1"), texts(scene()));
		assertEquals(1, levelButton(0).getCurrentTileIndex());
		assertEquals(0, levelButton(1).getCurrentTileIndex());
		game.back();
		assertTrue(scene() instanceof MainScreen);
		game.tapOn(buttons(scene()).get(0));
		game.tapOn(levelButton(1));
		assertTrue(scene() instanceof LevelChoiseScreen);
		game.tapOn(levelButton(0));
		assertTrue(scene() instanceof LevelPrepareScreen);
		assertEquals(Arrays.asList(string(R.string.tips_1) + string(R.string.tips_2)), texts(scene()));
		game.advance(3.5f);
		assertTrue(scene() instanceof LevelPrepareScreen);
		game.advance(1);
		assertTrue(scene() instanceof LevelScreen);
	}

	@Test
	public void play() {
		Game game = startLevel1();
		// The second text counts drops left, 4 before the tap and 3 after; the fifth goes from 0
		// to 100 when cell 0 bursts into 4 bullets.
		assertEquals(Arrays.asList("Level: 1", "4", "200", "2", "0", "10"), texts(scene()));
		assertEquals(2, GameActivity.waterdrops.getCount());
		game.tapCell(0);
		assertEquals(Arrays.asList("Level: 1", "3", "200", "2", "100", "10"), texts(scene()));
		assertEquals(4, GameActivity.bullets.getCount());
		game.advance(3);
		assertTrue(GameActivity.bullets.isAllDead());
		assertEquals(1, GameActivity.waterdrops.getCount());
	}

	@Test
	public void win() {
		Game game = startLevel1();
		game.tapCell(0);
		game.advance(3);
		game.tapCell(14);
		game.advance(3);
		assertTrue(overlay() instanceof LevelWinScreen);
		assertTrue(texts(overlay()).contains("Score: 200"));
		// Star i is child i of the panel, lit on tile 1. Only the combo star stays dark, so 2
		// stars are stored with score 200, and level 2 is unlocked.
		org.anddev.andengine.entity.Entity panel = (org.anddev.andengine.entity.Entity) overlay().getChild(0);
		int[] stars = new int[3];
		for (int i = 0; i < 3; i++) {
			stars[i] = ((AnimatedSprite) panel.getChild(i)).getCurrentTileIndex();
		}
		assertEquals("combo, fewer drops, max score", Arrays.toString(new int[] { 0, 1, 1 }), Arrays.toString(stars));
		assertEquals(2, GameActivity.Db.getLevelStar(0));
		assertEquals(200, GameActivity.Db.getLevelScore(0));
		assertEquals(2, GameActivity.Db.getLockedLevel());
		// Overlay button 2 opens the next level through its prepare screen; level 2's tip is
		// tip_33.
		game.tapOn(buttons(overlay()).get(2));
		assertTrue(scene() instanceof LevelPrepareScreen);
		assertEquals(Arrays.asList(string(R.string.tip_33)), texts(scene()));
		game.advance(4.5f);
		assertEquals("Level: 2", texts(scene()).get(0));
		assertNull(overlay());
	}

	/** Level 6 tapped in a poor order: 26 and 35 grown first, so 23's burst takes only 35 and the 4 drops run out. */
	static void losePoorly(Game game) {
		for (int pos : new int[] { 26, 35, 35, 23 }) {
			game.tapCell(pos);
		}
		game.advance(3);
	}

	@Test
	public void lose() {
		Game game = new Game();
		game.playLevel(5);
		losePoorly(game);
		assertTrue(overlay() instanceof LevelLoseScreen);
		// On the lose overlay, button 0 replays the level with the drop count back at 4, and
		// button 1 returns to the chooser.
		game.tapOn(buttons(overlay()).get(0));
		assertTrue(scene() instanceof LevelPrepareScreen);
		game.advance(4.5f);
		assertNull(overlay());
		assertEquals(Arrays.asList("Level: 6", "4"), texts(scene()).subList(0, 2));
		losePoorly(game);
		game.tapOn(buttons(overlay()).get(1));
		assertTrue(scene() instanceof LevelChoiseScreen);
	}

	@Test
	public void pause() {
		Game game = startLevel1();
		game.tapCell(0);
		// Back during play opens a Dialog, and the bullet's x + y stays the same over 0.5 s. A
		// second Back closes the dialog and the bullet moves again.
		assertTrue(game.back());
		Entity bullet = GameActivity.bullets.getByIndex(0);
		float x = bullet.getX(), y = bullet.getY();
		game.advance(0.5f);
		assertTrue(overlay() instanceof Dialog);
		assertEquals(x + y, bullet.getX() + bullet.getY(), 0);
		game.back();
		game.advance(0.5f);
		assertNull(overlay());
		assertNotEquals(x + y, bullet.getX() + bullet.getY(), 0);
		game.back();
		game.advance(0.5f);
		// A third Back reopens the dialog. Its button 0 leaves for the main menu and clears every
		// water drop.
		game.tapOn(buttons(overlay()).get(0));
		assertTrue(scene() instanceof MainScreen);
		assertEquals(0, GameActivity.waterdrops.getCount());

		// A dialog shown and hidden again runs its onHide once per hide.
		final int[] hides = { 0 };
		Screen main = (Screen) scene();
		Dialog dialog = new Dialog(main, "") {
			@Override
			public void onHide(Screen pScreen) {
				hides[0]++;
			}
		};
		for (int i = 1; i <= 2; i++) {
			dialog.show(main);
			game.advance(0.5f);
			dialog.hide(main);
			game.advance(0.5f);
			assertEquals(i, hides[0]);
		}
	}

	@Test
	public void tools() {
		Game game = startLevel1();
		// The level shows 6 buttons. Each opens an overlay with the two tip strings, whose button
		// 0 logs one more showAppOffers and closes it.
		assertEquals(6, buttons(scene()).size());
		for (int i = 0; i < 6; i++) {
			game.tapOn(buttons(scene()).get(i));
			game.advance(0.5f);
			assertEquals(Arrays.asList(string(R.string.tips_1), string(R.string.tips_2)), texts(overlay()));
			game.tapOn(buttons(overlay()).get(0));
			assertEquals(i + 1, Collections.frequency(log("AppConnect"), "showAppOffers"));
			game.advance(0.5f);
			assertNull(overlay());
		}
	}

	@Test
	public void blockedTap() {
		Game game = startLevel1();
		game.tapCell(0);
		// Tapping cell 14 while cell 0's bullets fly is refused: the count stays 3, the first drop
		// stays visible, and the camera stands off its origin as during a shake.
		game.tapCell(14);
		assertEquals("3", texts(scene()).get(1));
		assertNotEquals(0, GameActivity.camera.getMinX() * GameActivity.camera.getMinY(), 0);
		assertTrue(GameActivity.waterdrops.getByIndex(0).isVisible());
		game.advance(3);
		// By 3 s the shake is over. A tap at the camera centre is refused the same way and does
		// not end the game.
		assertEquals(0, GameActivity.camera.getMinX(), 0);
		game.tap(Options.cameraCenterX, Options.cameraCenterY);
		assertEquals("3", texts(scene()).get(1));
		assertNotEquals(0, GameActivity.camera.getMinX() * GameActivity.camera.getMinY(), 0);
		assertFalse(GameActivity.GameOver);
	}
}
