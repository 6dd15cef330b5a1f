/* Stand-in for AndEngine GLES1 (served by no registry): only what this game calls; draws nothing. */
package org.anddev.andengine.audio.sound;

/** The audio device is not rebuilt: the manager only hands the sounds out. */
public class SoundManager {
}
