/*
 * Starts MainActivity under Robolectric with different launch extras and checks which fragment
 * ends up in the content container. The single test clears the static pending target type. It then
 * starts the activity once with a page extra and once with a target type, and reads the shown
 * fragment through shown(). start() pumps the main looper after setup so that delayed posts land
 * before the assertions.
 */
package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.free.finddifference.spot.differences.game.R;
import com.ixvonix.lib.DailyFragment;
import com.ixvonix.lib.EventFragment;

import example.studio.server.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** MainActivity's intent routing. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** key_move_to_page 1 opens the daily tab; target type 102 opens the event screen over home. */
    @Test
    public void intentRoutingOpensTheNamedScreens() throws Exception {
        GameServer.pointGameAtServer();
        // The pending target type is static, so it is set to zero first; the final check then
        // shows that the event launch leaves it at zero.
        MainActivity.setPendingTargetType(0);
        MainActivity daily = start(new Intent().putExtra("key_move_to_page", 1));
        assertTrue(shown(daily) instanceof DailyFragment);
        assertTrue(daily.dailyTab.isActivated());

        MainActivity event = start(new Intent().putExtra("targetType", 102));
        assertTrue("event screen not opened: " + shown(event), shown(event) instanceof EventFragment);
        assertEquals(0, MainActivity.getPendingTargetType());
    }

    private static MainActivity start(Intent extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtras(extras);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Five rounds of a 20 ms real sleep and 100 ms of idled looper time, 500 ms of virtual
        // time in all. The sleep gives other threads real time to post back, and the idle lets the
        // looper run what they posted.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return main;
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content);
    }
}
