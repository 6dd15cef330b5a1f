/*
 * Loads ten sound effects and two looping music tracks from the mfx/ assets, then plays one by
 * integer ID through play(). Effects play only while Options.ENABLE_SOUND is set; the two tracks
 * are switched so that at most one is left playing, and only while Options.ENABLE_MUSIC is set.
 * Construction reads GameActivity.instance and GameActivity.context, so both must be ready first.
 * If any asset throws IOException, the exception is logged and the assets after it in the block
 * are not loaded.
 */
package com.melrino.waterwar.managers;

import com.melrino.waterwar.GameActivity;
import com.melrino.waterwar.Options;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.util.Debug;

public class MusicManager {
	private Sound   mScreenSwitcherSound;
	private Sound   mHeroFireSound;
	private Sound   mDropHit;
	private Sound   mButtonSound;
	private Sound   mAddWater;
	private Sound   mReelSetting;
	private Sound   mCombo12;
	private Sound   mLevelFailed;
	private Sound   mStar;
	private Sound   mCheer;
	
	private Music   mLevelMusic;
	private Music   mMainSound;
	
	/**
	 * IDs passed to play(); no constant uses 9, and play ignores any ID it has no case for.
	 */
	public static final int SCREENSWITCH   = 0;
	public static final int HEROFIRE       = 1;
	public static final int DROPHIT        = 2;
	public static final int LEVELMUSIC     = 3;
	public static final int MAINMUSIC      = 4;
	public static final int BUTTONSOUND    = 5;
	public static final int ADDWATER       = 6;
	public static final int REELSETTING    = 7;
	public static final int COMBO          = 8;
	public static final int LEVELFAILED    = 10;
	public static final int STAR           = 11;
	public static final int CHEER          = 12;
	
	
	public MusicManager() {
		// The base paths must be set before the factory calls below, which resolve file names
		// against them.
		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");
		try {			
			mScreenSwitcherSound = SoundFactory.createSoundFromAsset(GameActivity.instance.getSoundManager(), GameActivity.context, "mSceneSwitcher.ogg");
			mHeroFireSound = SoundFactory.createSoundFromAsset(GameActivity.instance.getSoundManager(), GameActivity.context, "sound16.mp3");
			mDropHit = SoundFactory.createSoundFromAsset(GameActivity.instance.getSoundManager(), GameActivity.context, "sound5.mp3");
			mButtonSound = SoundFactory.createSoundFromAsset(GameActivity.instance.getSoundManager(), GameActivity.context, "sound9.mp3");
			mAddWater = SoundFactory.createSoundFromAsset(GameActivity.instance.getSoundManager(), GameActivity.context, "sound11.mp3");
			mReelSetting = SoundFactory.createSoundFromAsset(GameActivity.instance.getSoundManager(), GameActivity.context, "sound10.mp3");
			mCombo12 = SoundFactory.createSoundFromAsset(GameActivity.instance.getSoundManager(), GameActivity.context, "combo.mp3");
			mLevelFailed = SoundFactory.createSoundFromAsset(GameActivity.instance.getSoundManager(), GameActivity.context, "sound fail.mp3");
			mStar = SoundFactory.createSoundFromAsset(GameActivity.instance.getSoundManager(), GameActivity.context, "sound star.mp3");
			mCheer = SoundFactory.createSoundFromAsset(GameActivity.instance.getSoundManager(), GameActivity.context, "sound cheer.mp3");

			mLevelMusic = MusicFactory.createMusicFromAsset(GameActivity.instance.getMusicManager(), GameActivity.context, "sound 446.mp3");
			// Both tracks loop until paused by a later switch or stopMusics.
			mLevelMusic.setLooping(true);
			mMainSound = MusicFactory.createMusicFromAsset(GameActivity.instance.getMusicManager(), GameActivity.context, "sound 447.mp3");		
			mMainSound.setLooping(true);
			
		} catch (final IOException e) {
			Debug.e(e);
		}
	}
	
	public void play(int mCurrentIndex) {
		switch(mCurrentIndex) {
		case SCREENSWITCH:
			if (Options.ENABLE_SOUND) {
				mScreenSwitcherSound.play();
			}
			break;
		case HEROFIRE:
			if (Options.ENABLE_SOUND) {
				mHeroFireSound.play();
			}
			break;
		case DROPHIT:
			if (Options.ENABLE_SOUND) {
				mDropHit.play();
			}
			break;
		case LEVELMUSIC:
			// Both tracks are paused first so switching never overlaps them; with ENABLE_MUSIC off
			// this leaves both silent.
			if (mLevelMusic.isPlaying()) {
				mLevelMusic.pause();
			}
			if (mMainSound.isPlaying()) {
				mMainSound.pause();
			}
			if (Options.ENABLE_MUSIC) {
				mLevelMusic.play();
			}
			break;
		case MAINMUSIC:
			// Mirrors the LEVELMUSIC case with the roles of the two tracks swapped.
			if (mMainSound.isPlaying()) {
				mMainSound.pause();
			}
			if (mLevelMusic.isPlaying()) {
				mLevelMusic.pause();
			}
			if (Options.ENABLE_MUSIC) {
				mMainSound.play();
			}
			break;
		case BUTTONSOUND:
			if (Options.ENABLE_SOUND) {
				mButtonSound.play();
			}
			break;
		case ADDWATER:
			if (Options.ENABLE_SOUND) {
				mAddWater.play();
			}
			break;
		case REELSETTING:
			if (Options.ENABLE_SOUND) {
				mReelSetting.play();
			}
			break;
		case COMBO:
			if (Options.ENABLE_SOUND) {
				mCombo12.play();
			}
			break;
		case LEVELFAILED:
			if (Options.ENABLE_SOUND) {
				mLevelFailed.play();
			}
			break;
		case STAR:
			if (Options.ENABLE_SOUND) {
				mStar.play();
			}
			break;
		case CHEER:
			if (Options.ENABLE_SOUND) {
				mCheer.play();
			}
			break;
		}
	}

	/**
	 * Pauses whichever track is playing; effects are not affected.
	 */
	public void stopMusics() {
		if (mMainSound.isPlaying()) {
			mMainSound.pause();
		}
		if (mLevelMusic.isPlaying()) {
			mLevelMusic.pause();
		}		
	}
}
