/*
 * Runs a Chinese chess game inside one Activity by swapping three content views: a main menu that
 * first shows a loading page, a map where a difficulty is picked, and the game board. Dim backdrop
 * panels (about, push reward, option, settle) slide in on top of those views, and while they are
 * open their non-null fields block clicks and change what Back does. A background LoadingTask,
 * game events and network results report through ACHandler messages, which run on the UI thread
 * and drive the switch to the welcome menu, engine turns, hints and the end-of-game settle panel.
 * Takeback and hint counts, score, rank and endgame progress live in GamePrefs and are changed by
 * button taps, push rewards, purchases and wins.
 */
package com.garrino.game.chess;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.garrino.game.R;
import com.garrino.game.chess.model.PhoneInfo;
import com.garrino.game.chess.net.NetRequest;
import com.garrino.game.chess.popwin.DialogBase;
import com.garrino.game.chess.popwin.DialogSendScore;
import com.garrino.game.chess.popwin.DialogSetting;
import com.garrino.game.chess.popwin.DialogShop;
import com.garrino.game.chess.popwin.DialogWarning;
import com.garrino.game.chess.popwin.ReturnData;
import com.garrino.game.chess.shell.Board;
import com.garrino.game.chess.shell.EndgameView;
import com.garrino.game.chess.shell.Game;
import com.garrino.game.chess.shell.GameDataForRestore;
import com.garrino.game.chess.shell.HintView;
import com.garrino.game.chess.shell.TakebackView;
import com.garrino.game.chess.util.Config;
import com.garrino.game.chess.util.GamePrefs;
import com.garrino.game.chess.util.Mob;
import com.garrino.game.extensions.InApps;
import com.garrino.game.mypay.mob.MyVideo;
import com.garrino.game.web.consts;
import com.garrino.game.web.model.Order;
import com.garrino.game.web.model.PayResult;
import com.garrino.game.web.model.User;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Receives purchase results from InApps and reward-video callbacks from MyVideo, both built in
 * onCreate with this Activity as the listener.
 */
public class AppActivity extends Activity implements InApps.BillingResult, MyVideo.RewardInterface{
	
	//全局变量
	public GamePrefs gamePrefs;
	/**
	 * Replaced in onCreate by the platform ANDROID_ID, then used as the user id for InApps and
	 * every NetRequest call.
	 */
	private String android_id = "1";
	private boolean debugMode = false;
	/**
	 * Static market tag compared in onCreate, exitGame, showShareDialog and showMob to pick the
	 * video button, exit path, share path and ad threshold.
	 */
	public static String market = "tencent_inapp";
	
	
	//全局控件
	private InApps inapps;	
	private MyVideo myVideo;
	private Mob mob;
	/**
	 * Null until the first switchToGameLayout; onTouchEvent checks for null, but canClick and the
	 * 503/504 messages dereference it directly.
	 */
	private Game game;
	
	//填充布局
	private AbsoluteLayout mainLayout = null;
	    /**
	     * pushLayout and aboutLayout are non-null exactly while their panel is attached;
	     * canMainClick relies on this to block menu taps.
	     */
	    private AbsoluteLayout pushLayout = null;
	    private AbsoluteLayout aboutLayout = null;
	    
	private AbsoluteLayout mapLayout = null;
	private AbsoluteLayout gameLayout;
	/**
	 * A single view reused as the backdrop under every panel; a view can have only one parent, so
	 * each hide method removes it before another panel may add it.
	 */
	private AbsoluteLayout darkLayout; 
	/**
	 * settleLayout and optionLayout are non-null while shown; canClick and onKeyDown read them to
	 * block board input and choose the Back action.
	 */
	private AbsoluteLayout settleLayout;
	private AbsoluteLayout optionLayout;
	
	//主布局控件
	private ImageView ivLogo = null;
    private ImageView ivHalfChess = null;
    private ImageView ivHorse = null;
    private NetRequest netRequest = null;
    private PhoneInfo phoneInfo = null;
    private boolean showVideoBtn = false;
	
	//地图布局文字
	private ImageView ivMapLogo = null;
	private ImageView ivMapCloud = null;
	private ImageView btnMapPrimary = null;
	private ImageView btnMapMedium = null;
	private ImageView btnMapSenior = null;
	private ImageView btnMapSuper = null;
	private ImageView btnMapExit = null;
	
	//游戏布局文字
	private Board board;
	private ImageView token;
	/**
	 * Slots are filled in a fixed order (0 err, 1 pc, 2 src, 3 dst, 4 select) and handed to Game
	 * as one array, so the order must match what Game expects.
	 */
	private ImageView[] imgGroup = new ImageView[5];
	private TakebackView takebackView;
	private HintView hintView;
	private EndgameView endgameView;
	
	//使用线程池
	private ThreadPool tPool = new ThreadPool();
	
	//其他变量
	private Map<String, Integer> hints;
	private Map<String, Integer> takebacks;
	private boolean inMapLayout = false;
	private boolean inGameLayout = false;
	/**
	 * 1 means classic play and 2 means endgame, set from the menu buttons and again by
	 * newGamePrepare; it selects saved-game slots, logos and which setup call is used.
	 */
	private int gameType;
	/**
	 * Current endgame level within a set and the set number; loaded from prefs or restored data,
	 * and advanced by newEgIdx.
	 */
	private int egIdx;
	private int egSetIdx;
	/**
	 * Result of the last finished game from newGamePrepare; newEgIdx and the settle logo both read
	 * it.
	 */
	private boolean isWin;
	/**
	 * Time of the last accepted takeback; starting at 0 lets the first tap through the
	 * DELAT_TO_TAKEBACK gap check.
	 */
	private long start_takeback_time;
	
	/**
	 * Created on the UI thread with this Activity, so posted Runnables and messages run there.
	 */
	public ACHandler handler = new ACHandler(this);

	/**
	 * onCreate order matters: the id is read before InApps gets it, and showVideoBtn is set before
	 * the welcome layout that reads it is built.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.RGBA_8888);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		gamePrefs = new GamePrefs(this);
		android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		Config.init(this);
		inapps = new InApps(this, this, android_id, market, debugMode);
		myVideo = new MyVideo(this, this);
		mob = new Mob(this);
		netRequest = new NetRequest(this);
		phoneInfo = new PhoneInfo(this);	
		showVideoBtn = market.equals("oppo");
		// Shows the loading page and queues LoadingTask; the welcome buttons only appear once
		// message 0 arrives.
		switchToMainLayout(true);
		initData();
	}

	/**
	 * Music resumes or pauses only while the game screen is up; the menu and map have no music
	 * here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		tPool.resume();
		AppStatic.autoResumeSound();
		if(inGameLayout){
			AppStatic.resumeMusic();
		}
		if(inapps != null){
			inapps.onResume();
		}
		if(mob != null){
			mob.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		tPool.pause();
		AppStatic.autoPauseSound();
		if(inGameLayout){
			AppStatic.pauseMusic();
		}
		// Leaving the game screen for the background writes a restore snapshot, which is what the
		// continue prompt in onMainClick later finds.
		if(inGameLayout){
			saveData();
		}
		if(inapps != null){
			inapps.onPause();
		}
		if(mob != null){
			mob.onPause();
		}
	}
	
	/**
	 * Releases the pool, ads, network and billing helpers; each is null-checked before use.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(tPool != null){
			tPool.shutDown();
		}
		if(mob != null){
			mob.onDestroy();
		}
		if(netRequest != null){
			netRequest.onDestroy();
		}
		if(inapps != null){
			inapps.onDestroy();
		}
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		if(inapps != null){
			inapps.onRestart();
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		if(inapps != null){
			inapps.onStop();
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if(inapps != null){
			inapps.onNewIntent(intent);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(inapps != null){
			inapps.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * Pairs three parallel arrays by index: id i gets hint amount i and takeback amount i. A
	 * repeated id keeps the last pair, and both amount arrays must be at least as long as the id
	 * array.
	 */
	private void initData(){
		hints = new HashMap<String, Integer>();
		takebacks = new HashMap<String, Integer>();
		for(int i = 0; i < consts.cnchess_ids.length; i++){
			String cnchess_id = consts.cnchess_ids[i];
			hints.put(cnchess_id, consts.cnchess_hint_amounts[i]);
			takebacks.put(cnchess_id, consts.cnchess_takeback_amounts[i]);
		}
	}
	
	/**
	 * Does nothing with no game or when Game returns no snapshot, so a finished or empty game
	 * leaves no saved slot.
	 */
	private void saveData(){
		if(game != null){
			GameDataForRestore data = game.saveForRestoreAndExit();
			if(data != null){		
				AppUtil.saveGameDataForRestore(AppActivity.this,
						data);
			}
		}
	}
	
	/**
	 * Inflates a fresh menu each time and clears both screen flags, so Back and touch handling
	 * treat the menu as the current screen.
	 */
	private void switchToMainLayout(boolean useLoadingPage){
		mainLayout = (AbsoluteLayout)getLayoutInflater()
		   .inflate(R.layout.activity_main, null);
		initMainLayoutElements(mainLayout);
		if(useLoadingPage){
			setMainLayoutAsLoading();
			tPool.addTask(new LoadingTask());
		} else{
			setMainLayoutAsWelcome();
		}
		inMapLayout = false;
		inGameLayout = false;
		this.setContentView(mainLayout);
	}
	
	/**
	 * Drops the menu image references before another screen replaces the menu.
	 */
	private void clearMainLayoutElements(){
		ivLogo = null;
		ivHalfChess = null;
		ivHorse = null;
	}
	
	private void initMainLayoutElements(AbsoluteLayout layout){
		mainLayout = layout;	
		ivLogo = (ImageView)mainLayout.findViewById(R.id.iv_main_logo);
		ivHalfChess = (ImageView)mainLayout.findViewById(R.id.iv_main_half_chess);
		ivHorse = (ImageView)layout.findViewById(R.id.iv_main_horse);
	}
	
	/**
	 * The loading page shows only the background; the logo images are hidden until
	 * setMainLayoutAsWelcome makes them visible.
	 */
	private void setMainLayoutAsLoading(){
		mainLayout.setBackgroundResource(R.drawable.bg_load_page);
		ivLogo.setVisibility(View.GONE);
		ivHalfChess.setVisibility(View.GONE);
		ivHorse.setVisibility(View.GONE);
	}
	
	/**
	 * Each call inflates a new darkLayout, so panels added after returning to the menu use a
	 * backdrop with no parent yet.
	 */
	private void setMainLayoutAsWelcome(){
		mainLayout.setBackgroundResource(R.drawable.background);
		darkLayout = (AbsoluteLayout)getLayoutInflater().inflate(R.layout.dark, null);
		// The names passed to setViewLayoutParams are row indexes into AppStatic.LOCATION. The
		// padding is passed as 0 everywhere in this class.
		AppUtil.setViewLayoutParams(darkLayout, AppStatic.DARK, 0);		
		AppUtil.setViewLayoutParams(ivLogo, AppStatic.MAIN_LOGO, 0);
		ivLogo.setVisibility(View.VISIBLE);
		AppUtil.setViewLayoutParams(ivHalfChess, AppStatic.MAIN_HALF_CHESS, 0);
		ivHalfChess.setVisibility(View.VISIBLE);
		AppUtil.setViewLayoutParams(ivHorse, AppStatic.MAIN_HORSE, 0);
		ivHorse.setVisibility(View.VISIBLE);
		AppUtil.setViewLayoutParams(mainLayout
				.findViewById(R.id.main_menu_btn_start), AppStatic.MAIN_BTN_START, 0);
		AppUtil.setViewLayoutParams(mainLayout
				.findViewById(R.id.main_menu_btn_endgame), AppStatic.MAIN_BTN_ENDGAME, 0);
		AppUtil.setViewLayoutParams(mainLayout
				.findViewById(R.id.main_menu_btn_exit), AppStatic.MAIN_BTN_EXIT, 0);
		AppUtil.setViewLayoutParams(mainLayout
				.findViewById(R.id.main_menu_btn_about), AppStatic.MAIN_BTN_ABOUT, 0);
		AppUtil.setViewLayoutParams(mainLayout
				.findViewById(R.id.main_menu_btn_more), AppStatic.MAIN_BTN_MORE, 0);
		ImageView btn = (ImageView) mainLayout
				.findViewById(R.id.main_menu_btn_watchvideo);
		AppUtil.setViewLayoutParams(btn, AppStatic.MAIN_BTN_WATCHVIDEO, 0);
		if(showVideoBtn){
			btn.setVisibility(View.VISIBLE);
		} else{
			btn.setVisibility(View.GONE);
		}
		
		// The push panel shows on each welcome build until onPushClick sets Config.pushType to
		// PUSH_NONE.
		if(Config.pushType != Config.PUSH_NONE){
			showPushDialog(mainLayout);
		}
		 
	}
	
	///////////////////////处理主布局事件  start////////////////////////////
	public void onMainClick(View v){
		// Taps are ignored while the push or about panel covers the menu.
		if(!canMainClick()){
			return;
		}
		AppStatic.playSound(AppStatic.btnSound);
		switch (v.getId()) {
		case R.id.main_menu_btn_exit:
			exitGame();
			break;
		case R.id.main_menu_btn_more:
			if(inapps != null){
				inapps.showMoreApp();
			}
			break;
		case R.id.main_menu_btn_about:
			showAboutDialog();
			break;
		case R.id.main_menu_btn_endgame:
			gameType = 2;
			clearMainLayoutElements();
			// With a saved game of this type a warning dialog asks to continue; its answer comes
			// back through dialogHandler as a CONTINUE_*_CONFIRMED or _REJECTED code.
			if(AppUtil.savedGameExisted(AppActivity.this, 2)){
				showWarningDialog(DialogBase.WARNING_TYPE_CONTINUE_ENDGAME);
			} else{
				switchToMapLayout();
			}
			break;
		case R.id.main_menu_btn_start:
			clearMainLayoutElements();
			gameType = 1;
			if(AppUtil.savedGameExisted(AppActivity.this, 1)){
				
				showWarningDialog(DialogBase.WARNING_TYPE_CONTINUE_CLASSIC);
			} else{
				switchToMapLayout();
			}
			break;
		case R.id.main_menu_btn_watchvideo:
			if(myVideo != null){
			   myVideo.showVideo();
			}
			break;
		default:
			break;
		}
	}
		/**
		 * Opens only if not already open. The panel starts off screen by screen width plus panel
		 * width and slides back to its place: with a 720 px screen and a 400 px panel it starts
		 * 1120 px to the right.
		 */
		private void showAboutDialog(){
			if(aboutLayout == null){
				mainLayout.addView(darkLayout);
				aboutLayout = (AbsoluteLayout)getLayoutInflater()
	            		.inflate(R.layout.about, null);
				AppUtil.setViewLayoutParams(aboutLayout, AppStatic.MAIN_ABOUT, 0);
				Button closeBtn = (Button)aboutLayout
						.findViewById(R.id.about_btn_close);
				AppUtil.setViewLayoutParams(closeBtn, AppStatic.ABOUT_CLOSE, 0);
				closeBtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						hideAboutDialog();
					}
				});
				float right = AppStatic.SCREEN_WIDTH + 
						AppStatic.LOCATION[AppStatic.MAIN_ABOUT][AppStatic.WIDTH];
				this.slideInView(aboutLayout, right, 0, 0, 0);
				mainLayout.addView(aboutLayout);
			}
		}
		
		/**
		 * Removes the backdrop and panel and clears the field so menu taps work again.
		 */
		private void hideAboutDialog(){
			if(aboutLayout != null){
				mainLayout.removeView(darkLayout);
				mainLayout.removeView(aboutLayout);
				aboutLayout = null;
			}
		}
	
		/**
		 * The parameter shadows the field of the same name; darkLayout is null-checked because
		 * this runs only from setMainLayoutAsWelcome, where it was just inflated.
		 */
		private void showPushDialog(AbsoluteLayout mainLayout){
			if(pushLayout == null){
				if(darkLayout != null){
				    mainLayout.addView(darkLayout);
				}
				pushLayout = (AbsoluteLayout)getLayoutInflater()
	            		.inflate(R.layout.push, null);
				AppUtil.setViewLayoutParams(pushLayout, AppStatic.MAIN_PUSH, 0);
				Button getBtn = (Button)pushLayout.findViewById(R.id.push_btn_get);
				Button closeBtn = (Button)pushLayout
						.findViewById(R.id.push_btn_close);
				AppUtil.setViewLayoutParams(getBtn, AppStatic.PUSH_GET, 0);
				AppUtil.setViewLayoutParams(closeBtn, AppStatic.PUSH_CLOSE, 0);
				// A negative y start of screen height plus panel height puts the panel above the
				// top edge, so it drops down into place.
				float bottom = -(AppStatic.SCREEN_HEIGHT +
						AppStatic.LOCATION[AppStatic.MAIN_PUSH][AppStatic.HEIGHT]);
				this.slideInView(pushLayout, 0, 0, 
						bottom, 0);
				mainLayout.addView(pushLayout);
			}
		}
		
		/**
		 * Any button other than get just closes the panel. Get adds both configured amounts
		 * whatever pushType is, and pushType only chooses the message: with 5 takebacks stored and
		 * pushTakeback 2, the count becomes 7.
		 */
		public void onPushClick(View v){
		    if(v.getId() == R.id.push_btn_get){
		    	String pushMsg = "";
		    	int takeback_val = Config.pushTakeback;
		    	int hint_val = Config.pushHint;
		    	int push_type = Config.pushType;		    	
		    	if(push_type == Config.PUSH_TAKEBACK_AND_HINT){
		    		pushMsg = String.format(getResources().getString
		    				(R.string.push_get_takeback_and_hint), takeback_val, hint_val);
		    	} else if(push_type == Config.PUSH_TAKEBACK){
		    		pushMsg = String.format(getResources()
		    				.getString(R.string.push_get_takeback), takeback_val);
		    	} else if(push_type == Config.PUSH_HINT){
		    		pushMsg = String.format(getResources()
		    				.getString(R.string.push_get_hint), hint_val);
		    	}
		    	int pre_t_val = gamePrefs.getTackbackTimes();
		    	int cur_t_val = pre_t_val + takeback_val;
		    	int pre_h_val = gamePrefs.getHintTimes();
		    	int cur_h_val = pre_h_val + hint_val;
		    	gamePrefs.setTakebackTimes(cur_t_val);
		    	gamePrefs.setHintTimes(cur_h_val);
		    	toast(pushMsg);
		    }
		    // Cleared for every button, so the reward panel appears at most once per process.
		    Config.pushType = Config.PUSH_NONE;
		    hidePushLayout();
		    
		}
		
		private boolean canMainClick(){
			return pushLayout == null && aboutLayout == null;
		}
		
		private void hidePushLayout(){
			if(pushLayout != null){
				mainLayout.removeView(darkLayout);
				mainLayout.removeView(pushLayout);
				pushLayout = null;
			}
		}
	//////////////////////////// 处理主布局事件 end ///////////////////////////////
    
	
	//////////////////////////// 处理地图事件 start ///////////////////////////////	
		private void switchToMapLayout(){
			// The same four map buttons serve both modes; endgame mode swaps in the eg1 to eg4
			// icons and a different logo and cloud image.
			mapLayout = (AbsoluteLayout)getLayoutInflater()
					.inflate(R.layout.activity_map, null);		
			initMapLayoutElements(mapLayout);
			this.setContentView(mapLayout);
			inMapLayout = true;
			boolean fromCompetition = gameType == 1;
			AppUtil.setViewLayoutParams(ivMapLogo, AppStatic.MAP_LOGO, 0);
			if(fromCompetition){
				ivMapLogo.setBackgroundResource(R.drawable.map_fullgame_logo);
			} else{
				ivMapLogo.setBackgroundResource(R.drawable.map_endgame_logo);
			}
			// The loop length comes from MAP_FULLGAME_BTN_INDEXES, but only four widgets and four
			// icons exist, so that array must not have more than four entries.
			int iconAmount = AppStatic.MAP_FULLGAME_BTN_INDEXES.length;
			ImageView[] iconWidgets = {btnMapPrimary, btnMapMedium, btnMapSenior, btnMapSuper};
			int[] iconRes = {R.drawable.btn_map_eg1, R.drawable.btn_map_eg2, 
					R.drawable.btn_map_eg3, R.drawable.btn_map_eg4};
			for(int i = 0; i < iconAmount; i++){
				ImageView iconWidget = iconWidgets[i];
				AppUtil.setViewLayoutParams(iconWidget, AppStatic.MAP_FULLGAME_BTN_INDEXES[i], 0);
				if(!fromCompetition){
					iconWidget.setBackgroundResource(iconRes[i]);
				}
			}
			AppUtil.setViewLayoutParams(ivMapCloud, AppStatic.MAP_CLOUD, 0);
			if(fromCompetition){
				ivMapCloud.setBackgroundResource(R.drawable.map_cloud);
			} else{
				ivMapCloud.setBackgroundResource(R.drawable.map_horse);
			}
			AppUtil.setViewLayoutParams(btnMapExit, AppStatic.MAP_EXIT, 0);
		}
		
		private void clearMapLayoutElements(){
			ivMapLogo = null;
			ivMapCloud = null;
			btnMapPrimary = null;
			btnMapMedium = null;
			btnMapSenior = null;
			btnMapSuper = null;
			btnMapExit = null;
		}
		
		private void initMapLayoutElements(AbsoluteLayout layout){
			ivMapLogo = (ImageView)layout.findViewById(R.id.iv_map_logo);
			ivMapCloud = (ImageView)layout.findViewById(R.id.iv_map_cloud);
			btnMapPrimary = (ImageView)layout.findViewById(R.id.map_btn_primary);
			btnMapMedium = (ImageView)layout.findViewById(R.id.map_btn_medium);
			btnMapSenior = (ImageView)layout.findViewById(R.id.map_btn_senior);
			btnMapSuper = (ImageView)layout.findViewById(R.id.map_btn_super);
			btnMapExit = (ImageView)layout.findViewById(R.id.map_btn_exit);
		}
		
		
		///////////////////// 处理地图事件 ///////////////////////////
		public void onMapBtnClick(View v){
			// Every map button clears the map state first; the four level buttons set AI level 0
			// to 3 and hint level 1 to 4 for both modes, so either mode starts with the chosen
			// difficulty.
			AppStatic.playSound(AppStatic.btnSound);
			clearMapLayoutElements();		
			inMapLayout = false;
			AppStatic.classicSdHuman = 0;
			switch (v.getId()) {
			case R.id.map_btn_primary:
				AppStatic.endgameAILevel = 0;
				AppStatic.classicAILevel = 0;
				AppStatic.endgameHintLevel = 1;
				AppStatic.classicHintLevel = 1;
				switchToGameLayout(false);
				break;
			case R.id.map_btn_medium:
				AppStatic.endgameAILevel = 1;
				AppStatic.classicAILevel = 1;
				AppStatic.endgameHintLevel = 2;
				AppStatic.classicHintLevel = 2;
				switchToGameLayout(false);
				break;
			case R.id.map_btn_senior:
				AppStatic.endgameAILevel = 2;
				AppStatic.classicAILevel = 2;
				AppStatic.endgameHintLevel = 3;
				AppStatic.classicHintLevel = 3;
				switchToGameLayout(false);
				break;
			case R.id.map_btn_super:
				AppStatic.endgameAILevel = 3;
				AppStatic.classicAILevel = 3;
				AppStatic.endgameHintLevel = 4;
				AppStatic.classicHintLevel = 4;
				switchToGameLayout(false);
				break;
			case R.id.map_btn_exit:
				switchToMainLayout(false);
				break;
			default:
				break;
			}
		}
		
	//////////////////////////// 处理地图事件 end ///////////////////////////////
		private void switchToGameLayout(boolean restore){			
			// The board views must be found and set before initGame, since Game is built from
			// board, imgGroup and token.
			gameLayout = (AbsoluteLayout)getLayoutInflater()
					.inflate(R.layout.activity_game, null);
			initGameLayoutElements(gameLayout);
			this.setContentView(gameLayout);
			this.inGameLayout = true;
			initGame(restore);
			AppStatic.playMusic();
			if(mob != null){
				mob.showBanner(gameLayout);
			}
		}
		
		private void clearGameLayoutElements(){
			
		}
		
		/**
		 * Places the shared banners, then either the endgame level view or a random classic title
		 * in the upper banner slot.
		 */
		private void initGameLayoutElements(AbsoluteLayout gameLayout){
			this.gameLayout = gameLayout;
			AppUtil.setViewLayoutParams(gameLayout
					.findViewById(R.id.game_iv_banner_upper), AppStatic.GAME_BANNER_UPPER, 0);
			AppUtil.setViewLayoutParams(gameLayout
					.findViewById(R.id.game_iv_banner_notation), AppStatic.GAME_BANNER_NOTATION, 0);
			AppUtil.setViewLayoutParams(gameLayout
					.findViewById(R.id.game_iv_banner_lower), AppStatic.GAME_BANNER_LOWER, 0);
			if(gameType == 2){
				AppUtil.setViewLayoutParams(gameLayout
						.findViewById(R.id.game_iv_endgame_level), AppStatic.GAME_BANNER_UPPER, 0);
				endgameView = (EndgameView)gameLayout
						.findViewById(R.id.endgame_level);
				AppUtil.setViewLayoutParams(endgameView, AppStatic.ENDGAME_LEVEL, 0);
			} else{
				ImageView classic_title = (ImageView)gameLayout
						.findViewById(R.id.game_iv_classic_title);
				AppUtil.setViewLayoutParams(classic_title, AppStatic.GAME_BANNER_UPPER, 0);
				classic_title.setBackgroundResource(AppStatic.getARandomClassicTitle());				
			}
			
			board = (Board)gameLayout.findViewById(R.id.game_board);
			AppUtil.setViewLayoutParams(board, AppStatic.GAME_BOARD, 0);
			// btnWidgets is paired with GAME_BTN_INDEXES by position, so both must list option,
			// shop, takeback and hint in the same order.
			int btnAmout = AppStatic.GAME_BTN_INDEXES.length;
			int[] btnWidgets = {R.id.game_btn_option, 
					R.id.game_btn_shop, 
					R.id.game_btn_takeback, 
					R.id.game_btn_hint};
			for(int i = 0; i < btnAmout; i++){
				AppUtil.setViewLayoutParams(
						gameLayout.findViewById(btnWidgets[i]), 
						AppStatic.GAME_BTN_INDEXES[i], 0);
			}
			AppUtil.setViewLayoutParams(
					gameLayout.findViewById(R.id.game_iv_takeback_circle), AppStatic.TAKEBACK_TIMES_BG, 0);
			AppUtil.setViewLayoutParams(
					gameLayout.findViewById(R.id.game_iv_hint_circle), AppStatic.HINT_TIMES_BG, 0);
			takebackView = (TakebackView) gameLayout.findViewById(R.id.takeback_time);
			AppUtil.setViewLayoutParams(takebackView, AppStatic.TAKEBACK_TIMES, 0);
			hintView = (HintView) gameLayout.findViewById(R.id.hint_time); 
			AppUtil.setViewLayoutParams(hintView, AppStatic.HINT_TIMES, 0);
			token = (ImageView) gameLayout.findViewById(R.id.game_iv_token);
			AppUtil.setViewLayoutParams(token, AppStatic.GAME_TOKEN, 0);
			
            imgGroup[1] = (ImageView) gameLayout.findViewById(R.id.game_iv_pc);
            imgGroup[0] = (ImageView) gameLayout.findViewById(R.id.game_iv_err);
            imgGroup[2] = (ImageView) gameLayout.findViewById(R.id.game_iv_src);
            imgGroup[3] = (ImageView) gameLayout.findViewById(R.id.game_iv_dst);
            imgGroup[4] = (ImageView) gameLayout.findViewById(R.id.game_iv_select);			
		}
		
		/**
		 * A restore reads the saved snapshot and deletes it, so only a later onPause save can
		 * offer continue again. A new game takes endgame progress from prefs, or classic side and
		 * levels from AppStatic, and stores the chosen levels as user preferences.
		 */
		private void initGame(boolean isRestore){		
			// Music, sound and animation preferences are copied into AppStatic before the Game is
			// built.
			AppStatic.bgMusic = gamePrefs.getMusic();
			AppStatic.gameSound = gamePrefs.getSound();
			AppStatic.animation = gamePrefs.getAnimation();
			game = new Game(AppActivity.this, board, imgGroup, token);
			if(isRestore){
				GameDataForRestore gDfRestore = AppUtil
						.getSavedGameDataAndDelete(AppActivity.this,
								gameType);
				game.setupRestore(gDfRestore);
				egIdx = game.getEgIdx();
				// The set index comes from the snapshot, not from Game, while the level index is
				// read back from the restored Game.
				egSetIdx = gDfRestore.egSetIdx;
			} else{
				if(gameType == 2){
					egIdx = gamePrefs.getEgIdx();
					egSetIdx = gamePrefs.getEgSetIdx();
					updateEndgameValues();
					int newAILevel = AppStatic.endgameAILevel;
					int newHintLevel = AppStatic.endgameHintLevel;
					game.setupNewEndgame(egSetIdx, egIdx, 0,
							newAILevel, newHintLevel);
					
					AppUtil.updateEndgameUserPreference(AppActivity.this,
							newAILevel, newHintLevel);
				} else{
					int newSdHuman = AppStatic.classicSdHuman;
					int newAILevel = AppStatic.classicAILevel;
					int newHintLevel = AppStatic.classicHintLevel;
					game.setupNewClassic(null, newSdHuman, 
							newAILevel, newHintLevel);
					AppUtil.updateClassicUserPreference(AppActivity.this,
							newSdHuman, newAILevel, newHintLevel);
				}
			}
		}
		
	///////////////////////处理游戏事件start//////////////////////// 	
	
		public void onGameBtnClick(View v){
			// The button sound plays even when canClick then blocks the tap.
			AppStatic.playSound(AppStatic.btnSound);
			if(!canClick()){
				return;
			}
			switch (v.getId()) {
			case R.id.game_btn_option:
				showOptionDialog();
				break;
			case R.id.game_btn_shop:
				showShopDialog();
				break;
			case R.id.game_btn_takeback:
				// Takebacks are throttled: a tap within DELAT_TO_TAKEBACK ms of the last accepted
				// one is ignored. With none left the shop opens instead, and the count is not
				// lowered here.
				if(System.currentTimeMillis() - start_takeback_time >= 
						AppStatic.DELAT_TO_TAKEBACK){
					int old_takeback_time = gamePrefs.getTackbackTimes();
					if(old_takeback_time > 0){ 
						game.tackback();
						start_takeback_time = System.currentTimeMillis();
					} else{
						showShopDialog();
					}						
				}
				break;
			case R.id.game_btn_hint:
				// Hints have no throttle; the count is lowered later, when message 504 runs
				// reduceOneHintTime.
				int hint_times = gamePrefs.getHintTimes();
		    	if(hint_times > 0){ 
					game.hint();
				} else{
					showShopDialog();
				}
				break;

			default:
				break;
			}
		}
		
		/**
		 * NEW_RESULT and ADJUST_RESULT read returnData and need it non-null. The other codes ignore it, which
		 * is why newGamePrepare passes null.
		 */
		public void dialogHandler(byte what, ReturnData returnData){
			// Dispatches results from warning, menu and setting dialogs plus the internal game-end
			// and settle paths.
			switch (what) {
			case DialogBase.WARNING_RESULT_EXIT_GAME_CONFIRMED:
				finish();
				break;
			case DialogBase.WARNING_RESULT_RETURN_MAINPAGE_CONFIRMED:
				gameOnDestroy();
				switchToMainLayout(false);
				break;
			case DialogBase.WARNING_RESULT_CONTINUE_ENDGAME_CONFIRMED:
				// Restore confirmations go straight to the game screen with restore set, skipping
				// the map.
				inGameLayout = true;
				switchToGameLayout(true);
				break;
			case DialogBase.WARNING_RESULT_CONTINUE_ENDGAME_REJECTED:
				// The rejected codes drop the saved game of type 2 or 1 and start fresh from the map.
				// The confirmed codes restore it.
				AppUtil.deleteSavedGameData(AppActivity.this, 2);
				switchToMapLayout();
				break;
			case DialogBase.WARNING_RESULT_CONTINUE_CLASSIC_CONFIRMED:
				inGameLayout = true;
				switchToGameLayout(true);
				break;
			case DialogBase.WARNING_RESULT_CONTINUE_CLASSIC_REJECTED:
				AppUtil.deleteSavedGameData(AppActivity.this, 1);
				switchToMapLayout();
				break;
			case DialogBase.MENU_RESULT_NEW:
				// A finished game reaches the settle panel only after DELAY_TO_SHOW_SETTLE_DIALOG,
				// through message 502.
				handler.sendEmptyMessageDelayed(502,
						AppStatic.DELAY_TO_SHOW_SETTLE_DIALOG);
				break;
			case DialogBase.MENU_RESULT_EXIT:
				showWarningDialog(DialogBase.WARNING_TYPE_RETURN_MAINPAGE);
				break;
			case DialogBase.NEW_RESULT:
				AppStatic.resumeMusic();
				// A turn or hint still pending from the old game must not reach the new one.
				handler.removeMessages(503);
				handler.removeMessages(504);
				// The endgame uses the current set and level, which the 502 handler has already
				// advanced with newEgIdx after a win.
				if(gameType == 2){
					updateEndgameValues();
					game.setupNewEndgame(egSetIdx, egIdx, 0,
							returnData.AILevel, returnData.hintLevel);
					AppUtil.updateEndgameUserPreference(AppActivity.this,
							returnData.AILevel, returnData.hintLevel);
				} else{
					game.setupNewClassic(null, 
							returnData.sdHuman, 
							returnData.AILevel, 
							returnData.hintLevel);
					AppUtil.updateClassicUserPreference(AppActivity.this,
							returnData.sdHuman, returnData.AILevel, 
							returnData.hintLevel);
				}
				break;
			case DialogBase.ADJUST_RESULT:
				// Adjusting keeps the current game; the classic preference reuses the side Game
				// already has.
				game.adjust(returnData.AILevel, returnData.hintLevel);
				if(gameType == 2){
					AppUtil.updateEndgameUserPreference(AppActivity.this,
							returnData.AILevel, returnData.hintLevel);
				} else{
					AppUtil.updateClassicUserPreference(AppActivity.this,
							game.getSdHuman(),
							returnData.AILevel, returnData.hintLevel);
				}
				break;
			default:
				break;
			}
		}
		
		/**
		 * Saving happens before the game is destroyed, since the snapshot is taken from the live
		 * Game.
		 */
		private void gameOnDestroy(){
			saveData();
			// A pending engine turn or hint dies with the game; a pending settle panel is not
			// shown, but its endgame level still moves on.
			handler.removeMessages(503);
			handler.removeMessages(504);
			if(handler.hasMessages(502)){
				handler.removeMessages(502);
				newEgIdx();
			}
			game.destoryGame();
			if(mob != null){
				mob.removeBanner();
			}
			AppStatic.autoReleaseMusic();
		}
		
		private void newEgIdx(){
			// Progress moves only on an endgame win. The index runs 0..224 within a set and the set
			// runs 0..14. After the last level of set 14 it wraps to set 0, level 0.
			if(this.isWin && gameType == 2){
				if(egIdx < 224){
					egIdx++;
				} else{
					egIdx = 0;
					if(egSetIdx < 14){
						egSetIdx++;
					} else{
						egSetIdx = 0;
					}
				}
				// Progress is stored before the server call, so a failed request does not lose the
				// local level.
				gamePrefs.setEgSetIdx(egSetIdx);
				gamePrefs.setEgIdx(egIdx);
				// Levels are numbered across sets as set × 225 + index: set 2, index 10 gives 460.
				int levelNo = egSetIdx * 225 + egIdx;
				if(netRequest != null){
					netRequest.updateGameLevel(getUid(), String.valueOf(levelNo));
				}
			}
		}	
		
	/**
	 * Counts every finished game for ad pacing in showMob, records mode and result, then hands the
	 * dialog code on with no ReturnData.
	 */
	public void newGamePrepare(int gameType, byte what, boolean isWin){
		AppStatic.pauseMusic();
		int all_play_times = gamePrefs.getGameTimes();
		gamePrefs.setGameTimes(all_play_times + 1);
		this.gameType = gameType;
		this.isWin = isWin; 
		dialogHandler(what, null);
	}

	/**
	 * Reads the classic fields of AppStatic; after a map pick they match the endgame fields, and
	 * the endgame branch of NEW_RESULT uses only the AI and hint levels.
	 */
	public void restartGame(){
		ReturnData data = new ReturnData();
		data.sdHuman = AppStatic.classicSdHuman;
		data.AILevel = AppStatic.classicAILevel;
		data.hintLevel = AppStatic.classicHintLevel;
		dialogHandler(DialogBase.NEW_RESULT, data);
	}
		
		
	///////////////////////处理游戏事件end ////////////////////////

		public int getScore(){
			return gamePrefs.getScores();
		}
		
		public String getUid(){
			return this.android_id;
		}
	
		/**
		 * Stores the score, then asks the server for a rank using the stored value.
		 */
		public void setScore(int score){
			gamePrefs.setScores(score);
			if(netRequest != null){
				netRequest.queryRank(android_id, gamePrefs.getScores());
			}
		}
		
		/**
		 * Applies the current bgMusic setting, for use after the setting is changed.
		 */
		public void resetMusic(){
			if(AppStatic.bgMusic){
				AppStatic.resumeMusic();
			} else{
				AppStatic.pauseMusic();
			}
		}
	
		/**
		 * Only redraws; EndgameView draws its level from its own data.
		 */
		private void updateEndgameValues(){
			if(endgameView != null){
				endgameView.invalidate();
			}
		}
		
		/**
		 * Posted through the handler so it can be called from billing callbacks while the redraw
		 * still runs on the UI thread.
		 */
		private void updateTakebackAndHintTimes(){
			handler.post(new Runnable() {				
				@Override
				public void run() {
					if(takebackView != null){
						takebackView.invalidate();
					}
					if(hintView != null){
						hintView.invalidate();
					}
				}
			});
		}
		
		/**
		 * No floor at zero; callers check the count is above zero before a takeback is allowed.
		 */
		public void reduceOneTakebackTime(){
			int old_take_time = gamePrefs.getTackbackTimes();
			gamePrefs.setTakebackTimes(old_take_time - 1);
			updateTakebackAndHintTimes();
		}
		
		/**
		 * Runs from message 504, which only follows a hint allowed by the positive-count check in
		 * onGameBtnClick.
		 */
		private void reduceOneHintTime(){
			int old_hint_time = gamePrefs.getHintTimes();
			gamePrefs.setHintTimes(old_hint_time - 1);
			updateTakebackAndHintTimes();
		}
		
	////////////////////处理触摸事件 start ///////////////////////////
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// All touches are consumed. Only ACTION_DOWN on the game screen selects a square, using
		// the event's x and y, and nothing reaches the board while a panel is open or the game is
		// over.
		if(game == null){
			return true;
		}
		if(!canClick()){
			 return true;
		}
	    int action = event.getAction() & MotionEvent.ACTION_MASK;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if(this.inGameLayout){
				game.selectSquareAttempt((int)event.getX(), (int)event.getY());
				
			}			
			break;

		default:
			break;
		}		
		return true;
	}
	
	/**
	 * Back is handled in priority order: close the push panel, leave the map, then in a game close
	 * the option panel, or close the settle panel and return to the menu, or ask before leaving.
	 * Anywhere else it goes to the exit path.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(pushLayout != null){
				hidePushLayout();
				return true;
			}
			if(inMapLayout){
				switchToMainLayout(false);
				return true;
			} 
			if(inGameLayout){
				if(optionLayout != null){
					hideOptionDialog();
					return true;
				}
				if(settleLayout != null){
					hideSettleDialog();
					dialogHandler(DialogBase.WARNING_RESULT_RETURN_MAINPAGE_CONFIRMED, null);
					return true;
				}
				showWarningDialog(DialogBase.WARNING_TYPE_RETURN_MAINPAGE);
				return true;
			}
			exitGame();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	////////////////////处理触摸事件 end ///////////////////////////
	
	class LoadingTask implements Runnable{		
		@Override
		public void run() {
			long start = System.currentTimeMillis();
			AppStatic.initStaticData(AppActivity.this);
			AppUtil.loadUserPreference(AppActivity.this);
			AppUtil.loadEndgameData(AppActivity.this);
			Message msg_loaded = new Message();
			msg_loaded.what = 0;
			long pass = System.currentTimeMillis() - start;
			if(pass > AppStatic.LOAD_TIME_MIN){
				handler.sendMessage(msg_loaded);
			} else{
				handler.sendMessageDelayed(msg_loaded, 
						AppStatic.LOAD_TIME_MIN - pass);
			}			
		}		
	}
	
	/**
	 * Static, holding only a weak reference, so a queued message does not keep a destroyed
	 * Activity alive; it is dropped if the Activity is gone.
	 */
	public static class ACHandler extends Handler{
		private final WeakReference<AppActivity> hostWRef;
		
		public ACHandler(AppActivity aAct) {
			this.hostWRef = new WeakReference<AppActivity>(aAct);
		}
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			AppActivity act = hostWRef.get();
			if(act == null){
				return;
			}
			switch (msg.what) {
			case 500:
				act.updateRank((String)msg.obj);
				break;
			case 0:
				// The welcome view is applied only if no game screen is up, so a late message does
				// not rebuild the menu over a game.
				if(!act.inGameLayout){
					act.setMainLayoutAsWelcome();
				}
				break;
			case 503:
				// Needs a live game; gameOnDestroy and NEW_RESULT remove pending 503 messages for
				// that reason.
				act.game.turnToPc();
				break;
			case 504:
				// The hint is paid for when this delayed message fires, just before the hint is
				// shown.
				act.reduceOneHintTime();
				act.game.delayToHint();
				break;
			case 502:
				// The level advances before the settle panel, so the next game started from it
				// uses the new index.
				act.newEgIdx();
				act.showSettleDialog(false, act.isWin);
				break;
			case 506:
				// The payload is turned into a string and parsed, so only a "true" text in any
				// case gives true.
				act.callbackUpdateDeviceTokenId(
						Boolean.valueOf(String.valueOf(msg.obj)));
				break;
			case 507:
				act.callbackUpdateEndgameLevel(
						Boolean.valueOf(String.valueOf(msg.obj)));
				break;
			case 501:
				break;
			default:
				break;
			}
		}
	}
	
	private void callbackUpdateDeviceTokenId(boolean ifSuc){
		print("更新device token id 结果 = " + ifSuc);
	}
	
	private void callbackUpdateEndgameLevel(boolean ifSuc){
		print("更新残局关卡结果 = " + ifSuc);
	}
	
	private void print(String text){
		System.out.println("ActivityChess: " + text);
	}
	
	/**
	 * Some market builds hand exit to InApps and show no warning dialog; the others confirm first.
	 */
	private void exitGame(){
		if(market == "oppo"
				|| market == "uc"
				|| market == "vivo"
				|| market.equals("xiaomi")){
			if(inapps != null){
				inapps.exitGame();
			}
			return;
		}
		showWarningDialog(DialogBase.WARNING_TYPE_EXIT_GAME);
	}
	
	private void toast(String text){
		Toast.makeText(AppActivity.this, text, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * The rank arrives as text; a non-numeric value makes parseInt throw NumberFormatException.
	 * Prefs are written only when the rank changes.
	 */
	private void updateRank(String rank){
		int old_rank = gamePrefs.getRank();
		int new_rank = Integer.parseInt(rank);
		if(new_rank != old_rank){
			gamePrefs.setRank(new_rank);
		}
	}
	
	public void showShopDialog(){
		new DialogShop(AppActivity.this).show();
	}
	
	/**
	 * Opens once per game end. The logo follows the isWin field set by newGamePrepare, and a false
	 * hasWin turns the confirm button into a restart button.
	 */
	public void showSettleDialog(boolean win, boolean hasWin){
		if(settleLayout == null){
			gameLayout.addView(darkLayout);
			settleLayout = (AbsoluteLayout)getLayoutInflater()
            		.inflate(R.layout.settle, null);
			AppUtil.setViewLayoutParams(settleLayout, AppStatic.GAME_SETTLE, 0);
			
			ImageView logoImg = (ImageView)settleLayout
					.findViewById(R.id.settle_logo);
			AppUtil.setViewLayoutParams(logoImg, AppStatic.SETTLE_LOGO, 0);
			int resId = isWin ? R.drawable.settle_logo_win : R.drawable.settle_logo_fail;
			logoImg.setBackgroundResource(resId);
			AppUtil.setViewLayoutParams(settleLayout
					.findViewById(R.id.settle_score_rank_label), AppStatic.SETTLE_SCORE_RANK_LABEL, 0);
			AppUtil.setViewLayoutParams(settleLayout
					.findViewById(R.id.settle_score), AppStatic.SETTLE_SCORE, 0);

			
			SettleClickListener lis = new SettleClickListener();
			Button settle_btn_cancel = (Button)settleLayout
					.findViewById(R.id.settle_btn_cancel);  
			AppUtil.setViewLayoutParams(settle_btn_cancel, AppStatic.SETTLE_CANCEL, 0);
			settle_btn_cancel.setOnClickListener(lis);
			
			Button settle_btn_confirm =	(Button)settleLayout
					.findViewById(R.id.settle_btn_confirm);
			AppUtil.setViewLayoutParams(settle_btn_confirm, AppStatic.SETTLE_CONFIRM, 0);
			settle_btn_confirm.setOnClickListener(lis);
			
			if(!hasWin){
				settle_btn_confirm.setBackgroundResource(R.drawable.btn_settle_restart);
			}
			
			float right = AppStatic.SCREEN_WIDTH + 
					AppStatic.LOCATION[AppStatic.GAME_SETTLE][AppStatic.WIDTH];
			this.slideInView(settleLayout, right , 0, 0, 0);
			gameLayout.addView(settleLayout);

		}
	}
	/**
	 * Cancel saves and returns to the menu. Confirm with a positive score stores it again, which
	 * also queries rank, and restarts; with no score it sets Config.SEND_SCORE and opens the
	 * send-score dialog. Both paths then close the panel so canClick allows input again.
	 */
	private class SettleClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.settle_btn_cancel:
				dialogHandler(DialogBase.WARNING_RESULT_RETURN_MAINPAGE_CONFIRMED, null);
				break;
			case R.id.settle_btn_confirm:			
				int cur_score = getScore();
				if(cur_score > 0){
					setScore(cur_score);
					restartGame();
				} else{
					setScore(Config.SEND_SCORE);
					showSendScoreDialog();
				}			
				break;
			default:
				break;
			}
			hideSettleDialog();
		}		
	}
	
	/**
	 * Clears settleLayout even after gameLayout has been replaced, so later checks see no open
	 * settle panel.
	 */
	private void hideSettleDialog(){
		if(settleLayout != null){
			gameLayout.removeView(darkLayout);
			gameLayout.removeView(settleLayout);
			settleLayout = null;
		}
	}
	
	public void showSettingDialog(){
		new DialogSetting(AppActivity.this).show();
	}
	
	public void showSendScoreDialog(){
		new DialogSendScore(AppActivity.this).show();
	}
	
	/**
	 * One market build opens a store page by package name; the others send share text with score,
	 * rank and link through a chooser.
	 */
	public void showShareDialog(){
		int score = gamePrefs.getScores();
		int rank = gamePrefs.getRank();
		if(market.equals("oppo")){
			Uri uri = Uri.parse(consts.getShareUrl());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.setPackage("com.oppo.market");
			startActivity(intent);
		} else{
			String contentText = String.format(
					"这个中国象棋很好玩," +
			        "我获得了%d分，" +
					"江湖排名%d位," +
			        "小伙伴们快来试试吧," +
					"%s", 
					score, rank, consts.getShareUrl());
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, "分享吧");
			intent.putExtra(Intent.EXTRA_TEXT, contentText);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(Intent.createChooser(intent, getTitle()));		
		} 
		
	}
	
	/**
	 * Starts one panel width left of its place and slides right; it opens only if not already
	 * open.
	 */
	public void showOptionDialog(){
		if(optionLayout == null){
			gameLayout.addView(darkLayout);
			optionLayout = (AbsoluteLayout)getLayoutInflater()
            		.inflate(R.layout.option, null);
			AppUtil.setViewLayoutParams(optionLayout, AppStatic.GAME_OPTION, 0);
			OptionClickListener lis = new OptionClickListener();
			initOptionLayoutElements(optionLayout, 
					R.id.option_btn_close, AppStatic.OPTION_CLOSE, lis);
			initOptionLayoutElements(optionLayout,
					R.id.option_btn_restart, AppStatic.OPTION_RESTART, lis);
			initOptionLayoutElements(optionLayout,
					R.id.option_btn_main, AppStatic.OPTION_MAIN, lis);
			initOptionLayoutElements(optionLayout,
					R.id.option_btn_setting, AppStatic.OPTION_SETTING, lis);
			initOptionLayoutElements(optionLayout,
					R.id.option_btn_share, AppStatic.OPTION_SHARE, lis);
			float right = - AppStatic.LOCATION[AppStatic.GAME_OPTION][AppStatic.WIDTH];
			this.slideInView(optionLayout, right, 0, 0, 0);			
			gameLayout.addView(optionLayout);
			
		}
	}
	/**
	 * Each button first closes the panel, so restart, main, setting and share run with board input
	 * unblocked.
	 */
	private class OptionClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {			
			hideOptionDialog();
			switch (v.getId()) {
			case R.id.option_btn_close:
				hideOptionDialog();
				break;
			case R.id.option_btn_restart:
				restartGame();
				break;	
			case R.id.option_btn_main:
				showWarningDialog(DialogBase.WARNING_TYPE_RETURN_MAINPAGE);
				break;
			case R.id.option_btn_setting:
				showSettingDialog();
				break;
			case R.id.option_btn_share:
				showShareDialog();
				break;
			default:
				break;
			}			
		}		
	}
	
	/**
	 * Places one option button at its location row and attaches the shared listener.
	 */
	private void initOptionLayoutElements(AbsoluteLayout optionLayout, 
			int viewId, int location, OptionClickListener lis){
		Button btn = (Button)optionLayout
				.findViewById(viewId);
		AppUtil.setViewLayoutParams(btn, location, 0);
		btn.setOnClickListener(lis);
	}
	
	/**
	 * 从何处 --> 至何处 移动
	 * 即 eg: 从左上角至右上角
	 * fromXDelta = 0
	 * toXDelta = SCREEN_WIDTH
	 * fromYDelta = toYDelta = 0
	 * @param slideView
	 * @param fromXDelta
	 * @param toXDelta
	 * @param fromYDelta
	 * @param toYDelta
	 */
	private void slideInView(View slideView, float fromXDelta,
        	float toXDelta, float fromYDelta, float toYDelta)
    {
		// Every panel uses the same motion: 500 ms wait, then 500 ms with an overshoot that passes
		// the end point and settles back.
		TranslateAnimation slideIn = new TranslateAnimation(fromXDelta, toXDelta, 
        		fromYDelta, toYDelta);
		
		slideIn.setInterpolator(new OvershootInterpolator());
        slideIn.setDuration(500);
        slideIn.setStartOffset(500);
        slideIn.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				// Any slide that starts while the settle panel is attached asks for an ad; showMob
				// decides whether one is requested or shown.
				if(settleLayout != null){
					showMob();
				}			
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
        slideView.startAnimation(slideIn);
        
    }
	
	/**
	 * Removes the backdrop and option panel and clears the field that blocks board input.
	 */
	public void hideOptionDialog(){
		if(optionLayout != null){
			gameLayout.removeView(darkLayout);
			gameLayout.removeView(optionLayout);
			optionLayout = null;
		}
	}
	
	/**
	 * Needs game to be non-null; an open option or settle panel or a finished game blocks board
	 * touches and game buttons.
	 */
	private boolean canClick(){
		return optionLayout == null 
				&& settleLayout == null
				&& !game.gameOver ;
	}
	
	private void tip(String msg){
		Toast toast = Toast.makeText(AppActivity.this, msg,
				Toast.LENGTH_SHORT);
		toast.show();
	}
	
	private void showWarningDialog(byte warningType){
		new DialogWarning(AppActivity.this, warningType).show();
	}
	
	/**
	 * The purchase result comes back through onBillingSuccess or onBillingFail.
	 */
	public void startPay(String cn_chess_id){
		if(inapps != null){
			inapps.purchase(cn_chess_id);
		}
	}
	
	/**
	 * Score is spent only if enough is stored: 100 with a cost of 30 leaves 70, while a cost of
	 * 120 leaves 100 and changes nothing. prop_id must be a valid index into
	 * Config.pay_prop_scores.
	 */
	public void startTransfer(int prop_id){
		int cur_score = gamePrefs.getScores();
		int consume_score = Config.pay_prop_scores[prop_id];
		if(cur_score >= consume_score){
			gamePrefs.setScores(cur_score - consume_score);
		}
	}
	
	/**
	 * Ads start only after more games than the base count. Beyond that, each even count requests
	 * an interstitial, and each multiple of AD_EVERY_TIME shows one: with base 5 and AD_EVERY_TIME
	 * 4, game 8 does both and game 10 only requests.
	 */
	private void showMob(){
		int all_play_times = gamePrefs.getGameTimes();
		int base = Config.AD_INIT_TIMES;
		if(market.equals("huawei")){
			base = Config.AD_HUAWEI_INIT_TIMES;
		}
		if(all_play_times > base){
			if(all_play_times % 2 == 0){
				if(mob != null){
					mob.requestInstl();
				}
			}
			if(all_play_times % Config.AD_EVERY_TIME == 0 ){
				if(mob != null){
					mob.showIntstl();
				}				
			}
		}
	}
	
	/**
	 * Adds the bought amounts to both counters and redraws them. A product id not in the maps
	 * makes get return null, and unboxing it throws NullPointerException.
	 */
	@Override
	public void onBillingSuccess(Order order) {
		String prop_name = order.getProduct().getProductId();
		int adder_hint = hints.get(prop_name);
		int adder_takeback = takebacks.get(prop_name);
		int old_takeback_num = gamePrefs.getTackbackTimes();
		int new_takeback_num = old_takeback_num + adder_takeback;
		int old_hint_num = gamePrefs.getHintTimes();
		int new_hint_num = old_hint_num + adder_hint;
		gamePrefs.setTakebackTimes(new_takeback_num);
		gamePrefs.setHintTimes(new_hint_num);
		updateTakebackAndHintTimes();
	}

	@Override
	public void onBillingSuccess(PayResult payResult) {
		
	}

	@Override
	public void onBillingFail(int ret) {
		
	}
	
	/**
	 * Sends the push token with the device id as user; the result comes back as message 506.
	 */
	public void updateDeviceTokenId(String token){
		if(netRequest  != null){
			netRequest.updateDeviceTokenId(android_id, token);
		}
	}
	
	private void registerUser(String e_id, String uid, String ph, int wx){
		
	}

	@Override
	public void onGetUserInfo(User userInfo) {	
	}

	@Override
	public void onRewardComplete() {
	}

	@Override
	public void onRewardFail() {
	}
}
