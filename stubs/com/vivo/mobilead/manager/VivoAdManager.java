// Stand-in for the ad SDK's manager: no ad service, it checks the config and the ad params and
// answers on the main thread, as the SDK does.
package com.vivo.mobilead.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.function.Consumer;

public class VivoAdManager {

    private static final VivoAdManager INSTANCE = new VivoAdManager();
    private boolean initialised;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, VAdConfig config, VInitCallback callback) {
        String mediaId = config.getMediaId();
        if (mediaId == null || mediaId.isEmpty()) {
            callback.failed(new VivoAdError(1, "media id is missing"));
            return;
        }
        initialised = true;
        callback.suceess();
    }

    /** Loads an ad on the main thread: failed with the reason when it can't load, else ready. */
    public void load(AdParams params, Consumer<VivoAdError> failed, Runnable ready) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!initialised) {
                failed.accept(new VivoAdError(2, "ad SDK is not initialised"));
            } else if (params == null || params.getPositionId() == null || params.getPositionId().isEmpty()) {
                failed.accept(new VivoAdError(3, "position id is missing"));
            } else {
                ready.run();
            }
        });
    }
}
