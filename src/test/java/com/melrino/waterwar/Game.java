package com.melrino.waterwar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.melrino.waterwar.ui.Button;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.text.ChangeableText;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Does the host's part: starts GameActivity as Android does, taps its render view, presses Back, lets time pass. */
public class Game {
	public final ActivityController<GameActivity> controller;
	public final GameActivity activity;
	private long lastKey;

	/** Starts the game and waits for the main menu. */
	public Game() {
		this(true);
	}

	public Game(boolean waitForMainMenu) {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		if (waitForMainMenu) {
			waitForMainMenu();
		}
	}

	public void waitForMainMenu() {
		long deadline = System.currentTimeMillis() + 60000;
		while (!(GameActivity.instance.getScene() instanceof com.melrino.waterwar.screens.MainScreen && Screen.screen == 0)) {
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("no main menu: " + describe());
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			sleep(5);
		}
		advance(0.5f);
	}

	public void advance(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** A finger down and up on the render view at camera point x, y. */
	public void tap(float x, float y) {
		press(x, y);
		advance(0.05f);
	}

	/** A tap that the engine takes on its next update. */
	public void press(float x, float y) {
		View view = activity.findViewById(R.id.main_rendersurfaceview);
		float px = x * view.getWidth() / Options.cameraWidth;
		float py = y * view.getHeight() / Options.cameraHeight;
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, px, py, 0));
	}

	public void tapOn(Shape shape) {
		press(shape);
		advance(0.05f);
	}

	public void press(Shape shape) {
		float[] center = shape.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
		press(center[0], center[1]);
	}

	/** The Back key; the game swallows presses less than 500 ms apart, so the runner leaves that room. */
	public boolean back() {
		sleep(lastKey + 550 - System.currentTimeMillis());
		lastKey = System.currentTimeMillis();
		boolean handled = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		advance(0.05f);
		return handled;
	}

	/** Opens a level as the chooser and the win overlay do: its loading tip, then the level. */
	public void playLevel(int index) {
		GameActivity.levelIndex = index;
		GameActivity.screens.set(4);
		advance(4.5f);
	}

	/** A tap on the drop cell pos of Constantss.sDropPositions. */
	public void tapCell(int pos) {
		tap(Constantss.sDropPositions[pos][0], Constantss.sDropPositions[pos][1]);
	}

	public static Scene scene() {
		return GameActivity.instance.getScene();
	}

	public static Scene overlay() {
		return scene().getChildScene();
	}

	/** The buttons of a scene in the order they were made. */
	public static List<Button> buttons(Scene scene) {
		List<Button> result = new ArrayList<Button>();
		for (int i = 0; i < scene.getChildCount(); i++) {
			if (scene.getChild(i) instanceof Button) {
				result.add((Button) scene.getChild(i));
			}
		}
		return result;
	}

	/** The visible texts of a scene, in drawing order. */
	public static List<String> texts(Entity entity) {
		List<String> result = new ArrayList<String>();
		if (entity.isVisible()) {
			if (entity instanceof ChangeableText) {
				result.add(((ChangeableText) entity).getText());
			}
			for (int i = 0; i < entity.getChildCount(); i++) {
				result.addAll(texts((Entity) entity.getChild(i)));
			}
		}
		return result;
	}

	public static String describe() {
		Scene scene = scene();
		String text = "screen " + Screen.screen + " (" + scene.getClass().getSimpleName() + ") texts " + texts(scene);
		Scene overlay = overlay();
		if (overlay != null) {
			String name = overlay.getClass().getSimpleName();
			text += "\n  overlay " + (name.isEmpty() ? overlay.getClass().getSuperclass().getSimpleName() : name) + " texts " + texts(overlay);
		}
		return text;
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(Math.max(0, millis));
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
