// Stand-in for the union SDK: no sign-in service, it records the player's privacy consent and asks
// whether to leave the game.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class VivoUnionSDK {

    private static final String TAG = "VivoUnionSDK";

    public static void onPrivacyAgreed(Activity activity) {
        activity.getSharedPreferences(TAG, Activity.MODE_PRIVATE).edit().putBoolean("privacyAgreed", true).apply();
        Log.i(TAG, "privacy agreed");
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Leave the game?")
                .setPositiveButton("Exit", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("Cancel", (dialog, which) -> callback.onExitCancel())
                .setOnCancelListener(dialog -> callback.onExitCancel())
                .show();
        Log.i(TAG, "exit dialog shown");
    }
}
