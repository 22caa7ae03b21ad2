package com.garrino.game.chess.util;

import android.app.Activity;
import android.widget.AbsoluteLayout;

import com.garrino.game.extensions.AdsPlugin;

/**
 * Forwards each call to the one AdsPlugin built from the given activity. Loading and showing an
 * interstitial are separate calls.
 */
public class Mob {
	private Activity context;
	private AdsPlugin ads = null;
	public Mob(Activity ctxt) {
		this.context = ctxt;
		if(ads == null)
			ads = new AdsPlugin(ctxt);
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
