/*
 * Plain Entity with no behaviour of its own; Subject centres one on weapon items and kills it when
 * the item dies.
 */
package com.melrino.waterwar.entity;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Label extends Entity {

	public Label(TiledTextureRegion pTiledTextureRegion) {
		super(pTiledTextureRegion);
	}

	@Override
	public Entity create() {
		return super.create();
	};
	
	@Override
	public Entity deepCopy() {
		return new Label(getTextureRegion());
	}
}
