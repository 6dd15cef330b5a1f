/*
 * Holds the game's eight screens in fixed slots 0 to 7 of a ten-slot array and switches between
 * them by index. set() attaches the chosen screen to the activity on the UI thread, records the
 * index in Screen.screen, and turns ads on for slot 0 and off elsewhere. Slot 2 is the LevelScreen
 * on which drops register their touch areas. Slots 8 and 9 stay null, so get returns null for them
 * and set fails on them.
 */
package com.melrino.waterwar.managers;

import android.view.animation.Animation;

import cn.waps.AppConnect;

import com.melrino.waterwar.GameActivity;
import com.melrino.waterwar.Screen;
import com.melrino.waterwar.screens.HelpScreen;
import com.melrino.waterwar.screens.LevelChoiseScreen;
import com.melrino.waterwar.screens.LevelLoseScreen;
import com.melrino.waterwar.screens.LevelPrepareScreen;
import com.melrino.waterwar.screens.LevelScreen;
import com.melrino.waterwar.screens.LevelWinScreen;
import com.melrino.waterwar.screens.MainScreen;
import com.melrino.waterwar.screens.MyInfoScreen;

public class ScreenManager {
	private Animation animationIn;
	private Animation animationOut;
	private Screen[] screens = new Screen[10]; 
	
	public ScreenManager() {
		screens[0] = new MainScreen();
		screens[1] = new LevelChoiseScreen();
		screens[2] = new LevelScreen();
		screens[3] = new LevelLoseScreen();
		screens[4] = new LevelPrepareScreen();
		screens[5] = new LevelWinScreen();
		screens[6] = new HelpScreen();
		screens[7] = new MyInfoScreen();
	}
	
	public void set(final int pScreen) {
		// When called off the UI thread, the switch happens after set() returns, so callers must
		// not expect the new screen immediately.
		GameActivity.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				screens[pScreen].setScene(GameActivity.instance);
				screens[pScreen].onAttached();

				Screen.screen = pScreen;

				// the main screen shows ads, every other screen hides them
				if (pScreen == 0) {
					// Errors from the ad calls are swallowed so a failing ad cannot stop the
					// screen switch.
					try {
						AppConnect.getInstance(GameActivity.activity).showPopAd(GameActivity.activity);
						GameActivity.showAds(true);
					} catch(Throwable t) {}
				} else { 
					try {
						GameActivity.showAds(false);
					} catch(Throwable t) {}
				}
			}
		});
	}
	
	public Screen get(int pScreen) {
		return screens[pScreen];
	}
}
