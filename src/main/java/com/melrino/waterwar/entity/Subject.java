/*
 * Timed pickup item that fades in and carries either a score value or a weapon name. create
 * restarts the 2 s fade-in and the lifetime counter, and setType picks the animation frames,
 * colour and floating text for item codes 0–15. Each update in isNormal counts time down, and at
 * zero the item is deleted quietly. death instead reports score, shows the text at the item and
 * starts a 0.5 s scale-up, after which the text's overridden reset hides it again; weapon items
 * also kill their Label.
 */
package com.melrino.waterwar.entity;

import android.opengl.GLES10;

import com.melrino.waterwar.GameActivity;
import com.melrino.waterwar.Options;
import com.melrino.waterwar.State;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class Subject extends Entity {
	
	/**
	 * Holds up to 30 characters; reset is overridden to only hide the text, which the scale
	 * effect's finish listener relies on.
	 */
	private ChangeableText text = new ChangeableText(0, 0, GameActivity.mFont, "", 30) {
		 @Override
		 public void reset() {
			  this.setVisible(false);
		 }
	};
	/**
	 * Must be set before setType or death handles weapon codes 6–15, because both dereference it.
	 */
	Label label;
	private AlphaModifier fadein;
	private ScaleModifier effect;
	
	/**
	 * Remaining lifetime counted in update frames, not seconds.
	 */
	int time;
	
	/**
	 * Flat amount passed to setScore on every death, before any item value.
	 */
	private static final int SCORE = 55;
	
	public Subject(TiledTextureRegion pTiledTextureRegion) {
		super(pTiledTextureRegion);
		GameActivity.screens.get(2).attachChild(text);
		
		// Standard alpha blending, so the fade-in shows as transparency.
		setBlendFunction(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
		
		fadein = new AlphaModifier(2f, 0.0f, 1.0f);
		    // Stays registered after it finishes, so create can restart it with reset.
		    fadein.setRemoveWhenFinished(false);
		registerEntityModifier(fadein);
		
		// Scales the text from 0 to 3.3 over 0.5 s.
		effect = new ScaleModifier(0.5f, 0.0f, 3.30f);
	        effect.setRemoveWhenFinished(false);
	        effect.addModifierListener(new IModifier.IModifierListener<IEntity>() {
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem) {
					// pItem is the text, whose overridden reset hides it once the scale-up ends.
					pItem.reset();
				}
			});
	    text.registerEntityModifier(effect);
	}
	
	@Override
	public Entity create() {
		fadein.reset();
		// Restarting health and time gives a reused item a full lifetime.
		setHealth(1);time = Options.SUBJECT_DISAPPER_TIME;
		// White on the 0–255 scale that this class's setColor expects.
		setColor(255.0f, 255.0f, 255.0f);
		
		return super.create();
	}
	@Override
	public void setType(int type) {
		super.setType(type);
		
		switch(getType()) {
		// score items
		case 0:
		case 1:
		case 2:
		case 3:
		case 4: 
		case 5:
			// Score items loop frames 28–51 at 60 ms each, up to 9999 times.
			animate(new long[]{60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60,
					60 ,60, 60, 60, 60, 60, 60, 60}, 
					new int[]{28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51}, 
					9999);
			
			break;
		// weapon items
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
			// The label is centred on the current position, so the item must be placed before its
			// type is set.
			label.setCenterPosition(getCenterX(), getCenterY());
			animate(new long[]{60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60,
					60 ,60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60}, 
					new int[]{0, 1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27}, 
					9999);
			break;
		}
		
		// Score items get a colour and a signed amount; weapon items only get a name and keep
		// their colour.
		switch(getType()) {
		   case 0:
			   setColor(178.0f, 34.0f, 34.0f);
			   text.setText("-500");
			   break;
		   case 1:
			   setColor(255.0f, 69.0f, 0.0f);
			   text.setText("-300");
			   break;
		   case 2:
			   setColor(255.0f, 160.0f, 122.0f);
			   text.setText("-100");
			   break;
		   case 3:
			   setColor(143.0f, 188.0f, 143.0f);
			   text.setText("+100");
			   break;
		   case 4:
			   setColor(60.0f, 179.0f, 113.0f);
			   text.setText("+300");
			   break;
		   case 5:
			   setColor(46.0f, 139.0f, 87.0f);
			   text.setText("+500");
			   break;
		   case 6: text.setText("standart");
		                          break;
		   case 7: text.setText("power");
		                          break;
		   case 8: text.setText("ball");
		                          break;
		   case 9: text.setText("billiards");
		                          break;
		   case 10: text.setText("orbital defense");
                                  break;
		   case 11: text.setText("nuclear weapons");
		                          break;
		   case 12: text.setText("laser");
		                          break;
		   case 13: text.setText("splinter weapons");
                                  break;
		   case 14: text.setText("triple weapon!!!!");
		                          break;
		   case 15: text.setText("homing weapon");
                                  break;
		}
	}
	
	public void collide() {
		super.collide();
		// isDie acts only when the state is already isDead, so a hit on a live item only vibrates
		// here.
		isDie();
	}
	
	public void death()
	{
		// This call runs delete, which hides the text; the text must be shown after it, or it
		// would stay hidden.
		super.death();
		
		// setScore receives 55 and then, for score items, the signed amount from the text, e.g.
		// -500 for type 0.
		GameActivity.setScore(SCORE);
		
		text.setVisible(true);
		text.setPosition(getX(), getY());
		
		switch(getType()) 
		{
             case 0:
			 case 1:
			 case 2:
			 case 3:
		 	 case 4:
		 	 case 5:
		 		try {
		 		   GameActivity.setScore(Integer.parseInt(text.getText()));
		 		} catch(NumberFormatException ex) {
		 			// "+" prefix is not accepted by every parseInt version
		 			GameActivity.setScore(Integer.parseInt(text.getText().substring(1)));
		 		}
			    break;
			 case 6:
			 case 7:
			 case 8:
			 case 9:
			 case 10:
			 case 11:
			 case 12:
			 case 13:
			 case 14:
			 case 15:
				 label.death();
			 	 break;
		}
		
		// Restarts the scale-up on the now visible text.
		effect.reset();
	}

	@Override
	public void delete() {
		super.delete();
		
		text.setVisible(false);
	}
	
	@Override
	public void setColor(float pRed, float pGreen, float pBlue) {
		// Inputs on a 0–255 scale are divided down to 0–1, e.g. 178 becomes about 0.698; the text
		// gets the same colour.
		super.setColor(pRed/255.0f, pGreen/255.0f, pBlue/255.0f);
		text.setColor(pRed/255.0f, pGreen/255.0f, pBlue/255.0f);
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		
		switch(getState()) {
		   case State.isNormal:
			   // Counts one tick per update; a time of 300 lasts about 5 s at 60 fps.
			   time--;
			   if(time <= 0) {
				   // A timeout deletes the item without death, so no score is given and no text is
				   // shown.
				   setState(State.isDead);
				   delete();
			   }
		}
	}
	
	public Entity deepCopy() {
		return new Subject(getTextureRegion());
	}
}
