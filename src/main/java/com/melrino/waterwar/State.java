/*
 * Integer lifecycle codes that entities store and branch on during each update.
 */
package com.melrino.waterwar;

public class State {
	
	public static final int isDead = 0;
	public static final int isAnimate = 2;
	public static final int isNormal = 3;
	
	public static final int isDestroy = 7;
}
