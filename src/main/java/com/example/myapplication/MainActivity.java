/*
 * Connects a Unity game to the ad SDK and the union SDK. Outside callers use this activity's
 * methods to report privacy consent, start the ad SDK, and set up, load and show banner, float
 * icon, rewarded video and native template ads. SDK listeners send results back through
 * UnityPlayer.UnitySendMessage, mostly to the AdCallBackPanel object. Each ad type follows the
 * same order: an init method builds AdParams from a unit id, a load method starts the request, and
 * a show method attaches or displays the ad. The float icon is the exception: it shows itself as
 * soon as it is ready. View changes are posted to the UI thread, while the reward flags are
 * written by listener callbacks and read through RewardAdIsReady.
 */
package com.example.myapplication;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

/**
 * Extends UnityPlayerActivity, so the Unity player lifecycle runs through the super calls, and
 * each ad object uses this activity as its context.
 */
public class MainActivity extends UnityPlayerActivity {

    //全屏激励视频
    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;
    /**
     * Built by initRewardAdParams and passed to every new reward ad in loadRewardAd, so
     * initRewardAdParams must run first.
     */
    private AdParams RewardAdParams;
    /**
     * Backs RewardAdIsReady(); fields and methods have separate namespaces in Java, so the bare
     * name inside this class means the field.
     */
    private boolean RewardAdIsReady;
    /**
     * Whether onRewardVerify fired for the current ad; it is reset in onAdReady and reported when
     * the ad closes.
     */
    private boolean RewardAdCompletion;

    //原生广告
    private UnifiedVivoNativeExpressAd nativeExpressAd;
    /**
     * Rendered template view stored by onAdReady; ShowNativeExpressAd does nothing while this is
     * still null.
     */
    private VivoNativeExpressView nativeExpressView;
    /**
     * Overlay created by initNativeExpressAdParams; it is emptied before each show and when the ad
     * closes.
     */
    private FrameLayout container;

    //banner广告
    private AdParams bannerAdParams;
    /**
     * Current banner instance; loadBannerAd destroys it before creating a replacement.
     */
    private UnifiedVivoBannerAd vivoBannerAd;
    /**
     * 0 puts the banner at the top and 1 at the bottom; any other value leaves gravity at the
     * LayoutParams default.
     */
    private int BannerAdtype;
    /**
     * Strip added over the content view by initBannerAdParams; showBannerAd keeps at most one view
     * in it.
     */
    private FrameLayout flContainer;
    /**
     * Last banner view delivered by onAdReady; it is added to flContainer only when showBannerAd
     * runs.
     */
    private View adView;

    //图标广告
    private AdParams floatIconAdParams;
    private UnifiedVivoFloatIconAd vivoFloatIconAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //用户同意隐私协议后通知联运SDK
    public void InitSDK(){
        // The union SDK is told here, after consent, rather than in onCreate, which only calls
        // super.
        VivoUnionSDK.onPrivacyAgreed(this);
    }

    //退出游戏通知
    public void ExitGameNotify(){
        // Cancelling does nothing; only a confirmation is passed to Unity, as ExitGameConfirm with
        // an empty message.
        VivoUnionSDK.exit(this, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
            }

            @Override
            public void onExitConfirm() {
                UnityPlayer.UnitySendMessage("AdCallBackPanel", "ExitGameConfirm","");
            }
        });
    }

    /**
     * The result arrives asynchronously in VInitCallback, so Unity learns that ads are usable only
     * from SDKInitSuceess or SDKInitFailed.
     */
    public void AdSDKInit(String _mediaId) {

        // Debug output is off, and the controller answers true to all six capability queries while
        // supplying no IMEI and no location.
        VAdConfig adConfig = new VAdConfig.Builder()
                .setMediaId(_mediaId)
                .setDebug(false).setCustomController(new VCustomController() {
                    @Override
                    public boolean isCanUseWriteExternal() {
                        return true;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return true;
                    }

                    @Override
                    public String getOaid() {
                        return "";
                    }

                    @Override
                    public boolean isCanUseApplist() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseImsi() {
                        return true;
                    }

                    @Override
                    public boolean isCanPersonalRecommend() {
                        return true;
                    }

                    @Override
                    public String getImei() {
                        return null;
                    }

                    @Override
                    public VLocation getLocation() {
                        return null;
                    }
                })
                .build();

        // Initialised with the application context, not the activity.
        VivoAdManager.getInstance().init(getApplication(), adConfig, new VInitCallback() {

            @Override
            public void suceess() {
                Log.d("SDKInit","suceess");
                UnityPlayer.UnitySendMessage("AdCallBackPanel", "SDKInitSuceess", "ADSDK init suceess");
            }

            @Override
            public void failed(VivoAdError error) {
                Log.e("SDKInit", "failed: " + error.toString());
                // The same error text that is logged is forwarded to Unity as the message.
                UnityPlayer.UnitySendMessage("AdCallBackPanel", "SDKInitFailed", error.toString());
            }
        });
    }

    //==========================Banner广告==========================
    //初始化广告配置
    public void initBannerAdParams(String unitId,int type){

        AdParams.Builder builder = new AdParams.Builder(unitId);
        builder.setRefreshIntervalSeconds(30);    // 可选，设置广告刷新间隔

        bannerAdParams = builder.build();
        // Kept for showBannerAd, which applies the same top or bottom gravity to the ad view
        // itself.
        BannerAdtype = type;
        // When called off the UI thread, the container is created only after this method returns,
        // so flContainer stays null until the runnable runs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                flContainer = new FrameLayout(UnityPlayer.currentActivity);
                // A full-width, wrap-height strip; for example, type 1 gives BOTTOM|CENTER, which
                // pins the strip to the bottom of the screen.
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                switch (type){
                    case 0:
                        param.gravity = Gravity.TOP | Gravity.CENTER;
                        break;
                    case 1:
                        param.gravity = Gravity.BOTTOM | Gravity.CENTER;
                        break;
                }
                // Added as the last child of the content root, so the strip is drawn above the
                // Unity view instead of replacing it.
                FrameLayout contentGroup = UnityPlayer.currentActivity.findViewById(android.R.id.content);
                contentGroup.addView(flContainer, param);
            }
        });
    }

    //加载广告
    public void loadBannerAd(){
        // Each load builds a fresh banner, and the old instance is destroyed first, so only one is
        // kept.
        if(vivoBannerAd != null){
            vivoBannerAd.destroy();
        }

        // 加载 banner 广告
        vivoBannerAd = new UnifiedVivoBannerAd(this,bannerAdParams,bannerAdListener);
        // Results come back through bannerAdListener: onAdReady stores the view and onAdFailed
        // sends BannerAdLoadFailed.
        vivoBannerAd.loadAd();
    }

    //显示广告
    public void showBannerAd(){
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing first means repeated calls never stack banners; if nothing has loaded
                // yet, the strip is simply left empty.
                flContainer.removeAllViews();
                if (adView != null) {
                    // The ad wraps its own size and is centred horizontally in the full-width
                    // strip.
                    FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    switch (BannerAdtype){
                        case 0:
                            param.gravity = Gravity.TOP | Gravity.CENTER;
                            break;
                        case 1:
                            param.gravity = Gravity.BOTTOM | Gravity.CENTER;
                            break;
                    }
                    adView.setLayoutParams(param);
                    flContainer.addView(adView);
                }
            }
        });
    }

    //Banner广告监听
    private UnifiedVivoBannerAdListener bannerAdListener = new UnifiedVivoBannerAdListener() {
        @Override
        public void onAdReady(View view) {
            Log.d("banner","onAdReady");
            // Only stored here; the banner appears once showBannerAd runs.
            adView = view;
            UnityPlayer.UnitySendMessage("AdCallBackPanel", "BannerAdOnAdLoadReady","");
        }

        @Override
        public void onAdShow() {
            Log.d("banner","onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            Log.d("banner","onAdFailed" + error.toString());
            UnityPlayer.UnitySendMessage("AdCallBackPanel", "BannerAdLoadFailed",error.toString());
        }

        @Override
        public void onAdClose() {
            Log.d("banner","onAdClose");
            UnityPlayer.UnitySendMessage("AdCallBackPanel", "BannerAdOnClose","");
        }

        @Override
        public void onAdClick() {
            Log.d("banner","onAdClick");
        }
    };

    //==========================图标广告==========================
    //初始化广告参数
    protected void initFloatIconAdParams(String unitId) {

        // Must run before loadFloatIconAd, which passes these params to every new instance.
        floatIconAdParams = new AdParams.Builder(unitId).build();
    }

    //加载广告
    protected void loadFloatIconAd() {
        // Each load replaces the stored instance, so the previous one is destroyed first.
        if (vivoFloatIconAd != null) {
            vivoFloatIconAd.destroy();
        }
        vivoFloatIconAd = new UnifiedVivoFloatIconAd(this, floatIconAdParams, floatIconAdListener);
        // On success, the listener shows the icon straight away, so no separate show call is
        // needed.
        vivoFloatIconAd.loadAd();
    }

    //显示广告
    protected void showFloatIconAd() {
        if (vivoFloatIconAd != null) {
            vivoFloatIconAd.showAd(this);
        }
    }

    private UnifiedVivoFloatIconAdListener floatIconAdListener = new UnifiedVivoFloatIconAdListener() {
        @Override
        public void onAdReady() {
            Log.d("floatIconAd","onfloatIconAdReady");
            // Shows as soon as it is ready; Unity hears about float icons only on failure, through
            // FloatIconAdFailed.
            showFloatIconAd();
        }

        @Override
        public void onAdShow() {
            Log.d("floatIconAd","onfloatIconAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            UnityPlayer.UnitySendMessage("AdCallBackPanel", "FloatIconAdFailed",error.toString());
        }

        @Override
        public void onAdClick() {
            Log.d("floatIconAd","onfloatIconAdClick");
        }

        @Override
        public void onAdClose() {
            Log.d("floatIconAd","onfloatIconAdClose");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The float icon and banner ads are released here; the reward and native instances are not
        // touched.
        if (vivoFloatIconAd != null) {
            vivoFloatIconAd.destroy();
        }
        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
        }
    }

    //==========================激励视频广告==========================
    //初始化广告参数-第一步
    public void initRewardAdParams(String unitId){
        //创建全屏视频广告参数-创建AdParams实体类
        RewardAdParams = new AdParams.Builder(unitId).build();
    }

    //加载广告-第二步
    public void loadRewardAd(){
        // Cleared before the request, so RewardAdIsReady() returns false while the new ad loads,
        // even if an earlier one was ready.
        RewardAdIsReady = false;
        //创建UnifiedVivoRewardVideoAd实例
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(this, RewardAdParams, rewardVideoAdListener);
        // Playback events go to RewardVMediaListener, separately from load and reward events.
        vivoRewardVideoAd.setMediaListener(RewardVMediaListener);
        //开始加载广告，加载完成后回调onAdReady
        vivoRewardVideoAd.loadAd();
    }

    //显示广告-第三步
    public void showRewardAd(){
        if (vivoRewardVideoAd != null) {
            // The null check covers only loadRewardAd never having run; it does not consult
            // RewardAdIsReady.
            vivoRewardVideoAd.showAd(this);
        }
    }

    //查询广告加载状态
    public boolean RewardAdIsReady(){
        // Becomes true in onAdReady, and false when a load starts, fails or the ad is shown.
        return RewardAdIsReady;
    }

    //激励视频广告监听
    public UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            Log.d("vivoRewardVideoAd", "onRewardAdReady");
            RewardAdIsReady = true;
            // Reset for each loaded ad, so a reward from an earlier ad cannot carry over into this
            // one's close message.
            RewardAdCompletion = false;
            UnityPlayer.UnitySendMessage("AdCallBackPanel", "rewardVideoAdReady","");
        }

        @Override
        public void onAdShow() {
            Log.d("vivoRewardVideoAd", "onRewardAdShow");
            // RewardAdIsReady now reports false until the next load succeeds.
            RewardAdIsReady = false;
        }

        @Override
        public void onAdClick() {
            Log.d("vivoRewardVideoAd", "onRewardAdClick");
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            Log.d("vivoRewardVideoAd", "onRewardAdFailed: " + error.toString());
            RewardAdIsReady = false;
            UnityPlayer.UnitySendMessage("AdCallBackPanel", "rewardVideoAdLoadFailed",error.toString());
        }

        // ""+RewardAdCompletion gives "true" if onRewardVerify ran before the close, and "false"
        // otherwise.
        @Override
        public void onAdClose() {
            // 通知Unity广告已关闭，并告知是否已获得奖励
            UnityPlayer.UnitySendMessage("AdCallBackPanel", "onVideoClose",""+RewardAdCompletion);
        }

        @Override
        public void onRewardVerify() {
            // The only place that sets the reward flag.
            RewardAdCompletion = true;
        }
    };

    //视频监听
    public MediaListener RewardVMediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.d("vivoRewardVideoAd", "onRewardVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.d("vivoRewardVideoAd", "onRewardVideoPause");
        }

        @Override
        public void onVideoPlay() {
            Log.d("vivoRewardVideoAd", "onRewardVideoPlay");
        }

        @Override
        public void onVideoError(VivoAdError error) {
            Log.d("vivoRewardVideoAd", "onRewardVideoError: " + error.toString());
            // Playback errors and completion go to RewardAdPanel, while load, ready and close
            // events go to AdCallBackPanel.
            UnityPlayer.UnitySendMessage("RewardAdPanel", "onVideoPlayError",error.toString());
        }

        @Override
        public void onVideoCompletion() {
            Log.d("vivoRewardVideoAd", "onRewardVideoCompletion");
            UnityPlayer.UnitySendMessage("RewardAdPanel", "onVideoCompletion","");
        }

        @Override
        public void onVideoCached() {
            Log.d("vivoRewardVideoAd", "onRewardVideoCached");
        }
    };

    //==========================原生广告==========================
    //初始化广告-第一步
    public void initNativeExpressAdParams(String unitId){

        AdParams.Builder builder = new AdParams.Builder(unitId);

        builder
                .setVideoPolicy(1); // 设置视频广告播放策略


        // Unlike the banner, one native instance is created here and reused by every
        // LoadNativeExpressAd call, so this must run first.
        nativeExpressAd = new UnifiedVivoNativeExpressAd(this, builder.build(), expressListener);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Full-width, wrap-height overlay centred on the content view; ShowNativeExpressAd
                // centres the ad view inside it.
                container = new FrameLayout(UnityPlayer.currentActivity);
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                param.gravity = Gravity.CENTER;
                FrameLayout contentGroup = UnityPlayer.currentActivity.findViewById(android.R.id.content);
                contentGroup.addView(container, param);
            }
        });
    }

    //加载广告-第二步
    public void LoadNativeExpressAd(){
        // Results arrive in expressListener: onAdReady stores the rendered view and onAdFailed
        // sends NativeExpressAdLoadFailed.
        nativeExpressAd.loadAd();
    }

    //显示广告-第三步
    public void ShowNativeExpressAd(){
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (nativeExpressView != null) {
                    // The media listener is attached at show time, so video events are logged only
                    // for views that have been shown.
                    nativeExpressView.setMediaListener(NativeExpressMediaListener);
                    // 渲染成功后再调出到要添加广告view的容器中
                    container.removeAllViews();
                    FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    param.gravity = Gravity.CENTER;
                    nativeExpressView.setLayoutParams(param);
                    container.addView(nativeExpressView);
                }
            }
        });
    }

    /**
     * 原生模版广告监听
     */
    private UnifiedVivoNativeExpressAdListener expressListener = new UnifiedVivoNativeExpressAdListener() {

        // 模板广告渲染成功后调用
        @Override
        public void onAdReady(VivoNativeExpressView view) {
            Log.i("NativeExpressAd", "onAdReady................");
            // Held until ShowNativeExpressAd adds it; a later ready callback replaces the
            // reference.
            nativeExpressView = view;
            UnityPlayer.UnitySendMessage("AdCallBackPanel", "NativeExpressAdOnAdLoadReady","");
        }

        //模板广告加载失败
        @Override
        public void onAdFailed(VivoAdError error) {
            Log.i("NativeExpressAd", "onAdFailed................");
            UnityPlayer.UnitySendMessage("AdCallBackPanel", "NativeExpressAdLoadFailed",error.toString());
        }

        // 模板广告被点击后调用
        @Override
        public void onAdClick(VivoNativeExpressView view) {
            Log.i("NativeExpressAd", "onAdClick................");
        }

        // 模板广告展示后调用
        @Override
        public void onAdShow(VivoNativeExpressView view) {
            Log.i("NativeExpressAd", "onAdShow................");
        }

        // 模板广告关闭后调用
        @Override
        public void onAdClose(VivoNativeExpressView view) {
            Log.i("NativeExpressAd", "onAdClose................");
            // 关闭模板广告后，及时移除广告容器的view
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the container is cleared; nativeExpressView keeps its reference, so
                    // another ShowNativeExpressAd adds the same view again unless a new load
                    // replaces it.
                    container.removeAllViews();
                }
            });
        }
    };

    /**
     * Only logs native video events; nothing from here is forwarded to Unity.
     */
    private MediaListener NativeExpressMediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.i("NativeExpressAd", "onVideoStart................");
        }

        @Override
        public void onVideoPause() {
            Log.i("NativeExpressAd", "onVideoPause................");
        }

        @Override
        public void onVideoPlay() {
            Log.i("NativeExpressAd", "onVideoPlay................");
        }

        @Override
        public void onVideoError(VivoAdError error) {
            Log.i("NativeExpressAd", "onVideoError:" + error.getCode() + "  " + error.toString());
        }

        @Override
        public void onVideoCompletion() {
            Log.i("NativeExpressAd", "onVideoCompletion................");
        }

        @Override
        public void onVideoCached() {
            Log.i("NativeExpressAd", "onVideoCached................");
        }
    };
}
