/*
 * Shows a loading screen with a full-screen background image and a red tip line, then hands
 * control to the level screen after a short delay. Each attach loads the background atlas, picks
 * the tip text, clears the level info and starts a one-second timer. When that timer fires it runs
 * multiplayer setup on the UI thread for index 999. It then goes back to the update thread and
 * starts a three-second timer that prepares the level screen and switches to it. Detaching cancels
 * any pending timer and unloads the atlas.
 */
package com.melrino.waterwar.screens;

import com.melrino.waterwar.GameActivity;
import com.melrino.waterwar.Options;
import com.melrino.waterwar.R;
import com.melrino.waterwar.Screen;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.util.GLHelper;

public class LevelPrepareScreen extends Screen {
	/**
	 * The last constructor argument caps how many characters this text can hold, so the tip
	 * strings must fit within 100.
	 */
	private ChangeableText text = new ChangeableText(0, 0, GameActivity.mFont, "", 100);
	private BitmapTextureAtlas mBackgroundTextureAtlas;

	public LevelPrepareScreen() {
		attachChild(this.text);
		this.text.setScale(1.6f);
		this.text.setColor(1f, 0f, 0f, 1f);

		// build background
		this.mBackgroundTextureAtlas = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		GameActivity.instance.getTextureManager().loadTextures(this.mBackgroundTextureAtlas);
		// Texturing, texture-coordinate arrays and dithering are switched on before each draw, so
		// the background renders textured whatever GL state earlier drawing left behind.
		Sprite spriteBackground = new Sprite(0.0f, 0.0f, BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBackgroundTextureAtlas, GameActivity.context, "loading level.jpg", 0, 0)) {
			@Override
			protected void onInitDraw(final GL10 pGL) {
				super.onInitDraw(pGL);
				GLHelper.enableTextures(pGL);
				GLHelper.enableTexCoordArray(pGL);
				GLHelper.enableDither(pGL);
			}
		};

		this.setBackground(new SpriteBackground(spriteBackground));
	}

	@Override
	public void onAttached() {
		super.onAttached();
		// onDetached unloads the atlas, so every showing loads it again.
		GameActivity.instance.getTextureManager().loadTextures(this.mBackgroundTextureAtlas);

		if (GameActivity.levelIndex == 1) {
			this.text.setText(GameActivity.context.getResources().getString(R.string.tip_33));
			// The text is centred horizontally and placed 50 units below vertical centre. For
			// example, a camera 800 wide and a text 300 wide give x = (800 - 300) / 2 = 250.
			text.setPosition((Options.cameraWidth - this.text.getWidth()) / 2, (Options.cameraHeight - this.text.getHeight()) / 2 + 50);
		} else {
			this.text.setText(GameActivity.context.getResources().getString(R.string.tips_1) + GameActivity.context.getResources().getString(R.string.tips_2));
			text.setPosition((Options.cameraWidth - text.getWidth()) / 2, (Options.cameraHeight - this.text.getHeight()) / 2 + 50);
		}

		// Level counters are cleared before the countdown starts, so the level screen never sees
		// values from the previous round.
		GameActivity.resetLevelInfos();
		this.registerUpdateHandler(new TimerHandler(1, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// The timer auto-resets, so clearing the handlers on its first tick makes it fire
				// exactly once.
				LevelPrepareScreen.this.clearUpdateHandlers();
				GameActivity.activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Index 999 marks a multiplayer round, and only that case needs setup on
						// the UI thread.
						if (GameActivity.levelIndex == 999) {
							GameActivity.multiplayer.init();
						}
						// The timer is registered on the update thread, which walks the handlers.
						GameActivity.activity.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								LevelPrepareScreen.this.registerUpdateHandler(new TimerHandler(3, true, new ITimerCallback() {
									@Override
									public void onTimePassed(TimerHandler pTimerHandler) {
										// This one-shot pattern matches the outer timer. The level
										// is fully built by prepare before screen 2 is switched
										// in, so it is populated on attach.
										LevelPrepareScreen.this.clearUpdateHandlers();
										LevelScreen.getInstance().prepare();
										GameActivity.screens.set(2);
									}
								}));
							}
						});
					}
				});
			}
		}));
	}

	@Override
	public void onDetached() {
		super.onDetached();
		System.out.println("LevelPrepareScreeen Detaching LevelPrepareScreen...........");
		// Dropping the handlers here means a screen left early cannot later jump to the level
		// screen from a stale timer.
		this.clearUpdateHandlers();
		// Releases the atlas that the constructor or onAttached loaded.
		GameActivity.instance.getTextureManager().unloadTextures(this.mBackgroundTextureAtlas);
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}
}
