package com.melrino.waterwar.screens;

import com.melrino.waterwar.GameActivity;
import com.melrino.waterwar.Options;
import com.melrino.waterwar.Screen;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.text.ChangeableText;

/**
 * Shown while GameActivity.workToDo builds the game. Once it has been on screen for a moment it
 * sets GameActivity.isGameLoaded, which workToDo waits for.
 */
public class LoadingScreen extends Screen {

	public LoadingScreen() {
		ChangeableText text = new ChangeableText(0, 0, GameActivity.mFont, "Loading...");
		text.setPosition((Options.cameraWidth - text.getWidth()) / 2, (Options.cameraHeight - text.getHeight()) / 2);
		attachChild(text);

		this.registerUpdateHandler(new TimerHandler(0.5f, false, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				GameActivity.isGameLoaded = true;
			}
		}));
	}

	@Override
	public boolean onBackPressed() {
		// Back is not handled while the game loads.
		return false;
	}
}
