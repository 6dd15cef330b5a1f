package com.melrino.waterwar.ui;

import com.melrino.waterwar.GameActivity;

import org.anddev.andengine.engine.camera.Camera;

/**
 * Camera that can shake: for the given seconds it stands off its place by a random amount up to the
 * intensity, new at every update, then goes back.
 */
public class CustomCamera extends Camera {
	private float shakeTime = 0;
	private float shakeIntensity;
	private float centerX;
	private float centerY;

	public CustomCamera(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	public void shake(float duration, float intensity) {
		if (shakeTime <= 0) {
			centerX = getCenterX();
			centerY = getCenterY();
		}
		shakeTime = duration;
		shakeIntensity = intensity;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (shakeTime > 0) {
			shakeTime -= pSecondsElapsed;
			if (shakeTime > 0) {
				setCenter(centerX + (GameActivity.random.nextFloat() * 2 - 1) * shakeIntensity,
						centerY + (GameActivity.random.nextFloat() * 2 - 1) * shakeIntensity);
			} else {
				setCenter(centerX, centerY);
			}
		}
	}
}
