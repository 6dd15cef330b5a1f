/*
 * Pooled explosion sprite played where an entity dies. The static create takes a free instance
 * from manager, and create(dir) rotates it to the direction and starts an animation whose end
 * listener calls death. Entity.death then reaches delete, which hides the sprite, sets its
 * rotation back and hands its id to GameActivity.explosions.
 */
package com.melrino.waterwar.entity;

import com.melrino.waterwar.GameActivity;
import com.melrino.waterwar.managers.ElementsManager;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Explosion extends Entity {
	/**
	 * Rotation last applied; its negative goes to setRotation on the next create and on delete.
	 */
	private float rotDegree= 0.0f;
	
	public static class ExplosionDirection {
		public static final int None = 0;
		public static final int BulletExp_Right = 1;
		public static final int BulletExp_Left = 2;
		public static final int BulletExp_Down = 3;
		public static final int BulletExp_Up = 4;
	}
	
	public static ElementsManager manager;
	
	public Explosion(TiledTextureRegion pTiledTextureRegion) {
		super(pTiledTextureRegion);
		type = EntityType.ExplosionBullet;
		direction = ExplosionDirection.None;
		setRotationCenter(getWidth()/2, getHeight()/2);
	}
	
	public Entity create() {
		setRotation(-rotDegree);
		
		// Uses 80 ms per frame with loop count 0; the listener ends the explosion when the
		// animation finishes.
		animate(80, 0, new IAnimationListener() {
			
			@Override
			public void onAnimationEnd(AnimatedSprite animatedSprite) {
				death();
				
			}
		});
		return super.create();
	}
	
	public Entity create(int dir) {
		setRotation(-rotDegree);
		direction = dir;
		
		// A direction outside 1–4 keeps rotation at -rotDegree; Right maps to 0° and Left to 180°,
		// the reverse of Bullet's sprite rotations.
		switch(direction) {
		    case ExplosionDirection.BulletExp_Right:
				setRotation(0);
				rotDegree = 0.0f;
				break;
			case ExplosionDirection.BulletExp_Left:
				setRotation(180);
				rotDegree = 180.0f;
				break;
			case ExplosionDirection.BulletExp_Down:
				rotDegree = 90.0f;
				setRotation(90);
				break;
			case ExplosionDirection.BulletExp_Up:
				setRotation(270);
				rotDegree = 270.0f;
				break;
		}
		
		animate(80, 0, new IAnimationListener() {
			
			@Override
			public void onAnimationEnd(AnimatedSprite animatedSprite) {
				death();
				
			}
		});
		
		return super.create(dir);
	}

	public static Explosion create(Entity parent, int dir) {
		// manager may return null, and null is then passed back to the caller.
		Explosion result = (Explosion) manager.create(dir);
		
        if (result != null) {
              result.setCenterPosition(parent.getCenterX(), parent.getCenterY());
        }
        
        return result;
	}
	
	public void delete() {
	     super.delete();
	     setRotation(-rotDegree);
	     
	     // The id goes to GameActivity.explosions, while creation draws from the static manager
	     // field.
	     GameActivity.explosions.delete(getID());
	}

	@Override
	public Entity deepCopy() {
		return new Explosion(getTextureRegion());
	}
}
