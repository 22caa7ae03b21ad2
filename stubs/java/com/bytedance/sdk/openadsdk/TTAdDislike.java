// Stand-in for the CSJ ad SDK (not available here): holds the callback of an ad's dislike icon; the blank banner shows no such icon.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
