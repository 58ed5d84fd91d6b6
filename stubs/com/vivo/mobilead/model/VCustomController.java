// Stand-in for the ad SDK's permission questions to the app.
package com.vivo.mobilead.model;

public abstract class VCustomController {
    public abstract boolean isCanUseWriteExternal();

    public abstract boolean isCanUsePhoneState();

    public abstract boolean isCanUseLocation();

    public abstract String getOaid();

    public abstract boolean isCanUseApplist();

    public abstract boolean isCanUseImsi();

    public abstract boolean isCanPersonalRecommend();

    public abstract String getImei();

    public abstract VLocation getLocation();
}
