/*
 * Wraps an ad SDK's banner and interstitial ads for one Activity. The constructor attaches a
 * full-width container on top of the Activity's content, creates one SDK loader per ad kind, and
 * immediately requests a banner through showBanner. Each load is asynchronous: its listener either
 * fills or empties the shared container for banners, or shows the interstitial as soon as it
 * arrives. showInstl is the only path to interstitials and is gated by ShowTime.canShowMob(); the
 * remaining callbacks only log through Debug.
 */
package com.garrino.game.mypay.mob;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.garrino.game.mypay.MyConfig;
import com.garrino.game.mypay.mob.toutiao.TTAdManagerHolder;
import com.garrino.game.web.ShowTime;
import com.garrino.game.web.util.Debug;
import com.garrino.game.web.util.Prefs;

/**
 * 自定义广告 (穿山甲)
 */
public class MyMob {
    /**
     * Host Activity, used as the target for added views and as the window the interstitial is
     * shown over.
     */
    private Activity context;
    /**
     * Separate loaders are kept for banners and interstitials, both created from the same
     * TTAdManagerHolder instance.
     */
    private TTAdNative banner; // banner
    private TTAdNative instl;  // 插屏
    /**
     * Holds at most one banner view at a time: every successful load clears it before adding, and
     * an error or a dislike choice empties it.
     */
    private RelativeLayout mAdContainer; // banner 载体
    private Prefs prefs = null;

    public MyMob(final Activity context) {
        this.context = context;
        // banner显示容器
        mAdContainer = new RelativeLayout(context);
        // Match-parent width and wrap-content height; these layout params stay on the container
        // and are reused when showBanner re-attaches it.
        context.addContentView(mAdContainer, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        // 创建广告类的实例
        banner = TTAdManagerHolder.get().createAdNative(context);
        instl = TTAdManagerHolder.get().createAdNative(context);
        // The permission request comes after both loaders exist and before the first ad request
        // below.
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
        // 加载广告
        loadInstl();
        prefs = new Prefs(context);
        // Must run after mAdContainer is created and attached, since showBanner reads its parent
        // and its layout params.
        showBanner();
    }

    /**
     * 展示广告
     */
    public void showBanner () {
        Debug.print("show Banner : " + MyConfig.getCsjBannerId());
        // setContentView drops the container, so it is put back over the current screen.
        if (mAdContainer.getParent() == null) {
            context.addContentView(mAdContainer, mAdContainer.getLayoutParams());
        }
        // Requests a fresh banner on every call, even when the container already shows one; a
        // successful load replaces the old view.
        loadBannerAd(MyConfig.getCsjBannerId());
    }

    /**
     * 加载广告
     */
    public void loadInstl() {
        Debug.print("loadInstl()");
    }

    /**
     * 展示广告
     */
    public void showInstl() {
        Debug.print("showInstl()");
        // When canShowMob() is false nothing is requested, so no interstitial is loaded or shown.
        if (ShowTime.canShowMob()) {
            loadInteractionAd(MyConfig.getCsjInstlId());
        }
    }

    /**
     * 加载插屏广告
     */
    private void loadInteractionAd(String codeId) {
        // 600x600 asks for square creatives, unlike the 600x100 (6:1) banner size used below.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告代码位ID
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 600)
                .build();
        instl.loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int code, String message) {
                // Failures are only logged and nothing retries, so the next attempt waits for
                // another showInstl call.
                Debug.print("code: " + code + "  message: " + message);
            }
            @Override
            public void onInteractionAdLoad(TTInteractionAd interactionAd) {
                //设置广告交互监听
                interactionAd.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        Debug.print("广告被点击");
                    }
                    @Override
                    public void onAdShow() {
                        Debug.print("广告被展示");
                    }
                    @Override
                    public void onAdDismiss() {
                        Debug.print("插屏广告消失");
                    }
                });
                //下载类广告设置下载监听
                int interactionType = interactionAd.getInteractionType();
                // Only download ads get a download listener; any other type is shown
                // without one.
                if (interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    interactionAd.setDownloadListener(new TTAppDownloadListener() {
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
                // Shown right after loading, with its listeners already set, so no loaded
                // interstitial is kept for later.
                interactionAd.showInteractionAd(context);
            }
        });
    }

    /**
     * 加载 Banner
     */
    private void loadBannerAd (String codeId) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId) //广告代码位ID
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 100) //根据广告平台选择的尺寸，传入同比例尺寸。
                .build();
        //请求广告，调用Banner广告异步请求接口
        banner.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String messag) {
                // The old banner is removed on error too, so a failed refresh leaves the container
                // empty rather than showing a stale ad.
                Debug.print("banner onError : " + messag);
                //清除所有可能存在的container的子view
                mAdContainer.removeAllViews();
            }
            @Override
            public void onBannerAdLoad(TTBannerAd bannerAd) {
                // A null ad or a null view returns before touching the container, so any earlier
                // banner stays on screen.
                if (bannerAd == null) return;
                View bannerView = bannerAd.getBannerView();
                if (bannerView == null) return;
                // 设置slide的间隔时间,每隔30秒轮询刷新广告。
                bannerAd.setSlideIntervalTime(30 * 1000);
                //清除所有可能存在的container的子view,然后添加bannerView
                mAdContainer.removeAllViews();
                mAdContainer.addView(bannerView);
                // 设置广告interactionListener
                bannerAd.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Debug.print("banner 广告被点击");
                    }
                    @Override
                    public void onAdShow(View view, int type) {
                        Debug.print("banner 广告展示");
                    }
                });
                // The download listener is bound to every banner whatever its interaction type,
                // unlike the interstitial path, which checks for INTERACTION_TYPE_DOWNLOAD first.
                bindDownloadListener(bannerAd);
                // 设置Dislike弹窗
                bannerAd.setShowDislikeIcon(new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        // Only the child views are removed; the container stays attached, so a
                        // later showBanner can fill it again.
                        Debug.print("banner 点击  " + value);
                        //用户选择不喜欢原因后，移除广告展示
                        mAdContainer.removeAllViews();
                    }
                    @Override
                    public void onCancel() {
                        Debug.print("点击取消");
                    }
                });
            }
        });
    }


    /**
     * Shared by the download listeners of all banners for the life of this object. Once set it is
     * never cleared, so the progress message is logged at most once per MyMob, even across several
     * downloads.
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * 绑定下载监听
     */
    private void bindDownloadListener(TTBannerAd ad) {
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                Debug.print("banner 点击图片开始下载 ");
            }
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // onDownloadActive can fire repeatedly as bytes arrive; the flag limits the log to
                // the first call.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    Debug.print("banner 下载中，点击图片暂停");
                }
            }
            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Debug.print("banner 下载暂停，点击图片继续");
            }
            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Debug.print("banner 下载失败，点击图片重新下载");
            }
            @Override
            public void onInstalled(String fileName, String appName) {
                Debug.print("banner 安装完成，点击图片打");
            }
            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Debug.print("banner 点击图片安装");
            }
        });
    }

    /**
     * Does nothing, so the banner stays in the container; it is replaced only by a successful load
     * and removed only by a load error or a dislike choice.
     */
    public void hideBanner () {}

    public void onDestroy() {}

    public void onPause() {

    }

    public void onResume() {

    }


}
