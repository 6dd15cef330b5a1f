/*
 * Runs a level: a HUD with a title, life counter, target board, player board and combo display,
 * six tool buttons, and a dialog for confirming exit. prepare is called before the screen is
 * switched in. It empties the drop and bullet pools, parses the level data, spawns drops at their
 * listed positions, copies the level's targets into GameActivity and fills the boards. Child
 * updates stay frozen from construction until attach, and again while the exit dialog or a result
 * overlay is up. mGameWin and mGameLose clear the pools and show the matching result overlay once.
 * A win also scores stars and saves progress.
 */
package com.melrino.waterwar.screens;

import cn.waps.AppConnect;

import com.melrino.waterwar.Constantss;
import com.melrino.waterwar.GameActivity;
import com.melrino.waterwar.GameTimer;
import com.melrino.waterwar.R;
import com.melrino.waterwar.Screen;
import com.melrino.waterwar.entity.WaterDrop;
import com.melrino.waterwar.managers.LevelManager;
import com.melrino.waterwar.managers.MusicManager;
import com.melrino.waterwar.ui.Background;
import com.melrino.waterwar.ui.Button;
import com.melrino.waterwar.ui.ComboSprite;
import com.melrino.waterwar.ui.Dialog;
import com.melrino.waterwar.ui.TextBoard;

public class LevelScreen extends Screen {
	/**
	 * It is static so the score board can be written without holding the screen instance.
	 */
	public static TextBoard userBoard;

	private TextBoard levelInfo;
	private TextBoard lifeBar;
	private TextBoard maxScore;

	private ComboSprite comboSprite;

	private Dialog dialog;
	private Dialog dialog_coin;

	public LevelScreen() {
		new Background(Background.LEVELBG, this);

		levelInfo = new TextBoard(0, 0, TextBoard.TextBorad, this, "Level: 00", TextBoard.TextBoradType.Text);
		levelInfo.setCenterPosition(Constantss.sLevelTitlePos[0], Constantss.sLevelTitlePos[1]);

		// Agreeing empties both pools and resets level info before returning to screen 0. Hiding
		// unfreezes the children that onBackPressed froze.
		dialog = new Dialog(this, GameActivity.context.getResources().getString(R.string.exit_1), GameActivity.context.getResources().getString(R.string.exit_2)) {
			@Override
			public void onAgreement(Screen pScreen) {
				super.onAgreement(pScreen);
				GameActivity.waterdrops.resetAll();
				GameActivity.bullets.resetAll();
				GameActivity.resetLevelInfos();
				GameActivity.screens.set(0);
			}

			@Override
			public void onDisagreement(Screen pScreen) {
				super.onDisagreement(pScreen);
			}

			@Override
			public void onHide(Screen pScreen) {
				super.onHide(pScreen);
				LevelScreen.this.setChildrenIgnoreUpdate(false);
			}
		};

		// Agreeing opens the third-party offer list. Any Throwable from that call is swallowed, so
		// a failure there leaves the game running.
		dialog_coin = new Dialog(this, GameActivity.context.getResources().getString(R.string.tips_1), GameActivity.context.getResources().getString(R.string.tips_2)) {
			@Override
			public void onAgreement(Screen pScreen) {
				super.onAgreement(pScreen);
				try {
					AppConnect.getInstance(GameActivity.activity).showAppOffers(GameActivity.activity);
				} catch (Throwable e) {
				}
			}

			@Override
			public void onDisagreement(Screen pScreen) {
				super.onDisagreement(pScreen);
			}
		};

		// These placeholder texts are replaced with level values in prepare.
		lifeBar = new TextBoard(Constantss.sLifeBarPosition[0], Constantss.sLifeBarPosition[1], TextBoard.LifeBottle, this, "10", TextBoard.TextBoradType.LifeBar);

		maxScore = new TextBoard(Constantss.sMaxScorePos[0], Constantss.sMaxScorePos[1], TextBoard.MaxScore, this, "99999", TextBoard.TextBoradType.MaxScore);

		userBoard = new TextBoard(Constantss.sUserBoardPos[0], Constantss.sUserBoardPos[1], TextBoard.UserBoard, this, "0", TextBoard.TextBoradType.UserBoard);

		comboSprite = new ComboSprite(0, 0, ComboSprite.BG, this);
		comboSprite.setCenterPosition(238, 308);

		// Tool buttons, each opens the coin dialog
		// LIFE
		Button life1 = new Button(0, 0, Button.MagicTools, this) {
			@Override
			public void onClick() {
				if (!dialog_coin.isVisible()) {
					dialog_coin.show(LevelScreen.this);
				}
			}
		};

		life1.setCurrentTileIndex(0);
		// The +15 moves the button below the slot's centre point. The same offset is used for all
		// six slots.
		life1.setCenterPosition(Constantss.sToolPositions[0][0], Constantss.sToolPositions[0][1] + 15);
		life1.setIsToolsType(true);

		// LIFE 2
		Button life2 = new Button(0, 0, Button.MagicTools, this) {
			@Override
			public void onClick() {
				if (!dialog_coin.isVisible()) {
					dialog_coin.show(LevelScreen.this);
				}
			}
		};
		life2.setCurrentTileIndex(1);
		life2.setIsToolsType(true);
		life2.setCenterPosition(Constantss.sToolPositions[1][0], Constantss.sToolPositions[1][1] + 15);

		// LIFE 3
		Button life3 = new Button(0, 0, Button.MagicTools, this) {
			@Override
			public void onClick() {
				if (!dialog_coin.isVisible()) {
					dialog_coin.show(LevelScreen.this);
				}
			}
		};
		life3.setCurrentTileIndex(2);
		life3.setIsToolsType(true);
		life3.setCenterPosition(Constantss.sToolPositions[2][0], Constantss.sToolPositions[2][1] + 15);

		// Gift Button
		Button gift = new Button(0, 0, Button.MagicTools, this) {
			@Override
			public void onClick() {
				if (!dialog_coin.isVisible()) {
					dialog_coin.show(LevelScreen.this);
				}
			}
		};
		gift.setCurrentTileIndex(3);
		gift.setIsToolsType(true);
		gift.setCenterPosition(Constantss.sToolPositions[3][0], Constantss.sToolPositions[3][1] + 15);

		// Tip Button
		Button tip = new Button(0, 0, Button.MagicTools, this) {
			@Override
			public void onClick() {
				if (!dialog_coin.isVisible()) {
					dialog_coin.show(LevelScreen.this);
				}
			}
		};
		tip.setCurrentTileIndex(4);
		tip.setIsToolsType(true);
		tip.setCenterPosition(Constantss.sToolPositions[4][0], Constantss.sToolPositions[4][1] + 15);

		Button chan = new Button(0, 0, Button.MagicTools, this) {
			@Override
			public void onClick() {
				if (!dialog_coin.isVisible()) {
					dialog_coin.show(LevelScreen.this);
				}
			}
		};
		chan.setCurrentTileIndex(5);
		chan.setIsToolsType(true);
		chan.setCenterPosition(Constantss.sToolPositions[5][0], Constantss.sToolPositions[5][1] + 15);

		// The shared game timer ticks as an update handler of this scene. Children are frozen
		// until onAttached releases them.
		registerUpdateHandler(GameActivity.GameTimer);
		setChildrenIgnoreUpdate(true);
	}

	public static LevelScreen getInstance() {
		// Slot 2 of the screen list must hold this screen, or the cast throws.
		return (LevelScreen) GameActivity.screens.get(2);
	}

	public void showCombo(int combos) {
		this.comboSprite.showCombo(combos);
	}

	public void setLifeDrops(int drops) {
		// Negative counts are clamped, so -3 is displayed as "0".
		drops = drops < 0 ? 0 : drops;
		lifeBar.setText(drops + "");
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
	}

	@Override
	public void onAttached() {
		super.onAttached();
		GameActivity.sound.play(MusicManager.LEVELMUSIC);
		// This lifts the freeze set in the constructor, or by a result overlay or dialog in an
		// earlier round.
		setChildrenIgnoreUpdate(false);
	}

	@Override
	public void onDetached() {
		super.onDetached();
		reset();
	}

	@Override
	public boolean onBackPressed() {
		GameActivity.sound.play(MusicManager.BUTTONSOUND);
		// While a result overlay is up, back only plays the sound. It still returns true.
		if (!LevelWinScreen.getInstance().isShown() && !LevelLoseScreen.getInstance().isShown()) {
			// Children are frozen before the dialog is toggled. The dialog's onHide override is
			// what releases them when that callback runs.
			setChildrenIgnoreUpdate(true);
			if (!dialog.isVisible()) {
				dialog.show(this);
			} else {
				dialog.hide(this);
			}
		}
		return true;
	}

	public void mGameWin() {
		this.setChildrenIgnoreUpdate(true);
		GameActivity.waterdrops.resetAll();
		GameActivity.bullets.resetAll();
		// This guard stops a second win event from scoring and saving again while the overlay is
		// already up.
		if (!LevelWinScreen.getInstance().isShown()) {
			int unlockedLevel;

			// Drops used are the level's "drops" value minus the current level_allDrops. For
			// example, 10 - 7 = 3 against a mindrop of 4 sets isMinDrop.
			if (((Integer) (GameActivity.levels.properties.level.get("drops")) - GameActivity.level_allDrops) <= GameActivity.level_mindrop) {
				GameActivity.isMinDrop = true;
			}
			// One star is awarded for each of the three flags, giving 0 to 3 stars, and these are
			// stored along with the score.
			int stars = 0;
			if (GameActivity.isCombo)
				stars++;
			if (GameActivity.isMax)
				stars++;
			if (GameActivity.isMinDrop)
				stars++;

			GameActivity.Db.setLevelInfos(GameActivity.levelIndex, GameActivity.getScore(), stars, GameActivity.isCombo, GameActivity.isMax, GameActivity.isMinDrop);

			// lockedLevel only grows. Winning index 4 gives 6, and a higher stored value is kept.
			// A multiplayer round (index 999) unlocks nothing.
			unlockedLevel = (GameActivity.levelIndex == 999) ? 0 : GameActivity.levelIndex + 2;
			GameActivity.lockedLevel = (unlockedLevel < GameActivity.lockedLevel) ? GameActivity.lockedLevel : unlockedLevel;
			GameActivity.Db.setLockedLevel(GameActivity.lockedLevel);
			// The overlay reads the same flags and the score when it is shown.
			LevelWinScreen.getInstance().show(this);
		}
	}

	public void mGameLose() {
		this.setChildrenIgnoreUpdate(true);
		GameActivity.waterdrops.resetAll();
		GameActivity.bullets.resetAll();
		if (!LevelLoseScreen.getInstance().isShown()) {
			LevelLoseScreen.getInstance().show(this);
		}
	}

	public void prepare() {
		GameActivity.waterdrops.resetAll();
		GameActivity.bullets.resetAll();
		GameActivity.resetLevelInfos();

		if (GameActivity.levelIndex == 999) {
			// A multiplayer round always plays level file 24. Otherwise the file number is one
			// more than the index, so index 0 loads level 1.
			GameActivity.levels.parseLevel(24);
		} else {
			GameActivity.levels.parseLevel(GameActivity.levelIndex + 1);
		}

		// Each level entry creates a pooled drop of its type at the position that posIndex
		// selects. A null from create is skipped, so that entry shows nothing.
		for (int i = 0; i < GameActivity.levels.properties.waters.size(); i++) {
			LevelManager.Struct entry = GameActivity.levels.properties.waters.get(i);
			WaterDrop drop = (WaterDrop) GameActivity.waterdrops.create(entry.type);
			if (drop != null) {
				drop.showAtPosition(Constantss.sDropPositions[entry.posIndex][0], Constantss.sDropPositions[entry.posIndex][1]);
			}
		}
		// These values are unboxed from the parsed level map, so a missing key throws
		// NullPointerException here.
		GameActivity.setComplexity((Integer) GameActivity.levels.properties.level.get("complexity"));
		GameActivity.level_maxscore = (Integer) GameActivity.levels.properties.level.get("maxscore");
		GameActivity.level_mindrop = (Integer) GameActivity.levels.properties.level.get("mindrop");
		GameActivity.level_allDrops = (Integer) GameActivity.levels.properties.level.get("drops");
		GameActivity.level_allWaters = (Integer) GameActivity.levels.properties.level.get("waters");

		// The title counts from 1, while levelIndex counts from 0.
		levelInfo.setText("Level: " + (GameActivity.levelIndex + 1));
		// The player board starts at the stored score for this level.
		userBoard.setText(GameActivity.Db.getLevelScore(GameActivity.levelIndex) + "");
		userBoard.setCoinText("10");
		maxScore.setText(GameActivity.level_maxscore + "");
		maxScore.setDropText(GameActivity.level_mindrop + "");
		lifeBar.setText(GameActivity.level_allDrops + "");
		// The shared timer restarts for the new level.
		GameTimer.reset();
	}
}
