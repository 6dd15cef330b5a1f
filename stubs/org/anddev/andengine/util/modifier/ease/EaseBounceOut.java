/* Stand-in for AndEngine GLES1 (served by no registry): only what this game calls; draws nothing. */
package org.anddev.andengine.util.modifier.ease;

public class EaseBounceOut implements IEaseFunction {
	private static final EaseBounceOut INSTANCE = new EaseBounceOut();

	public static EaseBounceOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pShare) {
		if (pShare < 1 / 2.75f) {
			return 7.5625f * pShare * pShare;
		} else if (pShare < 2 / 2.75f) {
			pShare -= 1.5f / 2.75f;
			return 7.5625f * pShare * pShare + 0.75f;
		} else if (pShare < 2.5f / 2.75f) {
			pShare -= 2.25f / 2.75f;
			return 7.5625f * pShare * pShare + 0.9375f;
		}
		pShare -= 2.625f / 2.75f;
		return 7.5625f * pShare * pShare + 0.984375f;
	}
}
