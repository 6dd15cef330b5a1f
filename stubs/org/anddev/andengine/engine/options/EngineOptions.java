/* Stand-in for AndEngine GLES1 (served by no registry): only what this game calls; draws nothing. */
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

/** Plain holder: the renderer, wake lock and audio devices are not rebuilt. */
public class EngineOptions {
	private final Camera mCamera;
	private final RenderOptions mRenderOptions = new RenderOptions();
	private final TouchOptions mTouchOptions = new TouchOptions();
	private WakeLockOptions mWakeLockOptions;
	private boolean mNeedsMusic, mNeedsSound;

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final RatioResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() { return mCamera; }
	public RenderOptions getRenderOptions() { return mRenderOptions; }
	public TouchOptions getTouchOptions() { return mTouchOptions; }
	public void setWakeLockOptions(final WakeLockOptions pWakeLockOptions) { mWakeLockOptions = pWakeLockOptions; }
	public void setNeedsMusic(final boolean pNeedsMusic) { mNeedsMusic = pNeedsMusic; }
	public void setNeedsSound(final boolean pNeedsSound) { mNeedsSound = pNeedsSound; }

	public enum ScreenOrientation {
		LANDSCAPE
	}

	public static class RenderOptions {
		private boolean mDisableExtensionVertexBufferObjects;

		public void disableExtensionVertexBufferObjects() { mDisableExtensionVertexBufferObjects = true; }
	}

	/** Touches always reach the scene on the update thread here. */
	public static class TouchOptions {
		private boolean mRunOnUpdateThread;

		public void setRunOnUpdateThread(final boolean pRunOnUpdateThread) { mRunOnUpdateThread = pRunOnUpdateThread; }
	}
}
