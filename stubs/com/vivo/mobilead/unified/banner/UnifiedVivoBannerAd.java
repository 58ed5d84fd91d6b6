// Stand-in for the ad SDK's banner ad: a placeholder banner that takes itself off on Close.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdPlaceholder;

public class UnifiedVivoBannerAd {

    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;
    private AdPlaceholder view;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        VivoAdManager.getInstance().load(params, listener::onAdFailed, () -> {
            view = AdPlaceholder.closable(activity, "Banner ad", 0xFF1565C0, listener::onAdShow, listener::onAdClick,
                    listener::onAdClose);
            listener.onAdReady(view);
        });
    }

    public void destroy() {
        if (view != null) {
            view.remove();
        }
    }
}
