/*
 * A touchable sprite button that places itself on a scene, can carry centered caption text and
 * reports a completed press through the overridable onClick. A press plays a sound, sets a flag
 * shared through GameActivity and shows the next tile. A later touch event then shows the next
 * tile again, calls onClick and clears the flag. The button atlas and its regions are static and
 * shared by all buttons, and the atlas is loaded into the texture manager the first time any
 * button is built.
 */
package com.melrino.waterwar.ui;

import android.view.MotionEvent;

import com.melrino.waterwar.GameActivity;
import com.melrino.waterwar.Screen;
import com.melrino.waterwar.managers.MusicManager;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Button extends AnimatedSprite {

	/**
	 * One atlas holds every button image. The regions below give their pixel offsets and column
	 * and row counts, so they must not overlap inside these bounds.
	 */
	public static final BitmapTextureAtlas mButtonTextureAtlas = new BitmapTextureAtlas(
			256, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	/**
	 * One column and two rows give two tiles, a normal frame and a pressed frame, which the two
	 * nextTile calls in onAreaTouched move between.
	 */
	public static final TiledTextureRegion YES = BitmapTextureAtlasTextureRegionFactory
			.createTiledFromAsset(mButtonTextureAtlas, GameActivity.context,
					"button_yes.png", 0, 0, 1, 2);
	public static final TiledTextureRegion NO = BitmapTextureAtlasTextureRegionFactory
			.createTiledFromAsset(mButtonTextureAtlas, GameActivity.context,
					"button_no.png", 64, 0, 1, 2);
	public static final TiledTextureRegion PLAY_CHALLENGE = BitmapTextureAtlasTextureRegionFactory
			.createTiledFromAsset(mButtonTextureAtlas, GameActivity.context,
					"button_play_challenge.png", 128, 0, 1, 1);
	public static final TiledTextureRegion PLAY_TIMEMODE = BitmapTextureAtlasTextureRegionFactory
			.createTiledFromAsset(mButtonTextureAtlas, GameActivity.context,
					"button_play_time.png", 128, 52, 1, 1);
	public static final TiledTextureRegion BACK = BitmapTextureAtlasTextureRegionFactory
			.createTiledFromAsset(mButtonTextureAtlas, GameActivity.context,
					"button_round_hd.png", 0, 128, 1, 2);
	public static final TiledTextureRegion SETTINGS = BitmapTextureAtlasTextureRegionFactory
			.createTiledFromAsset(mButtonTextureAtlas, GameActivity.context,
					"button_setting.png", 64, 128, 1, 1);
	public static final TiledTextureRegion SHARE = BitmapTextureAtlasTextureRegionFactory
			.createTiledFromAsset(mButtonTextureAtlas, GameActivity.context,
					"button_share.png", 64, 192, 1, 1);
	/**
	 * Two columns and one row give two side-by-side frames. Touch handling still steps through
	 * them, so each press shows the other frame and then returns.
	 */
	public static final TiledTextureRegion SOUND = BitmapTextureAtlasTextureRegionFactory
			.createTiledFromAsset(mButtonTextureAtlas, GameActivity.context,
					"button_sound.png", 129, 129, 2, 1);
	public static final TiledTextureRegion VIBRA = BitmapTextureAtlasTextureRegionFactory
			.createTiledFromAsset(mButtonTextureAtlas, GameActivity.context,
					"button_vibra.png", 129, 171, 2, 1);
	public static final TiledTextureRegion MUSIC = BitmapTextureAtlasTextureRegionFactory
			.createTiledFromAsset(mButtonTextureAtlas, GameActivity.context,
					"button_music.png", 129, 213, 2, 1);
	public static final TiledTextureRegion HELP = BitmapTextureAtlasTextureRegionFactory
			.createTiledFromAsset(mButtonTextureAtlas, GameActivity.context,
					"button_help.png", 0, 256, 1, 1);
	public static final TiledTextureRegion INFO = BitmapTextureAtlasTextureRegionFactory
			.createTiledFromAsset(mButtonTextureAtlas, GameActivity.context,
					"button_info.png", 33, 256, 1, 1);
	public static final TiledTextureRegion Reset = BitmapTextureAtlasTextureRegionFactory
			.createTiledFromAsset(mButtonTextureAtlas, GameActivity.context,
					"button_reset.png", 51, 256, 1, 1);
	public static final TiledTextureRegion LEVELCHOOSE = BitmapTextureAtlasTextureRegionFactory
			.createTiledFromAsset(mButtonTextureAtlas, GameActivity.context,
					"button_chose.png", 115, 256, 1, 1);
	public static final TiledTextureRegion NEXTLEVEL = BitmapTextureAtlasTextureRegionFactory
			.createTiledFromAsset(mButtonTextureAtlas, GameActivity.context,
					"button_next.png", 179, 256, 1, 1);
	public static final TiledTextureRegion AppWAPS = BitmapTextureAtlasTextureRegionFactory
			.createTiledFromAsset(mButtonTextureAtlas, GameActivity.context,
					"giftiz.png", 0, 312, 1, 1);
	public static final TiledTextureRegion AppOurs = BitmapTextureAtlasTextureRegionFactory
			.createTiledFromAsset(mButtonTextureAtlas, GameActivity.context,
					"btn_discover.png", 101, 312, 1, 1);
	/**
	 * Cut from the background atlas rather than the button atlas, so it depends on that atlas
	 * being loaded. Three columns and two rows give six tiles.
	 */
	public static final TiledTextureRegion MagicTools = BitmapTextureAtlasTextureRegionFactory
			.createTiledFromAsset(GameActivity.backgroundAtlas, GameActivity.context,
					"tools.png", 0, 1443, 3, 2);
	/**
	 * Static, so the shared atlas is loaded once for all buttons.
	 */
	private static boolean isTextureLoaded = false;
	/**
	 * When set, touches leave the tile alone so the caller can pick the tile index itself.
	 */
	private boolean isTools = false;

	private ChangeableText text;

	public Button(int x, int y, TiledTextureRegion pTiledTextureRegion,
			Scene pScreen) {
		this(x, y, pTiledTextureRegion, pScreen, null);
	}

	/**
	 * The Screen is passed on as a Scene, so it gets the same registration as any scene.
	 */
	public Button(int x, int y, TiledTextureRegion pTiledTextureRegion,
			Screen pScreen) {
		this(x, y, pTiledTextureRegion, pScreen, null);
	}

	public Button(int x, int y, TiledTextureRegion pTiledTextureRegion,
			Scene pScreen, String caption) {
		// Each button gets its own copy of the region, so changing this button's tile does not
		// change other buttons using the same region.
		super(x, y, pTiledTextureRegion.deepCopy());
		if (!isTextureLoaded) {
			GameActivity.instance.getTextureManager().loadTexture(mButtonTextureAtlas);
			isTextureLoaded = true;
		}
		setScaleCenter(0, 0);

		// Touches only reach onAreaTouched once the button is registered as a touch area and
		// attached to the scene.
		pScreen.registerTouchArea(this);
		pScreen.attachChild(this);

		if (caption != null) {
			// The capacity is the caption length plus six, the length of "buffer". For example,
			// "Play" allows 10 characters, so setText can later grow the caption by up to six
			// characters.
			text = new ChangeableText(0, 0, GameActivity.mFont, caption,
					(caption + "buffer").length());
			this.attachChild(text);
			setCenterText();
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// A down starts the press. Any other action, whether move or up, completes it only while
		// the flag set on down is still set, so only the first such event after a down fires
		// onClick.
		switch (pSceneTouchEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			GameActivity.sound.play(MusicManager.BUTTONSOUND);
			// The flag lives in GameActivity, not in the button, so it is shared by every button.
			GameActivity.buttonsResponse = true;
			if (!isTools)
				nextTile();
			if (text != null)
				text.setColor(26 / 255f, 97 / 255f, 147 / 255f);
			break;
		default:
			if (GameActivity.buttonsResponse) {
				if (!isTools)
					nextTile();
				onClick();
				if (text != null)
					text.setColor(1, 1, 1);
				GameActivity.buttonsResponse = false;
			}
			break;
		}
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
				pTouchAreaLocalY);
	}

	/**
	 * Does nothing here. Anonymous subclasses override it to react to a completed press.
	 */
	public void onClick() {

	}

	/**
	 * Only valid for buttons built with a caption, because text stays null otherwise.
	 */
	public void setText(String caption) {
		text.setText(caption);
		setCenterText();
	}

	public void setIsToolsType(boolean is){
		isTools = is;
	}
	
	/**
	 * Centers the caption using the button's unscaled width and height, because child positions
	 * are in the button's local coordinates.
	 */
	private void setCenterText() {
		this.text.setPosition((this.getWidth() - text.getWidth()) / 2,
				(this.getHeight() - text.getHeight()) / 2);
	}

	/**
	 * Takes a center point and converts it to the top-left position that setPosition expects,
	 * using the unscaled size.
	 */
	public void setCenterPosition(float cx, float cy) {
		this.setPosition(cx - this.getWidth() / 2, cy - this.getHeight() / 2);
	}
}
