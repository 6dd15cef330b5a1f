/*
 * Runs a touchable drop sprite that grows one size per touch or collision and, once it passes its
 * largest size, fires four bullets and updates the combo, score and drop counters kept as statics
 * in GameActivity. create(droptype) resets the sprite, sets its size and registers it as a touch
 * area of screen 2. reset() returns it to an invisible, centred Drop1 state. isDie() advances the
 * size and marks the drop dead once it reaches DropBomb; collide and onAreaTouched both call it,
 * then fire(). death() hides the drop and starts its Explosion, whose animation end resets the
 * drop again for reuse.
 */
package com.melrino.waterwar.entity;

import com.melrino.waterwar.GameActivity;
import com.melrino.waterwar.Options;
import com.melrino.waterwar.State;
import com.melrino.waterwar.managers.ElementsManager;
import com.melrino.waterwar.managers.MusicManager;
import com.melrino.waterwar.screens.LevelScreen;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.Debug;

public class WaterDrop extends Entity {
	private boolean isRegisterTouched = false;
	/**
	 * Shared by every drop; delete() frees this drop's slot through it by ID, so it must be
	 * assigned before any drop is deleted.
	 */
	public static ElementsManager manager; 

	private Explosion explosion;
	/**
	 * Set by fire() and cleared by reset(); the touch path fires only while it is false.
	 */
	private boolean hasFired = false;

	public static class DropType {
		public static final int Drop1    = 0;
		public static final int Drop2    = 1;
		public static final int Drop3    = 2;
		public static final int Drop4    = 3;
		public static final int Drop5    = 4;
		public static final int DropBomb = 5;
	}
	
	/**
	 * One row per size index 0 to 4; column 2 is the resting tile shown by create, and isDie plays
	 * the whole row of the new size. There is no row for DropBomb (5), so create accepts only 0 to
	 * 4.
	 */
	public static final int[][] animFrames = {
			{ 0, 0, 0 },
			{ 0, 1, 2 },
			{ 2, 3, 4 },
			{ 4, 5, 5 },
			{ 5, 6, 7 }
	};

	public int dropType = 0;

	public WaterDrop(TiledTextureRegion pTiledTextureRegion) {
		super(pTiledTextureRegion);
		type = EntityType.WaterDrop;
		explosion = new Explosion();
		dropType = DropType.Drop1;
	}

	@Override
	public Entity create(int droptype) {
		reset();
		type = EntityType.WaterDrop;
		
		this.dropType = droptype;
		// Example: Drop3 (2) rests on tile animFrames[2][2] = 4.
		setCurrentTileIndex(animFrames[dropType][2]);

		// create runs again each time the pooled drop is reused, so the flag keeps this sprite
		// from being added to screen 2's touch areas more than once.
		if (isRegisterTouched != true) {
			GameActivity.screens.get(2).registerTouchArea(this);
			this.isRegisterTouched = true;
		}

		if (this.isAnimationRunning()) {
			this.stopAnimation();
		}

		setVisible(true);
		return this;
	}

	@Override
	public Entity create() {
		return this.create(DropType.Drop1);
	}
	
	public void showAtPosition(float x, float y) {
		setCenterPosition(x, y);
		this.setVisible(true);
	}

	@Override
	public void reset() {
		if (this.isAnimationRunning()) {
			this.stopAnimation();
		}

		setState(State.isNormal);
		// A reset drop is parked invisibly at the camera centre until create or showAtPosition
		// places it.
		setCenterPosition(Options.cameraCenterX, Options.cameraCenterY);
		setVector(0f, 0f);
		setRotation(0f);
		setCurrentTileIndex(0);

		this.dropType = DropType.Drop1;
		this.setVisible(false);
		this.hasFired = false;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
	}

	@Override
	public void move() {
	}

	@Override
	public boolean isDie() {
		// Each call grows the drop one size, so call it once per hit. Example: Drop2 (1) becomes 2
		// and plays frames 2, 3, 4; Drop5 (4) becomes 5, state is set to isDead and no animation plays.
		++this.dropType;
		if (this.dropType >= DropType.DropBomb) {
			this.state = State.isDead;
		} else {
			animate(new long[] { 30, 40, 40 }, animFrames[this.dropType], 1, null);
		}

		return super.isDie();
	}

	@Override
	public void delete() {
		super.delete();
		
		Debug.d("Delete dead WaterDrop:"+getID());
		WaterDrop.manager.delete(getID());
	}

	@Override
	public void collide() {
		super.collide();

		// A collision grows the drop just like a touch, and fires it if that growth kills it.
		if (this.isDie()) {
			fire();
		}
	}

	@Override
	public void death() {
		super.death();
		setVisible(false);
		// The same Explosion instance is reused on every death, placed at the drop's current
		// centre.
		this.explosion.create();
	}

	public void fire() {
		this.hasFired = true;
		
		// canTouchScreen is cleared just before the check below, so the combo block always runs
		// when fire() is called.
		GameActivity.canTouchScreen = false;
		GameActivity.sound.play(MusicManager.HEROFIRE);

		Bullet.create(this, Bullet.BulletDirection.Bullet_Down);
		Bullet.create(this, Bullet.BulletDirection.Bullet_Up);
		Bullet.create(this, Bullet.BulletDirection.Bullet_Left);
		Bullet.create(this, Bullet.BulletDirection.Bullet_Right);
		
		GameActivity.setScore(100);
		
		if (!GameActivity.canTouchScreen) {
			GameActivity.level_combo++;
	        if (!GameActivity.isCombo) {
	        	// isCombo latches once level_combo exceeds 7 and is not cleared here.
	        	GameActivity.isCombo = (GameActivity.level_combo > 7);
	        }
	        
	        // Example: a fire that brings level_combo to 5 shows combo 5, calls setScore(100)
	        // again and adds one life drop; reaching 8, 12 or 16 calls setScore(200) and adds two.
	        if (GameActivity.level_combo == 8 || GameActivity.level_combo == 12 || GameActivity.level_combo == 16)
	        {
	            LevelScreen.getInstance().showCombo(8);
	            GameActivity.setScore(200);
	            GameActivity.level_allDrops += 2;
	        }
	        else if (GameActivity.level_combo == 5)
	        {
	            LevelScreen.getInstance().showCombo(5);
	            GameActivity.setScore(100);
	            GameActivity.level_allDrops++;
	        }
	        else if (GameActivity.level_combo == 3)
	        {
	            LevelScreen.getInstance().showCombo(3);
	            GameActivity.level_allDrops++;
	        }
	        else if (GameActivity.levelIndex == 23 && GameActivity.level_combo == 7)
	        {
	            GameActivity.setScore(100);
	        }
	        LevelScreen.getInstance().setLifeDrops(GameActivity.level_allDrops);
		}
		
		// Each fired drop takes one from the level's remaining water count.
		--GameActivity.level_allWaters;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		switch(pSceneTouchEvent.getAction()){
		case TouchEvent.ACTION_DOWN:
			// An allowed touch resets the combo, spends one life drop and refreshes the display; a
			// touch while touching is blocked or the drop is hidden only shakes the camera.
			if (GameActivity.canTouchScreen && isVisible()) {
				GameActivity.level_combo = 0;
				--GameActivity.level_allDrops;
				LevelScreen.getInstance().setLifeDrops(GameActivity.level_allDrops);
				GameActivity.sound.play(MusicManager.ADDWATER);
				// isDie runs before hasFired is read, so a touch still grows the drop even after
				// it has fired.
				if (isDie() && !hasFired) {
					fire();
				}
			} else {
				GameActivity.camera.shake(0.3f, 5.0f);
			}						
			break;
		default: break;	   
		}
		// Returning false reports the touch as unhandled to the engine.
		return false;
	}

	@Override
	public Entity deepCopy() {
		return new WaterDrop(getTextureRegion());
	}

	/**
	 * Each drop builds its own 4 by 1 tiled region from the shared explosion atlas.
	 */
	private class Explosion extends Entity {
		public Explosion() {
			super(BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(GameActivity.explosionAtlas,
							GameActivity.context, "drop explosion.png", 0, 0,
							4, 1));
			type = EntityType.ExplosionDrop;
		}

		@Override
		public Entity create() {
			reset();
			setCenterPosition(WaterDrop.this.getCenterX(), WaterDrop.this.getCenterY());

			// 80 ms per frame; at the end the explosion dies and the owning drop is reset, hiding
			// and recentring it for reuse.
			animate(80, 0, new AnimatedSprite.IAnimationListener() {
				@Override
				public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
					Explosion.this.death();
					WaterDrop.this.reset();
				}
			});

			return super.create();
		}

		@Override
		public Entity deepCopy() {
			// Returns null, so an Explosion cannot be the prototype of an ElementsManager pool.
			return null;
		}
	}
}
