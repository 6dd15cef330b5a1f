/*
 * Shows a short, tinted combo banner that pops in with a scale animation and hides itself when the
 * animation ends. Only combo counts 3, 5 and 8 have a banner. Each of these picks one of three
 * tiles and plays the combo sound. The sprite stays attached and hidden between combos, and one
 * scale modifier is kept and restarted with reset for each show.
 */
package com.melrino.waterwar.ui;

import com.melrino.waterwar.GameActivity;
import com.melrino.waterwar.Screen;
import com.melrino.waterwar.managers.MusicManager;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class ComboSprite extends AnimatedSprite {

	/**
	 * Three rows give three tiles, indexes 0 to 2, one for each combo level that showCombo
	 * accepts.
	 */
	public static final TiledTextureRegion BG = BitmapTextureAtlasTextureRegionFactory
			.createTiledFromAsset(GameActivity.resourcesAtlas, GameActivity.context, "combo.png", 0, 291,
					1, 3);

	private boolean isShown = false;
	private ScaleModifier showModifier;

	public ComboSprite(float x, float y,
			TiledTextureRegion pTextureRegion, Screen pScreen) {
		super(x, y, pTextureRegion.deepCopy());
		// Scaling about the center makes the banner grow outward from its middle.
		this.setScaleCenter(this.getWidth()/2, this.getHeight()/2);

		this.setVisible(false);
		// Grows from 1.0 to 1.1 over half a second. Because it is not removed when it finishes,
		// reset can replay it for each combo.
		showModifier = new ScaleModifier(0.5f, 1.0f, 1.1f);
		showModifier.setRemoveWhenFinished(false);
		this.registerEntityModifier(showModifier);
		pScreen.attachChild(this);
	}

	public void setCenterPosition(float x, float y) {
		this.setPosition(x - this.getWidth() / 2, y - this.getHeight() / 2);
	}

	/**
	 * For example, a combo of 5 selects tile 1, while a combo of 4 returns before any sound or
	 * display.
	 */
	public void showCombo(int combo) {
		if (isShown) {
			setVisible(false);
		}
		int color = 0;
		if (combo == 3)
			color = 0;
		else if (combo == 5)
			color = 1;
		else if (combo == 8)
			color = 2;
		else
			return;
		this.setCurrentTileIndex(color);
		// sound for combo here
		GameActivity.sound.play(MusicManager.COMBO);
		isShown = true;
		// Restarting the modifier begins the pop animation again from scale 1.0.
		showModifier.reset();
		ComboSprite.this.setVisible(true);
		showModifier
				.addModifierListener(new IModifier.IModifierListener<IEntity>() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier,
							IEntity pItem) {
						// When the animation ends, the banner is hidden and its state is ready for
						// the next combo, which adds its own listener.
						pModifier.removeModifierListener(this);
						ComboSprite.this.setVisible(false);
						isShown = false;
						showModifier.reset();
					}

				});
	}
}
