/*
 * Lets the player switch music, sound and animation on or off. When the layout is built, the
 * dialog reads the stored preferences into three working flags. A tap on a row, or on that row's
 * left or right button, changes only that flag and its status image. Confirm writes the flags to
 * GamePrefs, copies them into AppStatic and calls activity.resetMusic. Cancel or Back only
 * dismisses, so the stored preferences stay as they were. Every click case updates a flag together
 * with its image, which keeps the two in step.
 */
package com.garrino.game.chess.popwin;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;

import com.garrino.game.R;
import com.garrino.game.chess.AppActivity;
import com.garrino.game.chess.AppStatic;
import com.garrino.game.chess.AppUtil;
import com.garrino.game.chess.util.GamePrefs;

public class DialogSetting extends DialogBase {
	private AppActivity activity;
	
	private ImageView musicStatus;
	private ImageView soundStatus;
	private ImageView animationStatus;
	/**
	 * These are working copies. They are loaded in initLayoutElements and reach storage only
	 * through saveData.
	 */
	private boolean boolMusic;
	private boolean boolSound;
	private boolean boolAnimation;
	
	private GamePrefs gamePrefs;
	
	
	public DialogSetting(Context context) {
		super(context, AppStatic.GAME_SETTING);
		gamePrefs = new GamePrefs(context);
		activity = (AppActivity) context;
	}


	@Override
	protected View inflateLayout() {
		return getLayoutInflater().inflate(R.layout.setting, null);
	}

	
	@Override
	protected void initLayoutElements() {
		ClickListener clickListener = new ClickListener();
		
		// The values are read once, when onCreate builds the layout. Edits made afterwards live
		// only in these fields until confirm.
		boolMusic = gamePrefs.getMusic();
		boolSound = gamePrefs.getSound();
		boolAnimation = gamePrefs.getAnimation();
		
		//music
		AbsoluteLayout layout_music = 
			(AbsoluteLayout) layout.findViewById(R.id.layout_setting_music);
		AppUtil.setViewLayoutParams(layout_music, AppStatic.SETTING_MUSIC, 0);
		layout_music.setOnClickListener(clickListener);
		
		musicStatus = (ImageView) layout_music.findViewById(R.id.setting_music_status);
		AppUtil.setViewLayoutParams(musicStatus, AppStatic.SETTING_STATUS, 0);
		initStatus(musicStatus, boolMusic);
		
		//sound
		AbsoluteLayout layout_sound = 
			(AbsoluteLayout) layout.findViewById(R.id.layout_setting_sound);
		AppUtil.setViewLayoutParams(layout_sound, AppStatic.SETTING_SOUND, 0);
		layout_sound.setOnClickListener(clickListener);
		
		soundStatus = (ImageView) layout_sound.findViewById(R.id.setting_sound_status);
		AppUtil.setViewLayoutParams(soundStatus, AppStatic.SETTING_STATUS, 0);
		initStatus(soundStatus, boolSound);
		
		//animation
		AbsoluteLayout layout_animation = 
			(AbsoluteLayout) layout.findViewById(R.id.layout_setting_animation);
		AppUtil.setViewLayoutParams(layout_animation, AppStatic.SETTING_ANIMATION, 0);
		layout_animation.setOnClickListener(clickListener);
		
		animationStatus = (ImageView) layout_animation.findViewById(R.id.setting_animation_status);
		AppUtil.setViewLayoutParams(animationStatus, AppStatic.SETTING_STATUS, 0);
		initStatus(animationStatus, boolAnimation);
		
		
		// Each left and right button is looked up inside its own row layout rather than the root,
		// so its id only has to be unique within that row.
		initBtns(layout_music, R.id.setting_btn_music_left, 
				AppStatic.SETTING_LEFT, clickListener);
		initBtns(layout_music, R.id.setting_btn_music_right, 
				AppStatic.SETTING_RIGHT, clickListener);
		
		initBtns(layout_sound, R.id.setting_btn_sound_left, 
				AppStatic.SETTING_LEFT, clickListener);
		initBtns(layout_sound, R.id.setting_btn_sound_right, 
				AppStatic.SETTING_RIGHT, clickListener);
		
		initBtns(layout_animation, R.id.setting_btn_animation_left, 
				AppStatic.SETTING_LEFT, clickListener);
		initBtns(layout_animation, R.id.setting_btn_animation_right, 
				AppStatic.SETTING_RIGHT, clickListener);
		

		initBtns(layout, R.id.setting_btn_cancel, 
				AppStatic.SETTING_CANCEL, clickListener);
		initBtns(layout, R.id.setting_btn_confirm, 
				AppStatic.SETTING_CONFIRM, clickListener);
	}
	
	/**
	 * Picks the open or closed drawable from the flag so the first image shown matches the stored
	 * preference.
	 */
	private void initStatus(ImageView status, boolean isOpen) {
		status.setBackgroundResource(isOpen ?
				R.drawable.setting_open : R.drawable.setting_close);
	}

	
	private void initBtns(View view, int id, int idx, ClickListener clickListener) {
		Button btn = (Button) view.findViewById(id);
		AppUtil.setViewLayoutParams(btn, idx, 0);
		btn.setOnClickListener(clickListener);
	}	
	
	private void close(ImageView imageView) {
		imageView.setBackgroundResource(R.drawable.setting_close);
	}
	
	private void open(ImageView imageView) {
		imageView.setBackgroundResource(R.drawable.setting_open);
	}
	
	/**
	 * press confirm button to save the settings
	 */
	private void saveData() {
		//store the settings in the preferences
		gamePrefs.setMusic(boolMusic);
		gamePrefs.setSound(boolSound);
		gamePrefs.setAnimation(boolAnimation);
		
		//change the static values at the same time
		AppStatic.bgMusic = gamePrefs.getMusic();
		AppStatic.gameSound = gamePrefs.getSound();
		AppStatic.animation = gamePrefs.getAnimation();
		
		//if music state changes, need to operate the media player
		activity.resetMusic();
	}
	
	
	private class ClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			
			switch(v.getId()) {
			// A tap on the row flips the flag, while the left and right buttons force it off or
			// on. For example, with music on, a row tap sets it false and shows the closed image;
			// the right button then sets it true whatever it was before.
			case R.id.layout_setting_music:
				boolMusic = !boolMusic;
				if(boolMusic)
					 open(musicStatus);
				else 
					close(musicStatus);
				break;
			case R.id.setting_btn_music_left:
				close(musicStatus);
				boolMusic = false;
				break;
			case R.id.setting_btn_music_right:
				open(musicStatus);
				boolMusic = true;
				break;
			case R.id.layout_setting_sound:
				boolSound = !boolSound;
				if(boolSound)
					open(soundStatus);
				else 
					close(soundStatus);
				break;
			case R.id.setting_btn_sound_left:
				close(soundStatus);
				boolSound = false;
				break;
			case R.id.setting_btn_sound_right:
				open(soundStatus);
				boolSound = true;
				break;
			case R.id.layout_setting_animation:
				boolAnimation = !boolAnimation;
				if(boolAnimation)
					open(animationStatus);
				else 
					close(animationStatus);
				break;
			case R.id.setting_btn_animation_left:
				close(animationStatus);
				boolAnimation = false;
				break;
			case R.id.setting_btn_animation_right:
				open(animationStatus);
				boolAnimation = true;
				break;
			// Dismisses without calling saveData, so flag changes made in this dialog never reach
			// GamePrefs or AppStatic.
			case R.id.setting_btn_cancel:
				dismiss();
				break;
			case R.id.setting_btn_confirm:
				saveData();
				dismiss();
				break;
			default:
				break;
			}	
		}
	}
	
	
	/**
	 * Back closes the dialog the same way cancel does, discarding edits, and returns true to
	 * consume the key. Other keys go to the base handler.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			this.dismiss();
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
}
