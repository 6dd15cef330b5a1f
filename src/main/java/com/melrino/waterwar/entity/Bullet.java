/*
 * Pooled projectile that flies in one of four directions and ends in an explosion. The static
 * create asks manager for a free instance, create(dir) rotates it and gives it a velocity, and the
 * static create then centres it on the firing entity. Each update either moves the bullet or, near
 * the play border, plays a hit sound and kills it. death spawns an Explosion and then, through
 * Entity.death, reaches delete, which hides the bullet and returns its id to manager. collide
 * skips the explosion by calling Entity.death directly.
 */
package com.melrino.waterwar.entity;

import com.melrino.waterwar.Constantss;
import com.melrino.waterwar.GameActivity;
import com.melrino.waterwar.State;
import com.melrino.waterwar.managers.ElementsManager;
import com.melrino.waterwar.managers.MusicManager;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Bullet extends Entity {
	/**
	 * Base step: each velocity component is ETALON_SPEED / 1.5 = 2 units before frame-rate
	 * scaling.
	 */
	private static final int ETALON_SPEED = 3;
	/**
	 * Rotation last applied by create(dir); create, reset and delete pass its negative to
	 * setRotation.
	 */
	private float rotDegree= 0.0f;
	
	/**
	 * Direction codes match Explosion.ExplosionDirection value for value, so death passes
	 * direction straight on.
	 */
	public static class BulletDirection {
		public static final int None = 0;
		public static final int Bullet_Right = 1;
		public static final int Bullet_Left = 2;
		public static final int Bullet_Down = 3;
		public static final int Bullet_Up = 4;
	}
	
	public static ElementsManager manager;
	
	public Bullet(TiledTextureRegion pTiledTextureRegion) {
		super(pTiledTextureRegion);
		type = EntityType.Bullet;setState(State.isDead);
		// Rotations turn about the sprite's centre rather than its top-left corner.
		setRotationCenter(getWidth()/2, getHeight()/2);
	}
	
	public Entity create(int dir) {
		/*СНАЧАЛА восстанавливаем "старое" состояние*/
		setRotation(-rotDegree);
		
		/*ИНИЦИАЛИЗАЦИЯ НОВЫХ ПАРАМЕТРОВ*/
		vectorSpeed = ETALON_SPEED;
		setState(State.isNormal);
		
		setVisible(true);
		setDirection(dir);
		// Replaces the ETALON_SPEED set above: speed becomes 1, the base that Entity rescales by
		// frame rate each update, so a bullet moves 2 × targerFps/fps units per update.
		setSpeed(1.0f);
		// A direction outside 1–4 matches no case, which leaves rotation at -rotDegree and keeps
		// the old vector.
		switch(dir) {
		    case BulletDirection.Bullet_Right:
				setRotation(180);
				rotDegree = 180.0f;
				setVectorX(ETALON_SPEED / 1.5f);
				setVectorY(0.0f);
				break;
			case BulletDirection.Bullet_Left:
				setRotation(0);
				rotDegree = 0.0f;
				setVectorX(-ETALON_SPEED / 1.5f);
				setVectorY(0.0f);
				break;
			case BulletDirection.Bullet_Down:
				setRotation(90);
				rotDegree = 90.0f;
				setVectorY(ETALON_SPEED / 1.5f);
				setVectorX(0.0f);
				break;
			case BulletDirection.Bullet_Up:
				setRotation(270);
				rotDegree = 270.0f;
				setVectorY(-ETALON_SPEED / 1.5f);
				setVectorX(0.0f);
				break;
		}
		return super.create(dir);
	}
	
	@Override
	public void reset() {
		super.reset();
		vectorSpeed = ETALON_SPEED;
		setVectorX(0.0f);
		setVectorY(0.0f);
		direction = BulletDirection.Bullet_Left;
		setState(State.isNormal);
		setRotation(-rotDegree);
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		
		switch(getState()) {
		    // Reached only while the bullet is still visible, because hidden entities skip their
		    // updates.
		    case State.isDead:
		    	death();
				break;
		    case State.isNormal:
		    	// When the centre comes within 10 units of the play border, the bullet plays
		    	// DROPHIT and dies with an explosion instead of moving.
		    	if(getCenterX() <= Constantss.sBorder_LT[0] + 10.0f || 
			    			Constantss.sBorder_RB[0] - 10.0f <= getCenterX() ||
			    			getCenterY() <= Constantss.sBorder_LT[1] + 10.0f ||
			    			Constantss.sBorder_RB[1] - 10.0f < getCenterY()) 
			    {
			    	GameActivity.sound.play(MusicManager.DROPHIT);
			    	death();
			    }
		    	else move();
		    	break;
		}
	}
	
	public void move(){
		super.move();
	}
	
	public void collide() {
		// Vibrates via Entity.collide and then goes straight to Entity.death, so no explosion is
		// spawned; delete in this class still runs.
		super.collide();
		super.death();
	}
	
	public void death() {
	     Explosion.create(this, direction);
	     super.death();
	}
	
	public void delete() {
	     super.delete();
	     setRotation(-rotDegree);
	     // Returns this slot to manager by id.
	     manager.delete(getID());
	}

	@Override
	public Entity deepCopy() {
		return new Bullet(getTextureRegion());
	}
	
	public static Bullet create(Entity parent, int dir) {
		 // manager may return null, and null is then passed back to the caller.
		 Bullet result = (Bullet) manager.create(dir);
		
        if (result != null) {
              result.setCenterPosition(parent.getCenterX(), parent.getCenterY());
        }
        
        return result;
	}
}
