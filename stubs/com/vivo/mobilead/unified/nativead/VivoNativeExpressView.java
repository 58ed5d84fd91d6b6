// Stand-in for the ad SDK's native express ad view: a placeholder that the app takes off on Close.
package com.vivo.mobilead.unified.nativead;

import android.content.Context;

import com.vivo.mobilead.unified.base.AdPlaceholder;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VivoNativeExpressView extends AdPlaceholder {

    private final UnifiedVivoNativeExpressAdListener listener;
    private MediaListener mediaListener;

    VivoNativeExpressView(Context context, UnifiedVivoNativeExpressAdListener listener) {
        super(context, "Native ad", 0xFF6A1B9A);
        this.listener = listener;
    }

    /**
     * Never called in this stub; the SDK reports a video ad's events to it.
     */
    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    @Override
    protected void onShow() {
        listener.onAdShow(this);
    }

    @Override
    protected void onClick() {
        listener.onAdClick(this);
    }

    @Override
    protected void onClose() {
        listener.onAdClose(this);
    }
}
