// Stand-in for the CSJ ad SDK (not available here): a blank banner, a plain solid-colour view.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class TTBannerAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    private final View view;
    private AdInteractionListener listener = null;

    TTBannerAd(Context context, int width, int height) {
        view = new View(context);
        view.setBackgroundColor(Color.LTGRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow(v, TTAdConstant.INTERACTION_TYPE_NONE);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getBannerView() {
        return view;
    }

    /**
     * The listener is told the banner showed when its view reaches a window, or at once when the
     * view is on one already.
     */
    public void setBannerInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        if (view.isAttachedToWindow()) {
            listener.onAdShow(view, TTAdConstant.INTERACTION_TYPE_NONE);
        }
    }

    /**
     * A blank banner has nothing to rotate to.
     */
    public void setSlideIntervalTime(int intervalMs) {
    }

    /**
     * A blank banner offers no app to download.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * A blank banner shows no dislike icon.
     */
    public void setShowDislikeIcon(TTAdDislike.DislikeInteractionCallback callback) {
    }
}
