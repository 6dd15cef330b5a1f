/* Stand-in for AndEngine GLES1 (served by no registry): only what this game calls; draws nothing. */
package org.anddev.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_BRIGHT, SCREEN_ON
}
