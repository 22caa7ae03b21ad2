// Stand-in for the CSJ ad SDK (not available here): loads ads; each load answers at once, on the caller's thread, with a blank ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdNative {

    public interface BannerAdListener {
        void onError(int code, String message);

        void onBannerAdLoad(TTBannerAd ad);
    }

    public interface InteractionAdListener {
        void onError(int code, String message);

        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * The banner view takes the image size the request accepts, in pixels.
     */
    public void loadBannerAd(AdSlot slot, BannerAdListener listener) {
        listener.onBannerAdLoad(new TTBannerAd(context, slot.getImageWidth(), slot.getImageHeight()));
    }

    public void loadInteractionAd(AdSlot slot, InteractionAdListener listener) {
        listener.onInteractionAdLoad(new TTInteractionAd());
    }

    /**
     * The blank video is ready to play as soon as it is loaded.
     */
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot.getRewardAmount(), slot.getRewardName()));
        listener.onRewardVideoCached();
    }
}
