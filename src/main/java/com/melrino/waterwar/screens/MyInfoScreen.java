/*
 * Draws an information overlay over another screen as a child scene, with a full-screen
 * background, a back button and an AppConnect offers button. show records the parent and sets
 * isShown. removeThis runs from the back button or the back key; it clears the child scene from
 * the parent on the update thread and resets both fields.
 */
package com.melrino.waterwar.screens;

import cn.waps.AppConnect;

import com.melrino.waterwar.GameActivity;
import com.melrino.waterwar.Options;
import com.melrino.waterwar.Screen;
import com.melrino.waterwar.ui.Background;
import com.melrino.waterwar.ui.Button;

import org.anddev.andengine.entity.sprite.Sprite;

public class MyInfoScreen extends Screen{

	public static MyInfoScreen getInstance(){
		// Returns the screen held at index 7 of GameActivity.screens; the cast throws if another
		// type sits there.
		return (MyInfoScreen)GameActivity.screens.get(7);
	}


	private boolean isShown = false;
	private Screen parentScreen = null;

	public MyInfoScreen(){
		super();
		setBackgroundEnabled(false);
		Sprite bg = new Sprite(0, 0, Options.cameraWidth, Options.cameraHeight, Background.INFOBG);
		bg.setScaleCenter(Options.cameraCenterX, Options.cameraCenterY);
		bg.setPosition(Options.cameraCenterX-bg.getWidth()/2, Options.cameraCenterY-bg.getHeight()/2);	
		attachChild(bg);
		
		new Button(Options.cameraWidth-100, Options.cameraHeight-80, Button.BACK, this) {
			@Override
			public void onClick() {
				removeThis();
			}
		};
		
		new Button(30,Options.cameraCenterY, Button.AppWAPS,this, null) {
			@Override
			public void onClick() {
				try{
					AppConnect.getInstance(GameActivity.activity).showAppOffers(GameActivity.activity);	
				}catch(Throwable T){}
			}
		};
	}

	@Override
	public void onAttached() {
		super.onAttached();
	}

	@Override
	public void onDetached() {
		isShown = false;
		super.onDetached();
	}

	@Override
	public boolean onBackPressed() {
		removeThis();
		return false;
	}

	private void removeThis(){
		// Does nothing unless show has run; the clearing is posted to the update thread, and
		// parentScreen is read when the runnable executes.
		if(isShown && parentScreen!=null)
			GameActivity.activity.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					parentScreen.clearChildScene();
					parentScreen = null;
					isShown = false;
				}
			});
	}

	public void show(Screen pScreen){
		isShown = true;
		// The last flag makes the child scene modal for touch, so the parent's buttons don't react
		// while the info screen covers it.
		pScreen.setChildScene(this, false, false, true);
		parentScreen = pScreen;
	}

	public boolean isShown(){		
		return isShown;
	}
}
