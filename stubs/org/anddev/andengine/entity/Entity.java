/* Stand-in for AndEngine GLES1 (served by no registry): only what this game calls; draws nothing. */
package org.anddev.andengine.entity;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.EntityModifier;

public class Entity implements IEntity {
	protected float mX, mY;
	private float mRotation, mRotationCenterX, mRotationCenterY;
	private float mScaleX = 1, mScaleY = 1, mScaleCenterX, mScaleCenterY;
	private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	private boolean mVisible = true, mIgnoreUpdate, mChildrenIgnoreUpdate;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<EntityModifier> mModifiers = new ArrayList<EntityModifier>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public void setPosition(final float pX, final float pY) { mX = pX; mY = pY; }
	public float getRotation() { return mRotation; }
	public void setRotation(final float pRotation) { mRotation = pRotation; }
	public void setRotationCenter(final float pX, final float pY) { mRotationCenterX = pX; mRotationCenterY = pY; }
	public float getScaleX() { return mScaleX; }
	public float getScaleY() { return mScaleY; }
	public void setScale(final float pScale) { mScaleX = mScaleY = pScale; }
	public void setScaleCenter(final float pX, final float pY) { mScaleCenterX = pX; mScaleCenterY = pY; }
	public void setColor(final float pRed, final float pGreen, final float pBlue) { mRed = pRed; mGreen = pGreen; mBlue = pBlue; }
	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) { setColor(pRed, pGreen, pBlue); mAlpha = pAlpha; }
	public void setAlpha(final float pAlpha) { mAlpha = pAlpha; }
	public boolean isVisible() { return mVisible; }
	public void setVisible(final boolean pVisible) { mVisible = pVisible; }
	public boolean isIgnoreUpdate() { return mIgnoreUpdate; }
	public void setIgnoreUpdate(final boolean pIgnoreUpdate) { mIgnoreUpdate = pIgnoreUpdate; }
	public void setChildrenIgnoreUpdate(final boolean pChildrenIgnoreUpdate) { mChildrenIgnoreUpdate = pChildrenIgnoreUpdate; }
	public Entity getParent() { return mParent; }

	public void attachChild(final IEntity pEntity) {
		attachChild(pEntity, mChildren.size());
	}

	public void attachChild(final IEntity pEntity, final int pIndex) {
		// Only an Entity can be attached in this stub: any other IEntity implementation fails this
		// cast with ClassCastException, whereas AndEngine takes any IEntity.
		final Entity child = (Entity) pEntity;
		child.mParent = this;
		mChildren.add(pIndex, child);
		child.onAttached();
	}

	public IEntity getChild(final int pIndex) { return mChildren.get(pIndex); }
	public int getChildCount() { return mChildren.size(); }

	public void onAttached() {
	}

	public void onDetached() {
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
	public void clearUpdateHandlers() { mUpdateHandlers.clear(); }
	public void registerEntityModifier(final EntityModifier pModifier) { mModifiers.add(pModifier); }
	public boolean unregisterEntityModifier(final EntityModifier pModifier) { return mModifiers.remove(pModifier); }

	/** Shows the entity again, lets it and its children update and restarts its modifiers; it stays where it is. */
	public void reset() {
		// Rotation, scale and colour also stay as they are, and children are not reset.
		// AndEngine's Entity.reset also restores the initial position, rotation 0, scale 1 and
		// full colour, and resets each child.
		mVisible = true;
		mIgnoreUpdate = false;
		mChildrenIgnoreUpdate = false;
		for (EntityModifier modifier : new ArrayList<EntityModifier>(mModifiers)) {
			modifier.reset();
		}
	}

	public final void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	/** Handlers, modifiers and children may be added or removed from their own callbacks: each list is copied first. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (EntityModifier modifier : new ArrayList<EntityModifier>(mModifiers)) {
			if (mModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished() && modifier.isRemoveWhenFinished()) {
					mModifiers.remove(modifier);
				}
			}
		}
		if (!mChildrenIgnoreUpdate) {
			for (Entity child : new ArrayList<Entity>(mChildren)) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	/** Local to parent: scale about the scale centre, rotate about the rotation centre, then move. */
	private float[] toParent(final float pX, final float pY) {
		final float sx = mScaleCenterX + (pX - mScaleCenterX) * mScaleX - mRotationCenterX;
		final float sy = mScaleCenterY + (pY - mScaleCenterY) * mScaleY - mRotationCenterY;
		final double rad = Math.toRadians(mRotation);
		final float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
		return new float[] { mX + mRotationCenterX + sx * cos - sy * sin, mY + mRotationCenterY + sx * sin + sy * cos };
	}

	private float[] fromParent(final float pX, final float pY) {
		final float rx = pX - mX - mRotationCenterX, ry = pY - mY - mRotationCenterY;
		final double rad = Math.toRadians(-mRotation);
		final float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
		final float ux = mRotationCenterX + rx * cos - ry * sin, uy = mRotationCenterY + rx * sin + ry * cos;
		return new float[] { mScaleCenterX + (ux - mScaleCenterX) / mScaleX, mScaleCenterY + (uy - mScaleCenterY) / mScaleY };
	}

	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		float[] point = toParent(pX, pY);
		return mParent == null ? point : mParent.convertLocalToSceneCoordinates(point[0], point[1]);
	}

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] point = mParent == null ? new float[] { pX, pY } : mParent.convertSceneToLocalCoordinates(pX, pY);
		return fromParent(point[0], point[1]);
	}
}
