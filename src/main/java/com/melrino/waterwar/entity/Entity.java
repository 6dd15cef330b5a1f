/*
 * Abstract base for pooled sprites: each instance starts hidden and dead on layer screens.get(2),
 * create switches it on, and death or delete switch it off, so it can be reused instead of
 * rebuilt. Motion keeps a direction vector and a speed; move adds vector × speed to the centre,
 * and each managed update rescales the speed from originVectorSpeed by the frame-rate ratio.
 * collidesWith tests two live, visible entities with a circle test or the library's shape test,
 * and calls collide on both when they touch. Hiding an entity also stops its updates.
 */
package com.melrino.waterwar.entity;

import android.content.Context;
import android.os.Vibrator;
import android.util.FloatMath;

import com.melrino.waterwar.GameActivity;
import com.melrino.waterwar.Options;
import com.melrino.waterwar.State;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;

public abstract class Entity extends AnimatedSprite {
	
	public static enum Owner {P1, P2};
	public Owner owner = Owner.P1;
	
	protected int direction = 0;
	public int getDirection() { return direction; }
	public void setDirection(int dir) { direction = dir; }
	
	/**
	 * Returns true for an isDead entity and, as a side effect, runs death on it, which deletes it.
	 */
	public boolean isDie() {
		if (getState() == State.isDead) {
			death();
			return true;
		}
		else return false;
	}
	
	/**
	 * Slot number given by the pool through setID; subclasses hand it back on delete.
	 */
	private int id;	
	/**
	 * Holds one of the State codes.
	 */
	protected int state;
	protected int type;
	protected int health;
	protected float vectorX, vectorY;
	/**
	 * Multiplier applied to the vector in move; it is recomputed every update from
	 * originVectorSpeed.
	 */
	protected float vectorSpeed;
	/**
	 * Speed before frame-rate scaling; only the one-argument setSpeed changes it, so rescaling
	 * never compounds.
	 */
	private float originVectorSpeed;
	
	public Entity(TiledTextureRegion pTiledTextureRegion) {
		// Each instance gets its own copy of the tiled region, so its current tile does not depend
		// on other instances sharing the texture.
		super(0, 0, pTiledTextureRegion.deepCopy());
		setState(State.isDead);
		setVisible(false);
		
		setCullingEnabled(false);
		// screens must already hold at least three layers before any entity is built.
		GameActivity.screens.get(2).attachChild(this);
	}
	
	/**
	 * Brings a pooled instance back to life; the two overloads differ only in recording a
	 * direction.
	 */
	public Entity create() {
         setVisible(true);
         setState(State.isNormal);
         
         return this;
	}
	
	public Entity create(int dir) {
         direction = dir;
         setVisible(true);
         setState(State.isNormal);
         
         return this;
	}
	
	@Override
	public void reset(){
         setVisible(true);
         setState(State.isNormal);
	}

	public void move() {
         // Example: vector (2, 0) with speed 1.5 moves the centre 3 units to the right.
         setCenterPosition(getCenterX() + getVectorX() * getSpeed(), getCenterY() + getVectorY() * getSpeed());
	}

	public void collide() {
        // Shared reaction to a hit: a 30 ms vibration when enabled; subclasses add their own
        // behaviour.
        if(Options.ENABLE_VIBRATION) {
		     Vibrator v = (Vibrator)GameActivity.context.getSystemService(Context.VIBRATOR_SERVICE);
		     v.vibrate(30);
        }
	}

	public void death() {
         setState(State.isDead);
         // delete is virtual, so a subclass's delete, such as a pool return, runs from here.
         delete();
	}

	public void delete() {
         setVisible(false);
         // Also sets isDead for callers that skip death.
         setState(State.isDead);
	}
	
	public void setID(int id) { this.id = id; }
	public void setState(int state) { this.state = state; }
	public void setType(int type) { this.type = type; }
	public void setSpeed(float speed) { 
		originVectorSpeed = speed;
		vectorSpeed = speed; 
	}
	/**
	 * The boolean only selects this overload and is never read; originVectorSpeed keeps its value.
	 */
	public void setSpeed(float speed, boolean dontChangeOriging) { 
		vectorSpeed = speed; 
	}
	public void setHealth(int helth){ this.health = helth; }
	public void setCenterX(float CenterX) { setPosition(CenterX - getWidth()/2, getY()); }
	public void setCenterY(float CenterY) { setPosition(getX(), CenterY - getHeight()/2); }
	public void setCenterPosition(float CenterX, float CenterY) { setPosition(CenterX - getWidth()/2, CenterY - getHeight()/2); }
	public void setVectorX(float vectorX) { this.vectorX = vectorX; }
	public void setVectorY(float vectorY) { this.vectorY = vectorY; }
	public void setVector(float vectorX, float vectorY) { this.vectorX = vectorX; this.vectorY = vectorY; }
	public void setVectorAndNormalize(float vectorX, float vectorY) { 
		this.vectorX = vectorX; 
	    this.vectorY = vectorY;
	    // Example: (3, 4) has length 5 and becomes (0.6, 0.8); a zero vector is left as is, which
	    // avoids division by zero.
	    float x = FloatMath.sqrt(vectorX * vectorX + vectorY * vectorY);
	    if (x > 0) {
	           this.vectorX /= x; this.vectorY /= x;
	    }
	}
	public void setSpeedAndNormalize() {
		// Example: targerFps 60 and fps 30 double the speed, so the distance covered per second
		// stays the same when frames drop.
		setSpeed(originVectorSpeed * (Options.targerFps/GameActivity.fps), true);
	}
	public void setVectorAndSpeed(float vectorX, float vectorY) { 
		this.vectorX = vectorX; 
	    this.vectorY = vectorY;
	    // Splits a raw velocity into length and unit direction, e.g. (3, 4) gives speed 5 and
	    // vector (0.6, 0.8); the next managed update recomputes the speed, so it holds only until
	    // then.
	    this.vectorSpeed = FloatMath.sqrt(vectorX * vectorX + vectorY * vectorY);
	    if (vectorSpeed > 0) {
	           this.vectorX /= vectorSpeed; this.vectorY /= vectorSpeed;
	    }
	}
	
	public int getID() { return id; }
	public int getState() { return state; }
	public int getType() { return type; }
	public float getSpeed() { return vectorSpeed; }
	public int getHealth() { return health; }

	public float getCenterX() { return getX() + getWidth()/2; }
    public float getCenterY() { return getY() + getHeight()/2; }
    
    public float getVectorX() {return vectorX;}
	public float getVectorY() {return vectorY;}
	public float[] getVector() {return new float[]{vectorX, vectorY}; }
	/**
	 * Facing unit vector from the rotation: 0° gives (0, -1) and 90° gives (1, 0).
	 */
	public float getVectorX_() { return FloatMath.sin(MathUtils.degToRad(this.getRotation())); 
	}
	public float getVectorY_() {return -FloatMath.cos(MathUtils.degToRad(this.getRotation()));}
	
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// Runs after the library update, so subclasses that call super first move with this
		// frame's speed.
		setSpeedAndNormalize();
	}

	@Override
	public boolean collidesWith(IShape pElement) { 
		// Every shape tested must be an Entity, or this cast throws ClassCastException.
		Entity element_ = (Entity) pElement;
		
		// Only isNormal or isAnimate entities can collide; dead or destroyed ones never register a
		// hit.
		if((getState() == State.isNormal || getState() == State.isAnimate) &&
			(element_.getState() == State.isNormal || element_.getState() == State.isAnimate))
		{
			if(isVisible() && element_.isVisible())
			{
    			// When both sprites are square, a circle test runs with half the unscaled widths
    			// as radii.
    			if(getWidthScaled() == getHeightScaled() && element_.getWidthScaled() == element_.getHeightScaled()){ 
    				    float dX = element_.getCenterX() - this.getCenterX();
    				    float dY = element_.getCenterY() - this.getCenterY();
    				    float combined = (this.getWidth() + element_.getWidth()) / 2.0f;
    				    
	                    // Distances are compared squared to avoid a square root; widths 20 and 30
	                    // give 25, so centres 24 apart collide.
	                    if ((dX * dX) + (dY * dY) <= (combined * combined)) { 
	                    	  collide();
	                    	  element_.collide();
	                    	  
	                    	  return true; 
	                    }
	                    else return false;
    			}
    			else {
	  	            // Non-square shapes fall back to AnimatedSprite's own collision test.
	  	            if(super.collidesWith(element_)){ 
	  	            	collide();
	  	                element_.collide(); 
	  	                return true; 
	  	            }
	  	            else return false;	  	            
    			}
			}
			else return false;
		}
		else return false;
	}
	
	public void setVisible(boolean pVisible) {
		super.setVisible(pVisible);
		
		// Invisible pooled instances also skip their onManagedUpdate logic.
		setIgnoreUpdate(!pVisible);
	}
	
	abstract public Entity deepCopy();
}
