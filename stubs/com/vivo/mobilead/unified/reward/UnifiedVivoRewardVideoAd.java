// Stand-in for the ad SDK's reward video ad: a full-screen placeholder whose "video" plays for a
// fixed time on the main looper's clock; closing it before the end earns no reward.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdPlaceholder;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd {

    /**
     * The video always ends after this fixed 15 seconds in this stub; the SDK's runs as long as
     * the loaded ad.
     */
    private static final long PLAY_MILLIS = 15000;

    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;
    private boolean ready;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        VivoAdManager.getInstance().load(params, listener::onAdFailed, () -> {
            ready = true;
            listener.onAdReady();
        });
    }

    public void showAd(Activity activity) {
        if (!ready) {
            if (mediaListener != null) {
                mediaListener.onVideoError(new VivoAdError(4, "no video is loaded"));
            }
            return;
        }
        ready = false;
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable end = () -> {
            if (mediaListener != null) {
                mediaListener.onVideoCompletion();
            }
            listener.onRewardVerify();
        };
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        dialog.setContentView(new AdPlaceholder(activity, "Ad", 0xFF2E7D32) {
            @Override
            protected void onShow() {
                listener.onAdShow();
                if (mediaListener != null) {
                    mediaListener.onVideoStart();
                }
            }

            @Override
            protected void onClick() {
                listener.onAdClick();
            }

            @Override
            protected void onClose() {
                handler.removeCallbacks(end);
                dialog.dismiss();
                listener.onAdClose();
            }
        });
        dialog.show();
        handler.postDelayed(end, PLAY_MILLIS);
    }
}
