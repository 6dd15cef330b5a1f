/*
 * A sprite panel with one or more text labels whose layout depends on a board type. A plain Text
 * board centers its caption. LifeBar, MaxScore and UserBoard boards color, scale or place their
 * labels at fixed offsets. MaxScore boards also carry a drop label and UserBoard boards a coin
 * label. Every label is created only when a caption is given, so the setters work only on boards
 * built with one.
 */
package com.melrino.waterwar.ui;

import com.melrino.waterwar.GameActivity;
import com.melrino.waterwar.Screen;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class TextBoard extends Sprite {

	public static final TextureRegion TextBorad = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(GameActivity.resourcesAtlas, GameActivity.context, "text board.png", 0, 129);
	public static final TextureRegion LifeBottle = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(GameActivity.resourcesAtlas, GameActivity.context, "life bottle.png", 289, 0);
	public static final TextureRegion MaxScore = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(GameActivity.resourcesAtlas, GameActivity.context, "text board max.png", 122, 129);
	public static final TextureRegion UserBoard = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(GameActivity.resourcesAtlas, GameActivity.context, "text board user.png", 0, 187);
	
	/**
	 * Picks which labels exist and how setText lays them out.
	 */
	public static enum TextBoradType{
		Text, LifeBar, MaxScore, UserBoard
	}
	private ChangeableText text;
	private ChangeableText textCoin;
	private ChangeableText textDrop;
	private TextBoradType type = TextBoradType.Text;

	public TextBoard(float x, float y, TextureRegion pTextureRegion,
			Screen pScreen) {
		this(x, y, pTextureRegion, pScreen, null, TextBoradType.Text);
	}
	
	public TextBoard(float x, float y, TextureRegion pTextureRegion,
			Scene pScreen) {
		this(x, y, pTextureRegion, pScreen, null, TextBoradType.Text);
	}

	/**
	 * The extra label is created before setText runs, because the MaxScore and UserBoard branches
	 * of setText position it.
	 */
	public TextBoard(float x, float y, TextureRegion pTextureRegion,
			Scene pScreen, String caption, TextBoradType type) {
		super(x, y, pTextureRegion.deepCopy());
		this.type = type;
		this.setScaleCenter(0, 0);
		// Scale 1.0 about the top-left corner keeps the panel at its given position. Each label
		// gets room for six more characters than the first caption.
		this.setScale(1.0f);
		pScreen.attachChild(this);

		if (caption != null) {
			text = new ChangeableText(0, 0, GameActivity.mFont, caption,
					(caption + "buffer").length());
			this.attachChild(text);
			
			if(this.type == TextBoradType.UserBoard){
				textCoin = new ChangeableText(0, 0, GameActivity.mFont, caption,
						(caption + "buffer").length());
				this.attachChild(textCoin);
			}else if(this.type == TextBoradType.MaxScore){
				textDrop = new ChangeableText(0, 0, GameActivity.mFont, caption,
						(caption + "buffer").length());
				this.attachChild(textDrop);
			}
			setText(caption);
			
		}
	}

	public void setCenterPosition(float x, float y) {
		this.setPosition(x - this.getWidth() / 2, y - this.getHeight() / 2);
	}

	/**
	 * Sets only the main label. The drop and coin labels are placed using the main label's width,
	 * not their own. For example, on a MaxScore board 200 pixels wide with main text 40 pixels
	 * wide, the main text goes to x 97 and the drop text to x 112.
	 */
	public void setText(String caption) {
		text.setText(caption);
		if (type == TextBoradType.Text)
			setCenterText();
		else if (type == TextBoradType.LifeBar) {
			// A LifeBar shows green text at 1.5 times scale, centered and pushed 34 pixels down.
			text.setColor(0, 1, 0);
			text.setScale(1.5f);
			text.setPosition(
					(getWidth() - text.getWidth()) / 2,
					(getHeight() - text.getHeight()) / 2+34);
		}else if(type == TextBoradType.MaxScore){
			text.setColor(1, 1, 0);
			text.setPosition(
					(getWidth() + 34 - text.getWidth()) / 2,
					24);
			// The drop label is tilted 10 degrees counter-clockwise about its own top-left corner.
			textDrop.setRotationCenter(0, 0);
			textDrop.setRotation(-10);
			textDrop.setColor(1, 1, 0);
			textDrop.setPosition(
					(getWidth() + 64 - text.getWidth()) / 2,
					73);
		}else if(type == TextBoradType.UserBoard){
			// The main label goes in the upper half and the coin label sits 16 pixels above the
			// bottom edge, measured by the main label's height.
			text.setColor(1, 1, 0);
			text.setPosition(
					(getWidth() + 34 - text.getWidth()) / 2,
					(getHeight()/2 - text.getHeight()) / 2+8);
			textCoin.setColor(1, 1, 0);
			textCoin.setPosition(
					(getWidth() + 30 - text.getWidth()) / 2,
					getHeight() - text.getHeight()-16);
		}
	}
	
	/**
	 * Changes only the string and does not move the label. It is available only on UserBoard
	 * boards built with a caption.
	 */
	public void setCoinText(String coins) {
		textCoin.setText(coins);
	}
	
	/**
	 * Available only on MaxScore boards built with a caption. Otherwise textDrop is null.
	 */
	public void setDropText(String drops) {
		textDrop.setText(drops);
	}
	
	/**
	 * Centers the text, then moves it 4 pixels down.
	 */
	private void setCenterText() {
		this.text.setPosition((this.getWidth() - text.getWidth()) / 2,
				(this.getHeight() - text.getHeight()) / 2 + 4);
	}
}
