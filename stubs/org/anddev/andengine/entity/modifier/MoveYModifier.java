/* Stand-in for AndEngine GLES1 (served by no registry): only what this game calls; draws nothing. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class MoveYModifier extends EntityModifier {
	private final IEaseFunction mEaseFunction;

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY, final IEaseFunction pEaseFunction) {
		super(pDuration, pFromY, pToY);
		mEaseFunction = pEaseFunction;
	}

	@Override
	protected float getEase(final float pShare) {
		return mEaseFunction.getPercentage(pShare);
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pValue, final float pValueY) {
		pEntity.setPosition(pEntity.getX(), pValue);
	}
}
