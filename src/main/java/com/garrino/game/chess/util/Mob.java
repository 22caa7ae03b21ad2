package com.garrino.game.chess.util;

import android.app.Activity;
import android.widget.AbsoluteLayout;

import com.garrino.game.mypay.mob.MyMob;

/**
 * Forwards each call to the one MyMob built from the given activity. Loading and showing an
 * interstitial are separate calls.
 */
public class Mob {
	private Activity context;
	private MyMob ads = null;
	public Mob(Activity ctxt) {
		this.context = ctxt;
		if(ads == null)
			ads = new MyMob(ctxt);
	}
	
	public void showBanner(AbsoluteLayout adlayout){
		if(ads != null)ads.showBanner();
	}
	
	public void removeBanner () {
		if(ads != null)ads.hideBanner();
	}

	public void onResume() {
		if(ads != null) ads.onResume();
		
	}

	public void onPause() {
		if(ads != null) ads.onPause();
	}

	public void requestInstl() {
		if(ads != null) ads.loadInstl();
	}
	
	public void showIntstl(){
		if(ads != null) ads.showInstl();
	}

	public void onDestroy() {
		if(ads != null) ads.onDestroy();
	}
}
