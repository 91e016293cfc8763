/*
 * Robolectric test that starts MainActivity against the game server and passes a link carrying
 * key=abc straight to a new DeeplinkListener built on the application. It then checks two effects:
 * the key is saved under prefDefaultTaskListKey in misc_prefs, and a HomeFragment sits in the
 * content container with the same key as its targetValue argument.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.free.finddifference.spot.differences.game.R;
import com.norsalix.art.FindDifferencesApplication;
import com.norsalix.art.activity.MainActivity;

import example.studio.server.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** A deep link's key becomes the default task-list key and the home tab's target. */
@RunWith(RobolectricTestRunner.class)
public class DeeplinkListenerTest {

    @Test
    public void deepLinkKeyIsStoredAndOpensHomeTabWithIt() throws Exception {
        GameServer.pointGameAtServer();
        FindDifferencesApplication application = (FindDifferencesApplication) RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs 500 ms of virtual main-looper time so start-up work posted during setup finishes
        // before the link arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // Adjust hands the link it received to the listener the start-up registered.
        new DeeplinkListener(application).launchReceivedDeeplink(Uri.parse("FindDifferemcesApp://open?key=abc"));
        // Drains tasks queued on the main looper so any work the listener posted there has run
        // before the checks read preferences and fragments.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("abc", application.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getString("prefDefaultTaskListKey", null));
        // Reads whichever fragment occupies R.id.content now. After the link it must be a
        // HomeFragment whose arguments carry the same key.
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(shown instanceof HomeFragment);
        assertEquals("abc", shown.getArguments().getString("targetValue"));
    }
}
