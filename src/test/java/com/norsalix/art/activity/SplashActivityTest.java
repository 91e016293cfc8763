/*
 * Launches SplashActivity under Robolectric and steps the paused main looper in 100 ms slices
 * until the splash starts its next activity. It then starts MainActivity from that intent and
 * inspects the fragment in the content container. One test starts from the launcher intent and
 * checks the delay and the home tab. The other starts with a local push extra and checks that the
 * push reaches MainActivity as a target type. startMain pumps the looper after setup so that
 * delayed work has run before the views are read.
 */
package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.free.finddifference.spot.differences.game.R;
import com.ixvonix.lib.HomeFragment;
import com.ixvonix.lib.StagePlayer;

import example.studio.server.GameServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The launch through the splash to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Runs before each test, so both tests begin from the same server and remote config setup.
     */
    @Before
    public void setUp() {
        GameServer.pointGameAtServer();
        StagePlayer.resetRemoteConfig();
    }

    /** The launcher's start: after the splash time MainActivity opens on the home tab. */
    @Test
    public void launcherStartShowsHomeTabAfterSplash() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.free.finddifference.spot.differences.game", SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // waited counts virtual milliseconds only. The loop stops at the first started activity or
        // at 6000 ms, so the later check that waited is at least 3000 shows the splash held back
        // that long. For example, a start first seen after the 30th slice gives waited 3000, which
        // passes.
        int waited = 0;
        Intent next = null;
        while (next == null && waited < 6000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            waited += 100;
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("nothing opened after the splash", next);
        assertTrue("opened before the splash time: " + waited + " ms", waited >= 3000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash must also be finishing once it has handed over to MainActivity.
        assertTrue(splash.isFinishing());

        MainActivity main = startMain(next);
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue("home screen not shown: " + shown, shown instanceof HomeFragment);
        // Only the gallery tab is activated on a plain launch, not the daily tab.
        assertTrue(main.galleryTab.isActivated());
        assertFalse(main.dailyTab.isActivated());
        // The stage label shows the stage string resource formatted with 1.
        assertEquals(main.getString(R.string.stage, 1), ((TextView) main.findViewById(R.id.tv_stage)).getText().toString());
    }

    /** A tapped all-users push ("5 PushTypeAllUser") reaches MainActivity as target type 70. */
    @Test
    public void localPushLaunchArrivesWithTargetType70() throws Exception {
        Intent pushed = new Intent().setClassName("com.free.finddifference.spot.differences.game", SplashActivity.class.getName())
                .putExtra("EXTRA_LOCAL_PUSH_INFO", "5 PushTypeAllUser");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, pushed).setup().get();
        Intent next = null;
        // Up to 60 slices of 100 ms, the same 6000 ms ceiling as the launcher test, but with no
        // lower bound on the wait.
        for (int i = 0; i < 60 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The -1 default tells a missing extra apart from a real value. The push info string has
        // been turned into target type 70, and the raw extra is not passed on.
        assertEquals(70, next.getIntExtra("targetType", -1));
        assertFalse(next.hasExtra("EXTRA_LOCAL_PUSH_INFO"));

        MainActivity main = startMain(next);
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(shown instanceof HomeFragment);
        // HomeFragment alone is not enough: it must also have been given arguments, and they must
        // carry targetValue.
        assertNotNull("home tab not opened with the push target", shown.getArguments());
        assertTrue(shown.getArguments().containsKey("targetValue"));
    }

    private static MainActivity startMain(Intent intent) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Ten rounds here, twice the rounds MainActivityTest uses, with the same 20 ms sleep and
        // 100 ms idle each.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return main;
    }
}
