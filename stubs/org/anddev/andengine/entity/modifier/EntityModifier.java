/* Stand-in for AndEngine GLES1 (served by no registry): only what this game calls; draws nothing. */
package org.anddev.andengine.entity.modifier;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

/** Runs over its duration from registration or reset(), setting a value of the entity on each update. */
public abstract class EntityModifier implements IModifier<IEntity> {
	private final float mDuration;
	private final float mFromX, mFromY, mControlX, mControlY, mToX, mToY;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mStarted, mFinished, mRemoveWhenFinished = true;
	private final ArrayList<IModifierListener<IEntity>> mListeners = new ArrayList<IModifierListener<IEntity>>();

	protected EntityModifier(final float pDuration, final float pFrom, final float pTo, final IEaseFunction pEaseFunction) {
		this(pDuration, pFrom, 0, (pFrom + pTo) / 2, 0, pTo, 0, pEaseFunction);
	}

	/** A quadratic bezier path over the control point; a single value runs on x with the control point halfway. Without an ease function the pace is even. */
	protected EntityModifier(final float pDuration, final float pFromX, final float pFromY, final float pControlX, final float pControlY, final float pToX, final float pToY, final IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mFromX = pFromX;
		mFromY = pFromY;
		mControlX = pControlX;
		mControlY = pControlY;
		mToX = pToX;
		mToY = pToY;
		mEaseFunction = pEaseFunction;
	}

	/** Sets the entity's value at the point of the path reached. */
	protected abstract void onSetValue(IEntity pEntity, float pValue, float pValueY);

	public boolean isFinished() {
		return mFinished;
	}

	public boolean isRemoveWhenFinished() {
		return mRemoveWhenFinished;
	}

	@Override
	public void setRemoveWhenFinished(final boolean pRemoveWhenFinished) {
		mRemoveWhenFinished = pRemoveWhenFinished;
	}

	@Override
	public void addModifierListener(final IModifierListener<IEntity> pModifierListener) {
		mListeners.add(pModifierListener);
	}

	@Override
	public boolean removeModifierListener(final IModifierListener<IEntity> pModifierListener) {
		return mListeners.remove(pModifierListener);
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mStarted = false;
		mFinished = false;
	}

	public void onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (mFinished) {
			return;
		}
		if (!mStarted) {
			mStarted = true;
			for (IModifierListener<IEntity> listener : new ArrayList<IModifierListener<IEntity>>(mListeners)) {
				listener.onModifierStarted(this, pEntity);
			}
		}
		mSecondsElapsed = Math.min(mDuration, mSecondsElapsed + pSecondsElapsed);
		final float share = mDuration == 0 ? 1 : mSecondsElapsed / mDuration;
		final float p = mEaseFunction == null ? share : mEaseFunction.getPercentage(share);
		final float q = 1 - p;
		onSetValue(pEntity, q * q * mFromX + 2 * q * p * mControlX + p * p * mToX, q * q * mFromY + 2 * q * p * mControlY + p * p * mToY);
		if (mSecondsElapsed >= mDuration) {
			mFinished = true;
			for (IModifierListener<IEntity> listener : new ArrayList<IModifierListener<IEntity>>(mListeners)) {
				listener.onModifierFinished(this, pEntity);
			}
		}
	}
}
