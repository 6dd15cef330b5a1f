package com.melrino.waterwar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game and carries out the steps of -Dplay, e.g. -Dplay="tap 300 230; wait 5; back":
 * tap X Y (camera point), wait S (seconds of engine time), back. Prints what is shown after each.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() {
		Game game = new Game();
		System.out.println("start\n  " + Game.describe());
		for (String step : System.getProperty("play", "").split(";")) {
			String[] words = step.trim().split("\\s+");
			if (words[0].equals("tap")) {
				game.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			} else if (words[0].equals("wait")) {
				game.advance(Float.parseFloat(words[1]));
			} else if (words[0].equals("back")) {
				game.back();
			} else if (!words[0].isEmpty()) {
				throw new IllegalArgumentException("unknown step: " + step);
			}
			if (!words[0].isEmpty()) {
				game.advance(0.5f);
				System.out.println(step.trim() + "\n  " + Game.describe());
			}
		}
	}
}
