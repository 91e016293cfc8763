/*
 * Runs as a single JUnit test that launches the game from its launcher intent under Robolectric
 * with native graphics, so views draw real pixels. It advances the main looper until the splash
 * starts another activity, then builds that activity from the intent. After letting that activity
 * settle, it writes PNG snapshots of the splash and the resulting screen under target/screens.
 */
package com.norsalix.art;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.norsalix.art.activity.SplashActivity;

import example.studio.server.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command's host (see README): starts the server stand-in, launches the game as the
 * launcher does, runs the main looper through the splash to the home screen and saves each screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {
    /**
     * Numbers the saved files in order: the first save writes 01-splash and the second writes
     * 02-home.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        System.out.println("Game server stand-in at " + GameServer.pointGameAtServer());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.free.finddifference.spot.differences.game", SplashActivity.class.getName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        save(splash, "splash");
        Intent next = null;
        // Up to 80 rounds of 100 ms, that is 8 s of looper clock, for the splash to request its
        // next screen.
        for (int i = 0; i < 80 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        // The class comes from the intent, so whichever screen the splash chose is the one that
        // gets built.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        for (int i = 0; i < 50; i++) {
            // A real sleep gives background threads time; each round also moves the looper clock
            // on 100 ms, for about 5 s of clock over 50 rounds.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        save(main, "home");
        System.out.println("Showing " + main.getClass().getSimpleName() + "; screens saved under target/screens");
    }

    private void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so an unlaid-out root still gets a 1
        // by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", ++screens, name)))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
