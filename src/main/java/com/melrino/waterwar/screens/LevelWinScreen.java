/*
 * Shows the overlay after a won level. It is attached to the level screen as a child scene and
 * holds a score line, three achievement stars and three navigation buttons. show plays a cheer,
 * lights each star from the win flags and starts only the combo star's drop-in. Each star's
 * modifier starts the next star's when it finishes, and each start plays a star sound. isShown and
 * parentScreen record the current showing. removeThis uses them to detach the overlay on the
 * update thread and rewind the animations, so the next show can replay them.
 */
package com.melrino.waterwar.screens;

import com.melrino.waterwar.GameActivity;
import com.melrino.waterwar.Options;
import com.melrino.waterwar.Screen;
import com.melrino.waterwar.managers.MusicManager;
import com.melrino.waterwar.ui.Button;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseBounceOut;

public class LevelWinScreen extends Screen {
	/**
	 * The region has two tiles in one row, cut from the shared atlas at x 445. Tile 1 is used when
	 * a star's flag is true.
	 */
	public static final TiledTextureRegion LargeStar = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameActivity.loseScreenAtlas, GameActivity.context, "large_star.png", 445, 0, 2, 1);

	private MoveYModifier moveDrop = null;
	private MoveYModifier moveCombo;
	private MoveYModifier moveScore;

	private boolean isShown = false;

	private Screen parentScreen = null;

	/**
	 * Each star gets its own copy of the region, so setting one star's tile does not change the
	 * others.
	 */
	private AnimatedSprite star_Score = new AnimatedSprite(0, 0, LevelWinScreen.LargeStar.deepCopy());
	private AnimatedSprite star_Drop = new AnimatedSprite(0, 0, LevelWinScreen.LargeStar.deepCopy());
	private AnimatedSprite star_Combo = new AnimatedSprite(0, 0, LevelWinScreen.LargeStar.deepCopy());

	private Sprite bg = null;

	/**
	 * The text is created with room for 20 characters, enough for "Score: " plus the score digits.
	 */
	private ChangeableText score = new ChangeableText(0, 0, GameActivity.mFont, "0000000000", HorizontalAlign.CENTER, 20);

	public LevelWinScreen() {
		this.setScaleCenter(Options.cameraWidth / 2, Options.cameraHeight / 2);

		this.setBackgroundEnabled(false);

		// LOSE AND WIN SCREEN
		bg = new Sprite(0, 0, LevelLoseScreen.LoseWinBG.deepCopy());
		// The panel is centred on the camera. Stars, labels and score are its children, so they
		// are positioned relative to it.
		bg.setPosition(Options.cameraCenterX - bg.getWidth() / 2, Options.cameraCenterY - bg.getHeight() / 2);
		// IMPRESS STARS
		this.star_Combo.attachChild(new ChangeableText(-20, this.star_Combo.getHeight(), GameActivity.mFont, "Get Combos"));
		this.star_Score.attachChild(new ChangeableText(-10, this.star_Score.getHeight(), GameActivity.mFont, "Reach Max"));
		this.star_Drop.attachChild(new ChangeableText(-24, this.star_Drop.getHeight(), GameActivity.mFont, "Fewer Drops"));

		// The combo star ends at one third of the panel width and the drop star starts at two
		// thirds. The score star is centred and sits higher, at 30 rather than 50.
		this.star_Combo.setPosition(bg.getWidth() / 3 - this.star_Combo.getWidth(), 50);
		this.star_Score.setPosition((bg.getWidth() - this.star_Score.getWidth()) / 2, 30);
		this.star_Drop.setPosition((bg.getWidth() * 2) / 3, 50);

		bg.attachChild(this.star_Combo);
		bg.attachChild(this.star_Drop);
		bg.attachChild(this.star_Score);

		// SCORE
		bg.attachChild(score);
		score.setScale(2.0f);
		this.setCenterText();

		// SCREEN
		this.attachChild(bg);

		// CONFIGURE ANIMS ------BEGIN
		moveCombo = new MoveYModifier(0.5f, -10, 50, EaseBounceOut.getInstance());
		moveCombo.setRemoveWhenFinished(false);
		moveDrop = new MoveYModifier(0.5f, -10, 50, EaseBounceOut.getInstance());
		moveDrop.setRemoveWhenFinished(false);
		moveScore = new MoveYModifier(0.5f, -10, 30, EaseBounceOut.getInstance());
		moveScore.setRemoveWhenFinished(false);

		// The chain runs combo, then drop, then score. Only the first link is registered in show.
		moveCombo.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				GameActivity.sound.play(MusicManager.STAR);
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				star_Drop.registerEntityModifier(moveDrop);
			}
		});

		moveDrop.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				GameActivity.sound.play(MusicManager.STAR);
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				star_Score.registerEntityModifier(moveScore);
			}
		});

		moveScore.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				GameActivity.sound.play(MusicManager.STAR);
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			}
		});
		// CONFIGURE ANIMS ------------END
		// Buttons
		new Button(Options.cameraCenterX - 128 - 32, Options.cameraCenterY + 64, Button.Reset, this) {
			@Override
			public void onClick() {
				removeThis();
				GameActivity.screens.set(4);
			}
		};

		new Button(Options.cameraCenterX - 32, Options.cameraCenterY + 64, Button.LEVELCHOOSE, this) {
			@Override
			public void onClick() {
				removeThis();
				GameActivity.screens.set(1);
			}
		};

		new Button(Options.cameraCenterX + 96, Options.cameraCenterY + 64, Button.NEXTLEVEL, this) {
			@Override
			public void onClick() {
				removeThis();
				GameActivity.levelIndex++;
				// Passing the last level wraps the index to 0, unlocks all 24 levels and returns
				// to screen 1. For example, index 23 becomes 24 and wraps.
				if (GameActivity.levelIndex >= 24) {
					GameActivity.levelIndex = 0;
					GameActivity.lockedLevel = 24;
					GameActivity.Db.setLockedLevel(GameActivity.lockedLevel);
					GameActivity.screens.set(1);
				} else {
					GameActivity.Db.setLockedLevel(GameActivity.lockedLevel);
					GameActivity.screens.set(4);
				}
			}
		};
	}

	public static LevelWinScreen getInstance() {
		return (LevelWinScreen) GameActivity.screens.get(5);
	}

	@Override
	public void onAttached() {
		super.onAttached();
	}

	@Override
	public void onDetached() {
		// Clearing the flag on detach means a later win is not blocked by a stale showing.
		this.isShown = false;
		super.onDetached();
	}

	@Override
	public boolean onBackPressed() {
		// Back leaves the overlay and goes straight to screen 0.
		this.removeThis();
		GameActivity.screens.set(0);
		return false;
	}

	private void removeThis() {
		// This only acts once per showing. Calling it again after isShown is cleared does nothing.
		if (isShown && parentScreen != null) {
			// Scene and modifier changes are posted to the update thread, which walks those lists.
			// The rewind and the flag change take effect at once on the calling thread.
			GameActivity.activity.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					parentScreen.clearChildScene();
					parentScreen = null;
					try {
						star_Combo.unregisterEntityModifier(moveCombo);
						star_Drop.unregisterEntityModifier(moveDrop);
						star_Score.unregisterEntityModifier(moveScore);
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
			});

			// Rewinding lets the next show run the chain from its start.
			moveCombo.reset();
			moveDrop.reset();
			moveScore.reset();

			isShown = false;
		}
	}

	public void setScore(String scores) {
		this.score.setText(scores);
		this.score.setColor(1.0f, 1.0f, 0.0f);
		this.setCenterText();
	}

	public void setStarLight(boolean combo, boolean drop, boolean max) {
		this.star_Combo.setCurrentTileIndex(combo ? 1 : 0);
		this.star_Drop.setCurrentTileIndex(drop ? 1 : 0);
		this.star_Score.setCurrentTileIndex(max ? 1 : 0);
	}

	public void show(Screen pScreen) {
		GameActivity.sound.play(MusicManager.CHEER);
		// anims
		this.isShown = true;
		moveCombo.reset();
		moveDrop.reset();
		moveScore.reset();

		this.setScore("Score: " + GameActivity.getScore());
		// The drop star follows isMinDrop and the score star follows isMax, which matches their
		// labels.
		this.setStarLight(GameActivity.isCombo, GameActivity.isMinDrop, GameActivity.isMax);

		this.star_Combo.registerEntityModifier(moveCombo);

		// The level scene keeps drawing and updating underneath, which is why mGameWin freezes its
		// children. Only touch goes to this overlay.
		pScreen.setChildScene(this, false, false, true);
		parentScreen = pScreen;
	}

	public boolean isShown() {
		return this.isShown;
	}

	private void setCenterText() {
		// This centres the score by its unscaled size, even though it is drawn at scale 2.
		score.setPosition((bg.getWidth() - score.getWidth()) / 2, (bg.getHeight() - score.getHeight()) / 2);
	}
}
