/* Stand-in for AndEngine GLES1 (served by no registry): only what this game calls; draws nothing. */
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

/**
 * The update loop runs on the main thread's Looper, one update each 1/fps s. An update runs the queued
 * runnables, hands on the touches of the render view, then the update handlers, the camera and the scene.
 */
public class Engine implements View.OnTouchListener {
	private final Camera mCamera;
	/**
	 * Updates are posted to the main thread's Handler, so runnables from runOnUpdateThread,
	 * touches and scene updates all run on the UI thread in this stub, unlike AndEngine, whose
	 * Engine drives them from its own update thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final ArrayList<Runnable> mRunnables = new ArrayList<Runnable>();
	private final ArrayList<TouchEvent> mTouchEvents = new ArrayList<TouchEvent>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final long mUpdateMillis;
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - mLastTick) / 1000f;
			mLastTick = now;
			onUpdate(secondsElapsed);
			if (mRunning) {
				mHandler.postDelayed(this, mUpdateMillis);
			}
		}
	};

	/**
	 * Every engine in this stub waits a fixed 1000/fps ms between updates, so 60 fps gives 16 ms;
	 * in AndEngine only LimitedFPSEngine caps the rate, and the plain Engine updates as fast as it
	 * can.
	 */
	protected Engine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		mCamera = pEngineOptions.getCamera();
		mUpdateMillis = 1000 / pFramesPerSecond;
	}

	public Camera getCamera() { return mCamera; }
	public Scene getScene() { return mScene; }
	public void setScene(final Scene pScene) { mScene = pScene; }
	public TextureManager getTextureManager() { return mTextureManager; }
	public FontManager getFontManager() { return mFontManager; }
	public SoundManager getSoundManager() { return mSoundManager; }
	public MusicManager getMusicManager() { return mMusicManager; }

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public synchronized void runOnUpdateThread(final Runnable pRunnable) {
		mRunnables.add(pRunnable);
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, mUpdateMillis);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	/** Turns the view's pixels into camera coordinates; the event reaches the scene on the next update. */
	@Override
	public boolean onTouch(final View pView, final MotionEvent pEvent) {
		final float x = mCamera.getMinX() + pEvent.getX() * mCamera.getWidth() / pView.getWidth();
		final float y = mCamera.getMinY() + pEvent.getY() * mCamera.getHeight() / pView.getHeight();
		synchronized (this) {
			mTouchEvents.add(new TouchEvent(pEvent.getAction(), x, y));
		}
		return true;
	}

	private void onUpdate(final float pSecondsElapsed) {
		final ArrayList<Runnable> runnables;
		final ArrayList<TouchEvent> touchEvents;
		synchronized (this) {
			runnables = new ArrayList<Runnable>(mRunnables);
			mRunnables.clear();
			touchEvents = new ArrayList<TouchEvent>(mTouchEvents);
			mTouchEvents.clear();
		}
		for (Runnable runnable : runnables) {
			runnable.run();
		}
		for (TouchEvent touchEvent : touchEvents) {
			if (mScene != null) {
				mScene.onSceneTouchEvent(touchEvent);
			}
		}
		for (IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		mCamera.onUpdate(pSecondsElapsed);
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
	}
}
