/*
 * Builds the game's main menu: play buttons, an exit confirmation, a coin dialog, links to help,
 * info, sharing and AppConnect, and a settings button that fans out music, sound and vibration
 * toggles. The constructor creates every entity and wires the animations. onAttached starts the
 * menu music and syncs each toggle's tile to the Options flags. onBackPressed routes the back key
 * to whichever overlay is showing before toggling the exit dialog. The six path modifiers and two
 * rotations are kept between taps and reset in pairs by listeners, so the settings buttons
 * alternate between an open and a close animation.
 */
package com.melrino.waterwar.screens;

import android.content.Intent;

import cn.waps.AppConnect;

import com.melrino.waterwar.GameActivity;
import com.melrino.waterwar.Options;
import com.melrino.waterwar.R;
import com.melrino.waterwar.Screen;
import com.melrino.waterwar.managers.MusicManager;
import com.melrino.waterwar.ui.Background;
import com.melrino.waterwar.ui.Button;
import com.melrino.waterwar.ui.Dialog;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.QuadraticBezierMoveModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseSineOut;

public class MainScreen extends Screen {

	/**
	 * Folded resting point of the three toggles: pX = -72 puts them left of the screen edge, and
	 * pY sits 156 pixels above the bottom, e.g. 324 with a 480-high camera.
	 */
	final int pX;
	final int pY;

	/**
	 * Opening paths run from the folded point outward; each matching _b path runs from the same
	 * end point back to (pX, pY), so a pair must share end points or the button would jump.
	 */
	QuadraticBezierMoveModifier pathMusic ;
	QuadraticBezierMoveModifier pathSound ;
	QuadraticBezierMoveModifier pathVibra;

	QuadraticBezierMoveModifier pathMusic_b ;
	QuadraticBezierMoveModifier pathSound_b ;
	QuadraticBezierMoveModifier pathVibra_b;

	/**
	 * Turn the settings button a full circle forward on opening and back on closing; like the
	 * paths, they are reused and reset by listeners.
	 */
	RotationModifier mRotateCW;
	RotationModifier mRotateCCW;

	private Dialog dialog;
	private Dialog dialog_coin;

	private Button btn_sound;
	private Button btn_music;
	private Button btn_vibra;

	/**
	 * True while the toggles are fanned out; each settings tap flips it to choose the open or
	 * close animations.
	 */
	private boolean hasShowSettings = false;


	public MainScreen(){

		pX = -72;
		pY = Options.cameraHeight - 84 - 72;


		// The control point equals the end point, so the music button moves in a straight line to
		// (20, pY) with a sine ease-out over 0.5 s.
		pathMusic = new QuadraticBezierMoveModifier(0.5f,
				pX, pY,
				20,
				pY,
				20,
				pY,EaseSineOut.getInstance());

		pathSound = new QuadraticBezierMoveModifier(0.5f,
				pX, pY,
				92,
				pY+36,
				92,
				pY+36,EaseSineOut.getInstance());

		// The only curved path: through control (72, pY+36) to (140, pY+100), e.g. ending at y 424
		// with a 480-high camera.
		pathVibra = new QuadraticBezierMoveModifier(0.5f,
				pX, pY,
				72,
				pY+36,
				140,
				pY+100,EaseSineOut.getInstance());

		pathMusic_b = new QuadraticBezierMoveModifier(0.5f,
				20,
				pY,
				20,
				pY,
				pX,

				pY,EaseSineOut.getInstance());

		pathSound_b = new QuadraticBezierMoveModifier(0.5f,
				92, pY+36,
				92, pY+36,
				pX,pY,EaseSineOut.getInstance());

		pathVibra_b = new QuadraticBezierMoveModifier(0.5f,
				140,
				pY+100,
				72,
				pY+36,
				pX,pY,EaseSineOut.getInstance());

		mRotateCW = new RotationModifier(0.5f, 0, 360);
		mRotateCCW = new RotationModifier(0.4f, 360, 0);

		// Exit confirmation: agreeing finishes the activity. onBackPressed shows and hides it.
		dialog = new Dialog(this, 
				GameActivity.context.getResources().getString(R.string.exit_1),
				GameActivity.context.getResources().getString(R.string.exit_2)) {
			@Override
			public void onAgreement(Screen pScreen) {
				super.onAgreement(pScreen);
				GameActivity.activity.finish();
			}
			@Override
			public void onDisagreement(Screen pScreen) {
				super.onDisagreement(pScreen);
			}
		};

		// Agreeing opens the AppConnect offers; any Throwable from that call is caught and
		// dropped, so it does not propagate out of the dialog.
		dialog_coin = new Dialog(this, 
				GameActivity.context.getResources().getString(R.string.coin_1),
				GameActivity.context.getResources().getString(R.string.coin_2)) {
			@Override
			public void onAgreement(Screen pScreen) {
				super.onAgreement(pScreen);
				try{
					AppConnect.getInstance(GameActivity.activity).showAppOffers(GameActivity.activity);	
				}catch(Throwable T){}
			}
			@Override
			public void onDisagreement(Screen pScreen) {
				super.onDisagreement(pScreen);
			}
		};

		new Background(Background.MAIN, this);

		Button btn_Challenge = new Button(Options.cameraCenterX-180, Options.cameraCenterY-40, Button.PLAY_CHALLENGE,this, null) {
			@Override
			public void onClick() {
				// Switches to the screen at index 1 of GameActivity.screens.
				GameActivity.screens.set(1);
			}
		};
		btn_Challenge.setScale(1.2f);

		Button btn_TimeMode = new Button(Options.cameraCenterX+52, Options.cameraCenterY-56, Button.PLAY_TIMEMODE,this, null) {
			@Override
			public void onClick() {
				// Shows the coin dialog only when it is not already visible, so repeated taps
				// don't show it twice.
				if(!dialog_coin.isVisible())
					dialog_coin.show(MainScreen.this);
			}
		};
		btn_TimeMode.setScale(1.2f);

		// All three toggles are created at (pX, pY), off-screen, and only come into view through
		// the path modifiers.
		btn_sound = new Button(pX, pY, Button.SOUND, this, null) {
			@Override
			public void onClick() {
				// Flips the flag, persists it through GameActivity.Db, and sets tile 0 for on and
				// 1 for off, the same mapping onAttached uses.
				Options.ENABLE_SOUND = !Options.ENABLE_SOUND;
				GameActivity.Db.setSoundEnabled(Options.ENABLE_SOUND);
				if(Options.ENABLE_SOUND){
					setCurrentTileIndex(0);
				}else{
					setCurrentTileIndex(1);
				}
			}
		};

		btn_music = new Button(pX, pY, Button.MUSIC, this, null) {
			@Override
			public void onClick() {
				Options.ENABLE_MUSIC = !Options.ENABLE_MUSIC;
				GameActivity.Db.setMusicEnabled(Options.ENABLE_MUSIC);
				if(Options.ENABLE_MUSIC){
					setCurrentTileIndex(0);
					// MAINMUSIC is the same track onAttached plays, so turning music on again
					// starts the menu music again.
					GameActivity.sound.play(MusicManager.MAINMUSIC);
				}else{
					GameActivity.sound.stopMusics();
					setCurrentTileIndex(1);
				}
			}
		};

		btn_vibra = new Button(pX, pY, Button.VIBRA, this, null) {
			@Override
			public void onClick() {
				Options.ENABLE_VIBRATION = !Options.ENABLE_VIBRATION;
				GameActivity.Db.setVibraEnabled(Options.ENABLE_VIBRATION);
				if(Options.ENABLE_VIBRATION){
					setCurrentTileIndex(0);
				}else{
					setCurrentTileIndex(1);
				}
			}
		};

		final Button btn_Setting = new Button(20, Options.cameraHeight - 84, Button.SETTINGS, this, null) {
			@Override
			public void onClick() {
				GameActivity.sound.play(MusicManager.REELSETTING);
				// When open, rotate back and send each toggle home along its _b path; otherwise
				// rotate forward and fan them out. The modifiers are registered as they are, so
				// each one relies on its partner's listener having reset it since its last run.
				if(hasShowSettings){
					hasShowSettings = false;

					registerEntityModifier(mRotateCCW);

					btn_music.registerEntityModifier(
							pathMusic_b);
					btn_sound.registerEntityModifier(pathSound_b);
					btn_vibra.registerEntityModifier(pathVibra_b);
				}
				else{

					hasShowSettings = true;

					registerEntityModifier(mRotateCW);

					btn_vibra.registerEntityModifier(pathVibra);
					btn_sound.registerEntityModifier(pathSound);
					btn_music.registerEntityModifier(pathMusic);
				}
			}
		};

		// Kept after finishing so the same objects can be registered again on a later tap instead
		// of being built anew.
		mRotateCCW.setRemoveWhenFinished(false);
		mRotateCW.setRemoveWhenFinished(false);

		// When the forward turn ends, it removes itself from the settings button and resets the
		// backward turn for the closing tap; the CCW listener does the mirror image.
		mRotateCW.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				btn_Setting.unregisterEntityModifier(mRotateCW);
				mRotateCCW.reset();
			}
		});
		mRotateCCW.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				btn_Setting.unregisterEntityModifier(mRotateCCW);
				mRotateCW.reset();
			}
		});


		// Same reuse rule as the rotations: each path stays alive after finishing and is reset
		// only by its partner's listener.
		pathMusic.setRemoveWhenFinished(false);
		pathMusic_b.setRemoveWhenFinished(false);
		pathSound.setRemoveWhenFinished(false);
		pathSound_b.setRemoveWhenFinished(false);
		pathVibra.setRemoveWhenFinished(false);
		pathVibra_b.setRemoveWhenFinished(false);

		// Each path listener unregisters the finished path from its button and resets the partner
		// path, so open and close alternate per button.
		pathMusic.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				btn_music.unregisterEntityModifier(pathMusic);
				pathMusic_b.reset();
			}
		});

		pathMusic_b.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				btn_music.unregisterEntityModifier(pathMusic_b);
				pathMusic.reset();
			}
		});

		pathSound.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				btn_sound.unregisterEntityModifier(pathSound);
				pathSound_b.reset();
			}
		});

		pathSound_b.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				btn_sound.unregisterEntityModifier(pathSound_b);
				pathSound.reset();
			}
		});

		pathVibra.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				btn_vibra.unregisterEntityModifier(pathVibra);
				pathVibra_b.reset();
			}
		});

		pathVibra_b.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				btn_vibra.unregisterEntityModifier(pathVibra_b);
				pathVibra.reset();
			}
		});

		new Button(Options.cameraWidth-84, 20, Button.SHARE, this, null) {
			@Override
			public void onClick() {
				shareApp();
			}
		};

		new Button(30, 30, Button.HELP, this, null) {
			@Override
			public void onClick() {
				HelpScreen.getInstance().show(MainScreen.this);
			}
		};

		new Button(Options.cameraWidth-84, Options.cameraHeight-84, Button.INFO, this, null) {
			@Override
			public void onClick() {
				MyInfoScreen.getInstance().show(MainScreen.this);				
			}
		};

		new Button(30, Options.cameraCenterY-40, Button.AppOurs, this, null) {
			@Override
			public void onClick() {
				try{
					AppConnect.getInstance(GameActivity.activity).showMore(GameActivity.activity);
				}catch(Throwable T){}
			}
		};
	}


	/**
	 * Restarts the menu music and sets the toggle tiles from Options each time the menu is
	 * attached, since the constructor never sets their tile index.
	 */
	@Override
	public void onAttached() {
		super.onAttached();
		GameActivity.sound.play(MusicManager.MAINMUSIC);
		btn_music.setCurrentTileIndex(Options.ENABLE_MUSIC?0:1);
		btn_sound.setCurrentTileIndex(Options.ENABLE_SOUND?0:1);
		btn_vibra.setCurrentTileIndex(Options.ENABLE_VIBRATION?0:1);
	}

	@Override
	public void onDetached() {
		super.onDetached();
	}

	/**
	 * Plays the button sound first. If the help or info overlay is shown, it passes the key on and
	 * returns that overlay's result; otherwise it shows the exit dialog, or hides it if it is
	 * visible, and returns true.
	 */
	@Override
	public boolean onBackPressed() {
		GameActivity.sound.play(MusicManager.BUTTONSOUND);
		if(HelpScreen.getInstance().isShown()){
			return HelpScreen.getInstance().onBackPressed();
		}
		else if(MyInfoScreen.getInstance().isShown()){
			return MyInfoScreen.getInstance().onBackPressed();
		}
		else{
			if(!dialog.isVisible()){
				dialog.show(this);
			}
			else{
				dialog.hide(this);
			}
		}
		return true;
	}

	/**
	 * Sends the share subject and text as a text/plain ACTION_SEND through a system chooser titled
	 * with share_title.
	 */
	public void shareApp(){
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, GameActivity.context.getResources().getString(R.string.share_subject));
		sendIntent.putExtra(Intent.EXTRA_TEXT, GameActivity.context.getResources().getString(R.string.share_text));
		sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Intent intent = Intent.createChooser(sendIntent, GameActivity.context.getResources().getString(R.string.share_title));
		GameActivity.activity.startActivity(intent);
	}
}
