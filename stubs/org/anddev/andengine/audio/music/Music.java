/* Stand-in for AndEngine GLES1 (served by no registry): only what this game calls; draws nothing. */
package org.anddev.andengine.audio.music;

import android.util.Log;

/** The audio device is not rebuilt: the music keeps its playing state and logs it under the tag "Music". */
public class Music {
	private final String mAssetPath;
	private boolean mPlaying, mLooping;

	Music(final String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void play() {
		mPlaying = true;
		Log.i("Music", "play " + mAssetPath);
	}

	public void pause() {
		mPlaying = false;
		Log.i("Music", "pause " + mAssetPath);
	}

	public void setLooping(final boolean pLooping) {
		mLooping = pLooping;
	}
}
