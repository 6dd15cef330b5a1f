/* Stand-in for AndEngine GLES1 (served by no registry): only what this game calls; draws nothing. */
package org.anddev.andengine.entity;

public interface IEntity {
	float getX();
	float getY();
	void setPosition(float pX, float pY);
	void setScale(float pScale);
	void setAlpha(float pAlpha);
	float getRotation();
	void setRotation(float pRotation);
	boolean isVisible();
	void setVisible(boolean pVisible);
	void reset();
}
