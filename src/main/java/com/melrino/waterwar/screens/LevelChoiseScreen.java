/*
 * Shows a grid of 24 level buttons and lets the player start any unlocked level. The constructor
 * loads one texture atlas and builds every button once, and each attach repaints lock state, stars
 * and number visibility from GameActivity.lockedLevel and the stored star counts. Releasing a
 * touch on an unlocked button stores its index in GameActivity.levelIndex and switches to screen
 * 4.
 */
package com.melrino.waterwar.screens;

import com.melrino.waterwar.GameActivity;
import com.melrino.waterwar.Screen;
import com.melrino.waterwar.managers.MusicManager;
import com.melrino.waterwar.ui.Background;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class LevelChoiseScreen extends Screen {

	private static final int LEVEL_COUNT = 24;
	
	/**
	 * One 128x256 atlas holds both tiled regions: the two-tile button strip from the top and the
	 * four-tile star strip starting at y 140.
	 */
	private BitmapTextureAtlas levelTextureAtlas = new BitmapTextureAtlas(128, 256, TextureOptions.BILINEAR);
	private TiledTextureRegion levelTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(levelTextureAtlas, GameActivity.context, "button_level.png", 0, 0, 1, 2);
	private TiledTextureRegion iconStarsTexture = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(levelTextureAtlas, GameActivity.context, "icon stars.png", 0, 140, 1, 4);

	private AnimatedSprite[] icons = new AnimatedSprite[LEVEL_COUNT];
	private AnimatedSprite[] stars = new AnimatedSprite[LEVEL_COUNT];
	
	public LevelChoiseScreen() {
		new Background(Background.MAIN, this);
		
		GameActivity.instance.getTextureManager().loadTexture(levelTextureAtlas);
		
		createMenuBoxes();
		
	}
	
	@Override
	public boolean onBackPressed() {
		GameActivity.sound.play(MusicManager.BUTTONSOUND);
		GameActivity.screens.set(0);
		return false;
	}
	
	@Override
	public void onAttached() {
		super.onAttached();
		// Refreshed on every attach so locks and stars reflect progress made since the grid was
		// built.
		reloadBoxes();
	}
	
	@Override
	public void onDetached() {
		super.onDetached();
	}
	
	// Lays out the level buttons in rows of six; each button holds the stars (child 0) and the level number (child 1).
	private void createMenuBoxes() {
		// The first button sits at (75, 20), each next one moves 110 right, and every sixth index
		// starts a new row 110 lower, so index 6 lands at (75, 130) and index 23 at (625, 350).
		int x = 75;
		int y = 20;

		for (int i = 0; i < LEVEL_COUNT; i++) {
			if (i % 6 == 0 && i != 0) {
				y += 110;
				x = 75;
			} else if (i != 0) {
				x += 110;
			}
			
			final int levelIndex = i;
			icons[i] = new AnimatedSprite(x, y, levelTextureRegion.deepCopy()) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// Locked buttons, whose index is at or above lockedLevel, refuse the touch by
					// returning false; with lockedLevel 3 only indices 0 to 2 respond.
					if (levelIndex >= GameActivity.lockedLevel) {
						return false;	
					}
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						GameActivity.sound.play(MusicManager.BUTTONSOUND);
						GameActivity.levelIndex = levelIndex;
						
						GameActivity.screens.set(4);
					}
					return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				}
			};
			
			// Each sprite gets a deep copy of its region so each button keeps its own current
			// tile.
			stars[i] = new AnimatedSprite(8, -12, iconStarsTexture.deepCopy());
			icons[i].attachChild(stars[i], 0);
			
			// The text buffer holds two characters, enough for level numbers up to 24.
			ChangeableText text = new ChangeableText(0, 0, GameActivity.mFont, String.valueOf(i + 1), "xx".length());
			icons[i].attachChild(text, 1);
			text.setScale(2);
			text.setPosition((icons[i].getWidth() - text.getWidth()) / 2.0f, (icons[i].getHeight() - text.getHeight())/ 2.0f);
			
			
			attachChild(icons[i]);
			registerTouchArea(icons[i]);
		}
	}
	
	private void reloadBoxes() {
		for (int i = 0; i < LEVEL_COUNT; i++) {
			
			// Unlocked: button tile 1, the stored star count as the star tile, and the number
			// shown; locked: tile 0, no stars, number hidden. getChild(1) is the number text
			// attached at index 1 in createMenuBoxes.
			if (i < GameActivity.lockedLevel) {
				icons[i].setCurrentTileIndex(1);
				stars[i].setCurrentTileIndex(GameActivity.Db.getLevelStar(i));
				icons[i].getChild(1).setVisible(true);
			} else {
				icons[i].setCurrentTileIndex(0);
				stars[i].setCurrentTileIndex(0);
				icons[i].getChild(1).setVisible(false);
			}
		}
	}
	
}
