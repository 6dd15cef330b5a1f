/*
 * A level-failed overlay shown as a child scene of another screen. show plays the failure sound,
 * restarts the banner's drop animation and attaches the overlay. The retry and level-choice
 * buttons and the back key each call removeThis before switching screens, and isShown makes sure
 * only the first of those calls acts. The clearChildScene itself runs later on the update thread,
 * while the banner modifier is reset and isShown cleared at once.
 */
package com.melrino.waterwar.screens;

import com.melrino.waterwar.GameActivity;
import com.melrino.waterwar.Options;
import com.melrino.waterwar.Screen;
import com.melrino.waterwar.managers.MusicManager;
import com.melrino.waterwar.ui.Button;

import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseBounceOut;

public class LevelLoseScreen extends Screen {

	/**
	 * Taken from the shared lose-screen atlas at y 112, below the failed banner region that starts
	 * at y 0.
	 */
	public static final TextureRegion LoseWinBG = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameActivity.loseScreenAtlas, GameActivity.context, "level failed bg.png", 0, 112);
	
	private Sprite spriteLevelFailed = null;
	private MoveYModifier moveY = null;
	
	private boolean isShown = false;
	private Screen parentScreen = null;
	
	public LevelLoseScreen() {
		setScaleCenter(Options.cameraWidth / 2, Options.cameraHeight / 2);
		setBackgroundEnabled(false);
		
		Sprite bg = new Sprite(0, 0, LoseWinBG.deepCopy());
		bg.setPosition(Options.cameraCenterX - bg.getWidth() / 2.0f, Options.cameraCenterY - bg.getHeight() / 2.0f);
		
		ChangeableText tip = new ChangeableText(0, 0, GameActivity.mFont, "You need to reach [Max] score.", 100);
		tip.setPosition((bg.getWidth() - tip.getWidth()) / 2.0f, (bg.getHeight() - tip.getHeight()) / 2.0f);
		tip.setScale(1.2f);
		bg.attachChild(tip);
		
		
		attachChild(bg);
		
		
		spriteLevelFailed = new Sprite(0, 0, BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameActivity.loseScreenAtlas, GameActivity.context, "image failed.png", 0, 0));
		
		// The banner rests at a sixth of the camera height and starts above the top edge by its
		// own height plus 20; with a camera height of 480 it settles at y 80.
		float toY = Options.cameraCenterY / 3;
		float fromY = -(spriteLevelFailed.getHeight() + 20);
		
		spriteLevelFailed.setPosition(Options.cameraCenterX - spriteLevelFailed.getWidth() / 2.0f, toY);
		
		// Drops the "failed" banner in from above the screen; reset on every show.
		moveY = new MoveYModifier(0.5f, fromY, toY, EaseBounceOut.getInstance());
		spriteLevelFailed.registerEntityModifier(moveY);
		// Kept registered after it finishes so reset can replay it on the next show.
		moveY.setRemoveWhenFinished(false);
		
		attachChild(spriteLevelFailed);
		
		
		new Button(Options.cameraCenterX - 64 - 30, Options.cameraCenterY + 64, Button.Reset, this) {
			@Override
			public void onClick() {
				removeThis();
				
				GameActivity.screens.set(4);
			}
		};
		
		new Button(Options.cameraCenterX + 30, Options.cameraCenterY + 64, Button.LEVELCHOOSE, this) {
			@Override
			public void onClick() {
				removeThis();
				
				GameActivity.screens.set(1);
			}
		};
	}
	
	public static LevelLoseScreen getInstance() {
		return (LevelLoseScreen)GameActivity.screens.get(3);
	}
	
	@Override
	public void onAttached() {
		super.onAttached();
	}
	
	@Override
	public void onDetached() {
		// Keeps isShown false even when the overlay is detached without going through removeThis.
		isShown = false;
		super.onDetached();
	}
	
	@Override
	public boolean onBackPressed() {
		removeThis();
		GameActivity.screens.set(0);
		return false;
	}
	
	/**
	 * parentScreen is read inside the runnable, so it is cleared there rather than here; isShown
	 * is cleared at once, so a second call before the runnable runs does nothing.
	 */
	private void removeThis() {
		if (isShown && parentScreen != null) {
			GameActivity.activity.runOnUpdateThread(new Runnable() {
				
				@Override
				public void run() {
					parentScreen.clearChildScene();
					parentScreen = null;
				}
			});
			moveY.reset();
			isShown = false;
		}
	}
	
	public void show(final Screen pScreen) {
		GameActivity.sound.play(MusicManager.LEVELFAILED);
		isShown = true;
		// Resetting before attaching makes the banner drop in from above each time the overlay is
		// shown.
		moveY.reset();
		pScreen.setChildScene(this, false, false, true);
		parentScreen = pScreen;
	}
	
	public boolean isShown() {
		return isShown;
	}
		

}
