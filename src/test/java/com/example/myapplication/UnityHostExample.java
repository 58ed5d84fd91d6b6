package com.example.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Does the Unity side's part: starts the game from the launcher intent, then calls the bridge by
 * method name as the game's scripts do, with the calls in -Dcalls ("name arg arg;name ...").
 * After each call the main looper runs to the end of its tasks, delayed ones too, as time passes
 * in the game. Every log line is printed, UnitySendMessage's among them.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.example.myapplication");
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        for (String call : System.getProperty("calls", "").split(";")) {
            String[] words = call.trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + call.trim());
            Method method = Arrays.stream(activity.getClass().getDeclaredMethods())
                    .filter(m -> m.getName().equals(words[0]) && m.getParameterCount() == words.length - 1)
                    .findFirst().orElseThrow(() -> new NoSuchMethodException(call));
            Object[] args = new Object[words.length - 1];
            for (int i = 0; i < args.length; i++) {
                args[i] = method.getParameterTypes()[i] == int.class ? Integer.parseInt(words[i + 1]) : words[i + 1];
            }
            method.setAccessible(true);
            Object result = method.invoke(activity, args);
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            if (method.getReturnType() != void.class) {
                System.out.println(words[0] + " returned " + result);
            }
        }
    }
}
