package com.melrino.waterwar;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;

/**
 * Base of every screen. screen holds the index of the current one, -1 until the main menu is first
 * set.
 */
public abstract class Screen extends Scene {
	public static int screen = -1;

	/**
	 * Makes this screen the engine's scene; the screen it replaces is detached.
	 */
	public void setScene(Engine pEngine) {
		Scene old = pEngine.getScene();
		pEngine.setScene(this);
		if (old != null && old != this) {
			old.onDetached();
		}
	}

	public abstract boolean onBackPressed();
}
