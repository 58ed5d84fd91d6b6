/*
 * Drives the launcher activity under Robolectric and checks what it sends to the game's scripts
 * through the UnityPlayer stub, which logs each message under the tag "Unity". Each test calls the
 * activity's bridge methods as the game would and lets the main looper run the ad stubs' posted
 * answers. It then checks the logged messages or the views in the content frame. Messages pile up
 * over a test, so checks pick them by position, with the init answer usually first.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The exact message the activity sends when the ad SDK's init succeeds; it must match
     * character for character.
     */
    private static final String INIT = "AdCallBackPanel.SDKInitSuceess(ADSDK init suceess)";

    /**
     * Kept so a test can drive the lifecycle further, as the float icon test does to reach
     * onDestroy.
     */
    private ActivityController<? extends Activity> controller;
    private MainActivity activity;

    /** Starts the activity that the manifest's launcher intent names, as Android does. */
    @Before
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.example.myapplication");
        // setup() runs create, start and resume and makes the activity visible, so the content
        // frame and player exist before any test.
        controller = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        // Throws ClassCastException if the manifest's launcher activity is not MainActivity.
        activity = (MainActivity) controller.get();
    }

    /** What reached the game's scripts so far, one "object.method(message)" a message. */
    private static List<String> sent() {
        // Runs only tasks due now, which include the ad stubs' posted load answers; delayed ones,
        // such as the reward video's end, need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns every message logged since the test began, not just new ones, so callers pick by
        // index.
        return ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private FrameLayout lastOverlay() {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Child 0 is the Unity player, so the last child is the newest overlay the activity added.
        return (FrameLayout) content.getChildAt(content.getChildCount() - 1);
    }

    private static int gravity(View view) {
        return ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity;
    }

    /** Taps the Close button that a player sees on an ad. */
    private static boolean tapClose(View view) {
        // Depth-first, it clicks the first Button labelled Close and returns whether a click
        // listener ran; a tree without one gives false.
        if (view instanceof Button && "Close".contentEquals(((Button) view).getText())) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tapClose(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startMakesThePlayerTheContent() {
        FrameLayout content = activity.findViewById(android.R.id.content);
        assertSame(activity, UnityPlayer.currentActivity);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
    }

    @Test
    public void privacyConsentReachesTheUnionSdk() {
        // The union SDK stub records consent in this preferences file, so reading it back shows
        // that InitSDK passed consent on.
        activity.InitSDK();
        assertTrue(activity.getSharedPreferences("VivoUnionSDK", Activity.MODE_PRIVATE).getBoolean("privacyAgreed", false));
    }

    @Test
    public void exitAnswersOnlyWhenConfirmed() {
        activity.ExitGameNotify();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(List.of(), sent());
        activity.ExitGameNotify();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(List.of("AdCallBackPanel.ExitGameConfirm()"), sent());
    }

    @Test
    public void adSdkInitAnswersFailureForAnEmptyMediaId() {
        // An empty media id fails at once inside init, and the error's text varies, hence
        // startsWith.
        activity.AdSDKInit("");
        activity.AdSDKInit("5001");
        List<String> sent = sent();
        assertTrue(sent.get(0).startsWith("AdCallBackPanel.SDKInitFailed(VivoAdError"));
        assertEquals(List.of(INIT), sent.subList(1, sent.size()));
    }

    @Test
    public void bannerShowsAtTopOrBottomAndAnswersReadyFailureAndClose() {
        activity.AdSDKInit("5001");
        // By type, 0 puts container and banner at the top and 1 at the bottom, both centred
        // across.
        int[] gravities = {Gravity.TOP | Gravity.CENTER, Gravity.BOTTOM | Gravity.CENTER};
        for (int type = 0; type < 2; type++) {
            activity.initBannerAdParams("b1", type);
            activity.loadBannerAd();
            sent();
            activity.showBannerAd();
            FrameLayout container = lastOverlay();
            assertEquals(gravities[type], gravity(container));
            assertEquals(gravities[type], gravity(container.getChildAt(0)));
        }
        // Closes the banner from the last pass; the closable placeholder takes itself out of its
        // container.
        assertTrue(tapClose(lastOverlay()));
        assertEquals(0, lastOverlay().getChildCount());
        activity.initBannerAdParams("", 1);
        activity.loadBannerAd();
        List<String> sent = sent();
        // Expected order: init, one ready per pass, the close, then the empty position id's
        // failure at index 4.
        assertEquals(List.of(INIT, "AdCallBackPanel.BannerAdOnAdLoadReady()", "AdCallBackPanel.BannerAdOnAdLoadReady()",
                "AdCallBackPanel.BannerAdOnClose()"), sent.subList(0, 4));
        assertTrue(sent.get(4).startsWith("AdCallBackPanel.BannerAdLoadFailed(VivoAdError"));
    }

    @Test
    public void floatIconShowsWhenReadyAndGoesOnDestroy() {
        activity.AdSDKInit("5001");
        FrameLayout content = activity.findViewById(android.R.id.content);
        activity.initFloatIconAdParams("");
        activity.loadFloatIconAd();
        assertTrue(sent().get(1).startsWith("AdCallBackPanel.FloatIconAdFailed(VivoAdError"));
        activity.initFloatIconAdParams("f1");
        activity.loadFloatIconAd();
        sent();
        // The player plus the icon for the second load; the failed load added nothing.
        assertEquals(2, content.getChildCount());
        controller.pause().stop().destroy();
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void rewardIsEarnedOnlyWhenWatchedToTheEnd() {
        activity.AdSDKInit("5001");
        activity.initRewardAdParams("r1");
        activity.loadRewardAd();
        sent();
        assertTrue(activity.RewardAdIsReady());
        activity.showRewardAd();
        // Moves the looper clock past the 15-second play time, so completion and the reward fire
        // before Close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertTrue(tapClose(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        assertFalse(activity.RewardAdIsReady());
        activity.loadRewardAd();
        sent();
        activity.showRewardAd();
        // Only idles without moving the clock, so the close below comes before the video's end and
        // earns no reward.
        sent();
        assertTrue(tapClose(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        assertEquals(List.of(INIT, "AdCallBackPanel.rewardVideoAdReady()", "RewardAdPanel.onVideoCompletion()",
                "AdCallBackPanel.onVideoClose(true)", "AdCallBackPanel.rewardVideoAdReady()",
                "AdCallBackPanel.onVideoClose(false)"), sent());
    }

    @Test
    public void rewardLoadFailureAnswersAndClearsReady() {
        activity.AdSDKInit("5001");
        activity.initRewardAdParams("r1");
        activity.loadRewardAd();
        sent();
        activity.initRewardAdParams("");
        activity.loadRewardAd();
        // Checked before the looper runs the failure, so ready must be false as soon as a new load
        // starts.
        assertFalse(activity.RewardAdIsReady());
        assertTrue(sent().get(2).startsWith("AdCallBackPanel.rewardVideoAdLoadFailed(VivoAdError"));
        assertFalse(activity.RewardAdIsReady());
    }

    @Test
    public void nativeAdShowsCentredAndCloseEmptiesItsContainer() {
        activity.AdSDKInit("5001");
        activity.initNativeExpressAdParams("");
        activity.LoadNativeExpressAd();
        assertTrue(sent().get(1).startsWith("AdCallBackPanel.NativeExpressAdLoadFailed(VivoAdError"));
        activity.initNativeExpressAdParams("n1");
        activity.LoadNativeExpressAd();
        assertEquals("AdCallBackPanel.NativeExpressAdOnAdLoadReady()", sent().get(2));
        activity.ShowNativeExpressAd();
        FrameLayout container = lastOverlay();
        assertEquals(Gravity.CENTER, gravity(container));
        assertEquals(Gravity.CENTER, gravity(container.getChildAt(0)));
        // The stub view does not remove itself on Close, so the activity's close handling must
        // empty the container.
        assertTrue(tapClose(container));
        // Idles first, so a removal done in a posted task also counts.
        sent();
        assertEquals(0, container.getChildCount());
    }
}
