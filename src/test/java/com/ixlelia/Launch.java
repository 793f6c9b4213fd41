package com.ixlelia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayDeque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric: opens the manifest's launcher activity, lets its 3 s pass and
 * opens each screen it asked for, printing every screen's class name as it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ArrayDeque<Intent> toOpen = new ArrayDeque<>();
        toOpen.add(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        while (!toOpen.isEmpty()) {
            Intent intent = toOpen.poll();
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("opened " + screen.getName());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Robolectric hands back the newest start first: push restores the order of the starts.
            ArrayDeque<Intent> started = new ArrayDeque<>();
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                started.push(next);
            }
            toOpen.addAll(started);
        }
    }
}
