/*
 * A modal yes/no dialog drawn as its own camera scene over a Screen, with caption lines centered
 * on a background panel. Showing it attaches it as the screen's child scene and runs a chain of
 * scale modifiers: a zoom-in that overshoots, a shrink, then a settle. Hiding it runs a zoom-out,
 * then clears the child scene and calls onHide. Each of the four modifiers is kept after it
 * finishes and restarted with reset. One-shot listeners added on each show or hide link the steps
 * together.
 */
package com.melrino.waterwar.ui;

import com.melrino.waterwar.GameActivity;
import com.melrino.waterwar.Options;
import com.melrino.waterwar.Screen;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class Dialog extends CameraScene {

	/**
	 * A separate atlas used only by the dialog. It is loaded the first time any dialog is built.
	 */
	public static final BitmapTextureAtlas mTextureAtlas = new BitmapTextureAtlas(
			1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	public static final TextureRegion BG = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(mTextureAtlas, GameActivity.context,
					"dialog sd.png", 0, 0);

	private ScaleModifier showModifier;
	private ScaleModifier hideModifier;
	private ScaleModifier shrinkModifier;
	private ScaleModifier settleModifier;
	private static boolean isTextureLoaded = false;

	public Dialog(Screen pScreen, String... caption) {
		super(GameActivity.camera);
		// Scaling about the camera center keeps the dialog centered while it zooms in and out.
		this.setScaleCenter(Options.cameraWidth/2,Options.cameraHeight/2);
		// The opening chain goes 0 to 1.6, then 1.6 to 1.1, then 1.1 to 1.3, which gives an
		// overshoot and bounce that ends at 1.3. The hide animation starts from that 1.3.
		showModifier = new ScaleModifier(0.2f, 0.0f, 1.6f);
		hideModifier = new ScaleModifier(0.2f, 1.3f, 0.0f);
		shrinkModifier = new ScaleModifier(0.1f, 1.6f, 1.1f);
		settleModifier = new ScaleModifier(0.1f, 1.1f, 1.3f);
		showModifier.setRemoveWhenFinished(false);
		hideModifier.setRemoveWhenFinished(false);
		shrinkModifier.setRemoveWhenFinished(false);
		settleModifier.setRemoveWhenFinished(false);
		this.registerEntityModifier(showModifier);
		this.registerEntityModifier(hideModifier);
		this.registerEntityModifier(shrinkModifier);
		this.registerEntityModifier(settleModifier);
		// Registering starts a modifier, so all but the opening are run to their end here and
		// wait for their reset().
		hideModifier.onUpdate(0.2f, this);
		shrinkModifier.onUpdate(0.1f, this);
		settleModifier.onUpdate(0.1f, this);
		
		if (!isTextureLoaded) {
			GameActivity.instance.getTextureManager().loadTexture(mTextureAtlas);
			isTextureLoaded = true;
		}

		// The dialog stays hidden until show. With its background off, the screen underneath still
		// shows around the panel.
		setVisible(false);
		setBackgroundEnabled(false);
		Sprite background = new Sprite(0, 0, BG.deepCopy());
		background.setPosition((Options.cameraWidth - background.getWidth())/2,
				(Options.cameraHeight - background.getHeight())/2);
		this.attachChild(background);

		// Each button registers itself for touches and attaches itself to this dialog scene, not
		// to the screen. The yes button sits 130 pixels left of center and the no button 70 pixels
		// right of it, both at y 230.
		Button agree = new Button((Options.cameraWidth / 2 - 130), 230,
				Button.YES, this) {
			@Override
			public void onClick() {
				onAgreement(pScreen);
			}
		};
		agree.setScale(1.3f);
		Button disagree = new Button((Options.cameraWidth / 2 + 70), 230,
				Button.NO, this) {
			@Override
			public void onClick() {
				onDisagreement(pScreen);
			}
		};
		disagree.setScale(1.3f);
		// The caption lines stack down the panel at y = 50 * (i + 1) + 10, so three lines land at
		// 60, 110 and 160. Each line is centered using its unscaled width.
		for (int i = 0; i < caption.length; i++) {
			ChangeableText text = new ChangeableText(0, 0, GameActivity.mFont, caption[i],
					caption[i].length());
			background.attachChild(text);
			text.setScale(1.4f);
			text.setPosition((background.getWidth() - text.getWidth()) / 2,
					50 * (i + 1) + 10);
		}

	}

	/**
	 * By default both answers just close the dialog. Subclasses override these to act first.
	 */
	public void onAgreement(Screen pScreen) {
		hide(pScreen);
	}

	public void onDisagreement(Screen pScreen) {
		hide(pScreen);
	}

	public void onShow(Screen pScreen) {

	}

	/**
	 * Called once the hide animation has finished and the child scene has been cleared.
	 */
	public void onHide(Screen pScreen) {

	}

	public void show(Screen pScreen) {
		// The screen keeps drawing and updating underneath, but touches stay with the dialog.
		pScreen.setChildScene(Dialog.this, false, false, true);
		Dialog.this.setScale(1.3f);
		Dialog.this.setVisible(true);

		// After the opening scale finishes, shrinkModifier runs, then settleModifier.
		showModifier
				.addModifierListener(new IModifier.IModifierListener<IEntity>() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						// Each listener runs once, so shows do not pile them up.
						pModifier.removeModifierListener(this);
						shrinkModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {

							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier,
									IEntity pItem) {
								
							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier,
									IEntity pItem) {
								pModifier.removeModifierListener(this);
								settleModifier.reset();
							}
							
						});						
						shrinkModifier.reset();
					}

				});
		// The reset comes after the listener is added, so the listener is already in place when
		// the zoom-in finishes.
		showModifier.reset();
	}

	/**
	 * The screen must be the same one passed to show, because its child scene is cleared once the
	 * zoom-out ends.
	 */
	public void hide(final Screen pScreen) {
		hideModifier
				.addModifierListener(new IModifier.IModifierListener<IEntity>() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						pModifier.removeModifierListener(this);
						pScreen.clearChildScene();
						Dialog.this.setVisible(false);
						onHide(pScreen);
					}

				});
		// Starts the zoom-out from 1.3 to 0. The dialog disappears only when the listener runs.
		hideModifier.reset();
	}

	
}
