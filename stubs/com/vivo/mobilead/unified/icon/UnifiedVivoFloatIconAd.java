// Stand-in for the ad SDK's float icon ad: a placeholder icon over the activity's content.
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdPlaceholder;

public class UnifiedVivoFloatIconAd {

    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoFloatIconAdListener listener;
    private AdPlaceholder icon;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        VivoAdManager.getInstance().load(params, listener::onAdFailed, () -> {
            icon = AdPlaceholder.closable(activity, "Ad", 0xFFBF360C, listener::onAdShow, listener::onAdClick,
                    listener::onAdClose);
            listener.onAdReady();
        });
    }

    public void showAd(Activity activity) {
        if (icon != null && icon.getParent() == null) {
            FrameLayout content = activity.findViewById(android.R.id.content);
            content.addView(icon, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        }
    }

    public void destroy() {
        if (icon != null) {
            icon.remove();
        }
    }
}
