/*
 * Wraps one full-screen sprite as a scene background and installs it on the given Screen as soon
 * as it is built. The shared texture regions are cut when the class loads, from atlases and a
 * context that GameActivity holds, so those must already exist by then.
 */
package com.melrino.waterwar.ui;

import com.melrino.waterwar.GameActivity;
import com.melrino.waterwar.Screen;

import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Background extends SpriteBackground {
	/**
	 * Static, so after each construction it points at the sprite of the most recently built
	 * Background.
	 */
	private static Sprite background;
	public static final TextureRegion MAIN = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(GameActivity.backgroundAtlas, GameActivity.context,
					"main bg.jpg", 0, 0);
	public static final TextureRegion LEVELBG = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(GameActivity.backgroundAtlas, GameActivity.context,
					"level main2a.jpg", 0, 481);
	public static final TextureRegion HELPBG = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(GameActivity.backgroundAtlas, GameActivity.context,
					"help.png", 0, 962);
	public static final TextureRegion INFOBG = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(GameActivity.loseScreenAtlas, GameActivity.context,
					"info bg.png", 0, 593);
	public Background(TextureRegion pTextureRegion, Screen pScreen) {
		// The sprite is created inside the super call and stored in the static field in the same
		// expression, so it can be set up on the next line.
		super(background = new Sprite(0, 0, pTextureRegion));
		// Scaling about the top-left corner keeps the image pinned to the screen origin when it is
		// resized.
		background.setScaleCenter(0,0);
		pScreen.setBackground(this);
	}
}
