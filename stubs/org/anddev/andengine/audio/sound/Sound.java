/* Stand-in for AndEngine GLES1 (served by no registry): only what this game calls; draws nothing. */
package org.anddev.andengine.audio.sound;

import android.util.Log;

/** The audio device is not rebuilt: play() logs the sound under the tag "Sound". */
public class Sound {
	private final String mAssetPath;

	Sound(final String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public void play() {
		Log.i("Sound", "play " + mAssetPath);
	}
}
