/* Stand-in for AndEngine GLES1 (served by no registry): only what this game calls; draws nothing. */
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {
	/** The eased share, 0 to 1, of the way done after the given share of the duration. */
	float getPercentage(float pShare);
}
