/*
 * Loads rewarded video ads through the ad SDK and reports each outcome to the caller's
 * RewardInterface. The constructor creates two ad-native objects and requests one rewarded video
 * at once. The load callback stores that ad and attaches its play and download listeners.
 * showVideo either shows a "not yet available" toast for one fixed package name or plays the
 * stored ad. The ad is cleared when shown, and its close triggers the next load, so at most one ad
 * is held at a time. A second path loads an interaction ad and counts its display as a reward.
 */
package com.garrino.game.mypay.mob;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.garrino.game.mypay.MyConfig;
import com.garrino.game.mypay.mob.toutiao.TTAdManagerHolder;
import com.garrino.game.web.util.Debug;

//广告库为csj；
public class MyVideo {

    /**
     * Callback pair handed in by the caller.
     */
    public interface RewardInterface{
        /**
         * Called when no loaded ad is stored at show time, or when the SDK reports the reward as
         * not verified.
         */
        void onRewardFail();
        /**
         * Called when the SDK verifies a reward, and also when an interaction ad is displayed.
         */
        void onRewardComplete();
    }

    private TTAdNative video;
    /**
     * Holds at most one loaded ad. The load callback sets it and realShowVideo clears it before
     * showing.
     */
    private TTRewardVideoAd mttRewardVideoAd;//激励视频广告缓存
    private TTAdNative instl;
    private Activity context;
    private RewardInterface rewardInterface;

    /**
     * The Activity supplies the package name, the resources for orientation, the ad-native objects
     * and the display context, so it must not be null.
     */
    public MyVideo(Activity c, RewardInterface rewardInterface) {
        context = c;
        this.rewardInterface = rewardInterface;
        //创建TTAdNative对象,用于调用广告请求接口
        video = TTAdManagerHolder.get().createAdNative(c);

        // Loading starts here so an ad may already be stored by the first showVideo. A showVideo
        // that runs before the load callback gets onRewardFail.
        loadVideo();

        myGame = c.getPackageName();
        //创建TTAdNative对象

        instl = TTAdManagerHolder.get().createAdNative(c);

    }

    private void loadVideo() {
        Debug.print("load video = " + MyConfig.getCsjVideoId());
        // Orientation is read when loading, so a rotation after the ad is loaded does not change
        // that ad's orientation.
        loadAd(MyConfig.getCsjVideoId(), getOrientation());
    }

    /**
     * 屏幕方向
     */
    private int getOrientation() {
        // Any orientation other than portrait, landscape or undefined, maps to horizontal.
        boolean portrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        return portrait ? TTAdConstant.VERTICAL : TTAdConstant.HORIZONTAL;
    }

    public void showVideo() {
        Debug.print("showVideo");
        // Only this one package gets the toast; every other package plays the rewarded video.
        if (myGame.equals("com.garrino.game.lightitup.haoyou")) {
            showInstl();
        } else {
            realShowVideo();
        }

    }



    private void showInstl() {
        Debug.toast(context, "此功能暂未开通");
    }


    /**
     * The reward name and amount set here go with the request; onRewardVerify later reports an
     * amount and name back.
     */
    private void loadAd(String codeId, int orientation) {
        //创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(orientation)
                .build();
        //请求广告
        video.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load failure is only logged. mttRewardVideoAd stays null and nothing retries
                // here, so showVideo reports failure until a later load succeeds.
                Debug.print("code: " + code + "  message: " + message);
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {
                Debug.print("rewardVideoAd video cached");
            }
            //视频广告的素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现加载缓冲，影响体验。
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Debug.print("rewardVideoAd loaded");
                // A newer load replaces any ad still stored.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Debug.print("rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Debug.print("rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Debug.print("rewardVideoAd close");
                        // Reloading on close is what refills the stored ad for the next showVideo;
                        // an ad that is never closed triggers no reload.
                        loadVideo();
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        Debug.print("rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        Debug.print("rewardVideoAd error");
                    }

                    //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Debug.print("verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName);
                        // Only a verified reward counts as complete.
                        if (rewardVerify) {
                            rewardInterface.onRewardComplete();
                        } else {
                            rewardInterface.onRewardFail();
                        }
                    }

                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // The flag is reset on idle so the next active download logs its message
                        // once again.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // Progress callbacks repeat while downloading; the flag limits the log to
                        // the first one.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            Debug.print("下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Debug.print("下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Debug.print("下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Debug.print("下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Debug.print("安装完成，点击下载区域打开");
                    }
                });
            }
        });
    }

    /**
     * Shared by the download listeners of every reward ad this object loads, since all of them
     * write the same field.
     */
    private boolean mHasShowDownloadActive = false;

    /**
     * Requests a single interaction ad and shows it as soon as it loads; nothing is stored for
     * later.
     */
    private void loadInteractionAd(String codeId) {
        //创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 600)
                .build();

        instl.loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int code, String message) {
                Debug.print("code: " + code + "  message: " + message);
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ad) {
                //设置广告和dialog的交互监听
                ad.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        Debug.print("广告被点击");
                    }

                    @Override
                    public void onAdShow() {
                        Debug.print("广告被展示");
                        // The reward is granted when the ad is displayed, not when it is clicked
                        // or dismissed.
                        rewardInterface.onRewardComplete();
                    }

                    @Override
                    public void onAdDismiss() {
                        Debug.print("插屏广告消失");
                    }
                });
                //下载类广告设置下载监听
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            Debug.print("点击开始下载");
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            Debug.print("下载中");
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            Debug.print("下载暂停");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            Debug.print("下载失败");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            Debug.print("下载完成");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            Debug.print("安装完成");
                        }
                    });
                }
                //弹出广告的dialog框
                ad.showInteractionAd(context);
            }
        });
    }


    /**
     * The no-argument Handler binds to the looper of the creating thread, and a message with what
     * 0 runs realShowVideo there. Other values are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0){
                realShowVideo();
            }
        }
    };

    private void realShowVideo() {
        // An ad is shown once; its close loads the next. If none is stored, the caller is told
        // the reward failed.
        if (mttRewardVideoAd != null) {
            TTRewardVideoAd ad = mttRewardVideoAd;
            // The field is cleared before showing, so a second showVideo during playback reports
            // failure instead of replaying the same ad.
            mttRewardVideoAd = null;
            //在获取到广告后展示
            ad.showRewardVideoAd(context);
        } else {
            rewardInterface.onRewardFail();
        }
    }

    /**
     * The lifecycle hooks are empty; this class holds nothing to pause or release.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {

    }
    /**
     * This initializer runs before the constructor body, so the package name assigned there
     * replaces the empty string.
     */
    private String myGame = "";
}
