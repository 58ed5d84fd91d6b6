// Stand-in for the ad SDK's reward video listener.
package com.vivo.mobilead.unified.reward;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoRewardVideoAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdFailed(VivoAdError error);

    void onAdClose();

    void onRewardVerify();
}
