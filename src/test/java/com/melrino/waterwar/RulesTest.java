/*
 * Pins the rules under the job tests by reading static GameActivity state directly. It also calls
 * WaterDrop.fire and mGameWin without taps. dropAt, comboSprite and vibrated look up a drop by its
 * cell, the scene's ComboSprite, and what the shadow Vibrator recorded.
 */
package com.melrino.waterwar;

import static com.melrino.waterwar.Game.buttons;
import static com.melrino.waterwar.Game.overlay;
import static com.melrino.waterwar.Game.scene;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.melrino.waterwar.entity.WaterDrop;
import com.melrino.waterwar.managers.LevelManager;
import com.melrino.waterwar.screens.LevelChoiseScreen;
import com.melrino.waterwar.screens.LevelLoseScreen;
import com.melrino.waterwar.screens.LevelScreen;
import com.melrino.waterwar.screens.LevelWinScreen;
import com.melrino.waterwar.ui.ComboSprite;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the jobs rest on. Level 6 holds full drops at cells 2, 13, 14 and 23, a type 3 drop at
 * 26 and a type 2 at 35, with 4 drops: a burst at 13 hits 14, whose bullets hit 2 and 26.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	/**
	 * Compares the drop's centre with the cell's coordinates exactly. Returns null when no drop in
	 * the list sits there, such as after that drop has burst.
	 */
	static WaterDrop dropAt(int pos) {
		for (int i = 0; i < GameActivity.waterdrops.getCount(); i++) {
			WaterDrop drop = (WaterDrop) GameActivity.waterdrops.getByIndex(i);
			if (drop.getCenterX() == Constantss.sDropPositions[pos][0] && drop.getCenterY() == Constantss.sDropPositions[pos][1]) {
				return drop;
			}
		}
		return null;
	}

	static ComboSprite comboSprite() {
		for (int i = 0; i < scene().getChildCount(); i++) {
			if (scene().getChild(i) instanceof ComboSprite) {
				return (ComboSprite) scene().getChild(i);
			}
		}
		return null;
	}

	/**
	 * The duration Robolectric's shadow Vibrator recorded, 0 if the game never vibrated.
	 */
	static long vibrated() {
		return shadowOf((Vibrator) GameActivity.context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	@Test
	public void dropsGrowByTapsAndBurstIntoBulletsThatGrowOthers() {
		Game game = new Game();
		game.playLevel(5);
		WaterDrop drop26 = dropAt(26);
		// A tap grows drop 26 from type 3 on tile 5 to type 4 on tile 7 without vibrating. The
		// burst at 13 then chains through 14, leaving only 23 and 35.
		assertEquals(3, drop26.dropType);
		assertEquals(5, drop26.getCurrentTileIndex());
		game.tapCell(26);
		game.advance(1);
		assertEquals(4, drop26.dropType);
		assertEquals(7, drop26.getCurrentTileIndex());
		assertEquals(0, vibrated());
		game.tapCell(13);
		game.advance(4);
		assertEquals("cells 2, 14 and 26 burst by bullets", 2, GameActivity.waterdrops.getCount());
		// Score 400 is 100 for each of the four bursts (13, 14, 2 and 26); a combo of 3 or 4 adds
		// no points.
		assertEquals(2, GameActivity.level_allWaters);
		assertEquals(400, GameActivity.getScore());
		assertEquals("two taps, one drop back for the combo of 3", 3, GameActivity.level_allDrops);
		assertEquals(30, vibrated());
		game.tapCell(23);
		game.advance(3);
		game.tapCell(35);
		game.tapCell(35);
		game.advance(3);
		assertTrue("23's bullet grows 35, so the last drop bursts it", overlay() instanceof LevelWinScreen);
	}

	@Test
	public void vibrationOffStopsVibratingOnHits() {
		Game game = new Game();
		GameActivity.Db.setVibraEnabled(false);
		game.playLevel(5);
		// With vibration turned off in the Database, the same chain runs but the vibrator records
		// nothing.
		game.tapCell(13);
		game.advance(4);
		assertEquals("hits burst cells 14, 2 and 26", 2, GameActivity.waterdrops.getCount());
		assertEquals(0, vibrated());
	}

	@Test
	public void comboBonusesAt3And5And8() {
		Game game = new Game();
		game.playLevel(0);
		WaterDrop drop = (WaterDrop) GameActivity.waterdrops.getByIndex(0);
		int drops = GameActivity.level_allDrops;
		// Both arrays are cumulative extras after burst i + 1. Bursts 3, 5 and 8 give back 1, 1
		// and 2 drops and add 0, 100 and 200 points. So burst 5 scores 500 + 100 = 600, and burst
		// 8 scores 800 + 300 = 1100.
		int[] dropsAfter = { 0, 0, 1, 1, 2, 2, 2, 4 };
		int[] bonusAfter = { 0, 0, 0, 0, 100, 100, 100, 300 };
		for (int i = 0; i < 8; i++) {
			drop.fire();
			assertEquals("burst " + (i + 1), drops + dropsAfter[i], GameActivity.level_allDrops);
			assertEquals("burst " + (i + 1), 100 * (i + 1) + bonusAfter[i], GameActivity.getScore());
			// isCombo turns true only at the eighth burst. The ComboSprite shows tile 0, 1 and 2
			// at bursts 3, 5 and 8, and is hidden 1 s later.
			assertEquals(i >= 7, GameActivity.isCombo);
			if (i == 2 || i == 4 || i == 7) {
				assertTrue(comboSprite().isVisible());
				assertEquals(i == 2 ? 0 : i == 4 ? 1 : 2, comboSprite().getCurrentTileIndex());
			}
		}
		game.advance(1);
		assertFalse(comboSprite().isVisible());
	}

	@Test
	public void gameEndsOnlyWhenBulletsAreDeadAndIsLostBelowMaxScore() {
		Game game = new Game();
		game.playLevel(0);
		// With max score raised to 1000, level 1's two bursts, 200 points, fall short. After the
		// second tap no waters remain, yet no overlay shows until the bullets die, and then the
		// level is lost.
		GameActivity.level_maxscore = 1000;
		game.tapCell(0);
		game.advance(3);
		game.tapCell(14);
		assertEquals(0, GameActivity.level_allWaters);
		assertTrue(GameActivity.GameStart);
		assertNull(overlay());
		game.advance(3);
		assertFalse(GameActivity.isMax);
		assertTrue(overlay() instanceof LevelLoseScreen);
	}

	@Test
	public void winStoresStarsOnceAndUnlocksTheNextLevel() {
		Game game = new Game();
		game.playLevel(4);
		// Ends level 5 directly with combo set and max score not reached. That stores 2 stars and
		// unlocks level 6.
		GameActivity.isCombo = true;
		GameActivity.isMax = false;
		LevelScreen.getInstance().mGameWin();
		assertTrue(overlay() instanceof LevelWinScreen);
		assertEquals("combo and fewer drops", 2, GameActivity.Db.getLevelStar(4));
		assertEquals(6, GameActivity.Db.getLockedLevel());
		// A second mGameWin on the same level screen, with isMax set and levelIndex moved to 2,
		// changes the stars of neither index 4 nor index 2.
		GameActivity.isMax = true;
		GameActivity.levelIndex = 2;
		LevelScreen.getInstance().mGameWin();
		assertEquals(2, GameActivity.Db.getLevelStar(4));
		assertEquals(0, GameActivity.Db.getLevelStar(2));
		// Overlay button 1 leads to the chooser. Level 5's button carries a star sprite on tile 2,
		// level 6 is unlocked on tile 1 and level 7 is locked on tile 0.
		game.tapOn(buttons(overlay()).get(1));
		assertTrue(scene() instanceof LevelChoiseScreen);
		AnimatedSprite level5 = (AnimatedSprite) scene().getChild(4);
		assertEquals(2, ((AnimatedSprite) level5.getChild(0)).getCurrentTileIndex());
		assertEquals(1, ((AnimatedSprite) scene().getChild(5)).getCurrentTileIndex());
		assertEquals(0, ((AnimatedSprite) scene().getChild(6)).getCurrentTileIndex());

		// After a win on the last level, index 23, button 2 leads to the chooser rather than to a
		// next level. The locked level stays 24 and the last button shows unlocked.
		game.playLevel(23);
		LevelScreen.getInstance().mGameWin();
		game.tapOn(buttons(overlay()).get(2));
		assertTrue(scene() instanceof LevelChoiseScreen);
		assertEquals(24, GameActivity.Db.getLockedLevel());
		assertEquals(1, ((AnimatedSprite) scene().getChild(23)).getCurrentTileIndex());
	}

	@Test
	public void databaseKeepsOneResultPerLevelAndTheSettings() {
		new Game();
		Database db = GameActivity.Db;
		assertEquals(0, db.getLevelScore(3));
		// setLevelInfos takes level, score, stars, then the combo, max-score and fewer-drops
		// flags. A second call for level 3 replaces the first, while level 4 keeps its defaults.
		db.setLevelInfos(3, 500, 1, false, true, false);
		assertEquals("combo, max, fewer drops", "false true false", db.getLevelCombo(3) + " " + db.getLevelMaxScore(3) + " " + db.getLevelMinDrop(3));
		db.setLevelInfos(3, 700, 3, true, true, true);
		assertEquals(700, db.getLevelScore(3));
		assertTrue(db.getLevelCombo(3) && db.getLevelMinDrop(3));
		assertFalse(db.getLevelCombo(4) || db.getLevelMaxScore(4) || db.getLevelMinDrop(4));
		assertEquals(3, db.getLevelStar(3));
		assertEquals(0, db.getLevelStar(4));
		// A locked level above 24 is capped at 24 and copied to GameActivity.lockedLevel as well.
		db.setLockedLevel(30);
		assertEquals(24, db.getLockedLevel());
		assertEquals(24, GameActivity.lockedLevel);
		assertTrue(db.getSoundEnabled() && db.getMusicEnabled() && db.getVibraEnabled());
		// Turning sound off changes Options at once and is stored, since a fresh Database reads it
		// back as off.
		db.setSoundEnabled(false);
		assertFalse(Options.ENABLE_SOUND || new Database().getSoundEnabled());
	}

	@Test
	public void levelManagerReadsTheLevelFile() {
		new Game();
		LevelManager levels = GameActivity.levels;
		// The map is copied into a TreeMap so its keys print sorted. File 6 lists the six waters
		// of the class comment's level 6: the first is cell 2 at type 4 and the last is cell 35.
		levels.parseLevel(6);
		assertEquals("{complexity=1, drops=4, maxscore=600, mindrop=3, waters=6}", new java.util.TreeMap<String, Object>(levels.properties.level).toString());
		assertEquals(6, levels.properties.waters.size());
		assertEquals(2, levels.properties.waters.get(0).posIndex);
		assertEquals(4, levels.properties.waters.get(0).type);
		assertEquals(35, levels.properties.waters.get(5).posIndex);
		// A level with no data gives an empty map and an empty waters list, but the index is still
		// recorded.
		levels.parseLevel(99);
		assertEquals(99, levels.properties.index);
		assertTrue(levels.properties.level.isEmpty());
		assertEquals(0, levels.properties.waters.size());
	}
}
