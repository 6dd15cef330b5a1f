/* Stand-in for AndEngine GLES1 (served by no registry): only what this game calls; draws nothing. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class QuadraticBezierMoveModifier extends EntityModifier {
	public QuadraticBezierMoveModifier(final float pDuration, final float pX1, final float pY1, final float pX2, final float pY2, final float pX3, final float pY3, final IEaseFunction pEaseFunction) {
		super(pDuration, pX1, pY1, pX2, pY2, pX3, pY3, pEaseFunction);
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pValue, final float pValueY) {
		pEntity.setPosition(pValue, pValueY);
	}
}
