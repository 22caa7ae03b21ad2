// Stand-in for the CSJ ad SDK (not available here): a blank interstitial, which shows and closes at once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTInteractionAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }

    private AdInteractionListener listener = null;

    TTInteractionAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_NONE;
    }

    /**
     * A blank interstitial offers no app to download.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * Tells the listener the ad showed and then closed.
     */
    public void showInteractionAd(Activity activity) {
        if (listener != null) {
            listener.onAdShow();
            listener.onAdDismiss();
        }
    }
}
