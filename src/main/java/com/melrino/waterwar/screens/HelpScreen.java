package com.melrino.waterwar.screens;

import com.melrino.waterwar.GameActivity;
import com.melrino.waterwar.Options;
import com.melrino.waterwar.Screen;
import com.melrino.waterwar.ui.Background;
import com.melrino.waterwar.ui.Button;

import org.anddev.andengine.entity.sprite.Sprite;

public class HelpScreen extends Screen {

	private boolean isShown = false;
	private Screen parentScreen = null;
	
	public HelpScreen() {
		setBackgroundEnabled(false);
		
		Sprite bg = new Sprite(0, 0, Options.cameraWidth, Options.cameraHeight, Background.HELPBG);
		bg.setScaleCenter(Options.cameraCenterX, Options.cameraCenterY);
		bg.setPosition(Options.cameraCenterX - bg.getWidth() / 2.0f, Options.cameraCenterY - bg.getHeight() / 2.0f);
		attachChild(bg);
		
		new Button(Options.cameraWidth - 100, Options.cameraHeight - 80, Button.BACK, this) {
			@Override
			public void onClick() {
				removeThis();
			}
		};
	}
	
	public static HelpScreen getInstance() {
		// Relies on slot 6 of the screen list holding a HelpScreen; any other type there makes
		// this cast throw.
		return (HelpScreen)GameActivity.screens.get(6);
	}
	
	@Override
	public void onAttached() {
		super.onAttached();
		
	}
	
	@Override
	public void onDetached() {
		// Detaching by any route also clears the shown state, so a later back press does nothing.
		isShown = false;
		super.onDetached();
	}
	
	@Override
	public boolean onBackPressed() {
		removeThis();
		return true;
	}
	
	private void removeThis() {
		// Does nothing unless shown over a parent, so back presses with no parent are harmless.
		if (isShown && parentScreen != null) {
			// Clearing the child scene is deferred to the update thread so the scene graph is not
			// changed during an update. The parent is let go at once, so a second press before
			// then does nothing.
			final Screen parent = parentScreen;
			parentScreen = null;
			GameActivity.activity.runOnUpdateThread(new Runnable() {
				
				@Override
				public void run() {
					parent.clearChildScene();
					isShown = false;
				}
			});
		}
	}
	
	// Shows this screen as an overlay child scene of the given screen.
	public void show(final Screen pScreen) {
		isShown = true;
		// Only touch is modal, so the parent keeps drawing and updating underneath but gets no
		// touches.
		pScreen.setChildScene(this, false, false, true);
		parentScreen = pScreen;
	}
	
	public boolean isShown() {
		return isShown;
	}
		

}
