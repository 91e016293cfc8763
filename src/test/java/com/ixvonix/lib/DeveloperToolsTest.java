/*
 * Robolectric tests that drive the developer panel and the analytics event report through the real
 * UI. The first three tests open settings on a freshly set-up MainActivity and tap its title ten
 * times to reach the HintRewardPanel dialog. They then click buttons found by their text and fill
 * the AlertDialogs those buttons open. setUp resets static state (remote config, the cached hint
 * count, the event-report switch) so one test's changes do not leak into the next. One test
 * captures the analytics POST with the JDK's HttpServer on loopback port 8082, and another
 * switches StageRepository to test levels and polls until the list arrives.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.free.finddifference.spot.differences.game.R;
import com.norsalix.art.activity.MainActivity;
import com.norsalix.art.model.StageList;
import com.sun.net.httpserver.HttpServer;

import example.studio.server.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The developer tools behind the settings title, and the analytics event report. */
@RunWith(RobolectricTestRunner.class)
public class DeveloperToolsTest {
    private MainActivity main;

    /**
     * Static fields outlive a single test in the same JVM, so they are cleared before the activity
     * is built. Otherwise a cached hint count, remote-config override or report switch from an
     * earlier test would be read.
     */
    @Before
    public void setUp() throws Exception {
        GameServer.pointGameAtServer();
        StagePlayer.resetRemoteConfig();
        HintRewardViewModel.sharedHintCount = null;
        Analytics.eventReportEnabled = false;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Five rounds of 20 ms real sleep plus 100 ms of looper time give background loading and
        // posted start-up tasks time to finish.
        idle(5);
    }

    /**
     * Reset here as well so reporting does not stay on after the analytics test enables it, even
     * when that test fails.
     */
    @After
    public void tearDown() {
        Analytics.eventReportEnabled = false;
    }

    /** A value forced in the remote-config list is what AdRemoteConfig answers from then on. */
    @Test
    public void overrideSetInListIsReadBackByRemoteConfig() throws Exception {
        click(openDeveloperTools(), "Remote config overrides");
        // The loop scans only the RecyclerView's attached children, so the key must be among the
        // rows laid out at once, not one scrolled off.
        RecyclerView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class, null);
        View row = null;
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            if (find(list.getChildAt(i), TextView.class, "active_user_default_task_list_key") != null) {
                row = list.getChildAt(i);
            }
        }
        assertNotNull("key not listed", row);
        // Clicking the row opens the dialog with a text field that enterAndConfirm fills and
        // confirms.
        row.performClick();
        idle(2);
        enterAndConfirm("forced_list");

        // The empty default is returned only when no value is found, so reading back forced_list
        // shows the override reached AdRemoteConfig itself and not just the list.
        assertEquals("forced_list", AdRemoteConfig.getInstance().getStringValue("active_user_default_task_list_key", ""));
    }

    /** The hint cheat adds 50 hints to the stored count. */
    @Test
    public void hintCheatAddsFiftyHints() throws Exception {
        // Reads the stored count with default 1. The read-back uses -1 so a missing value fails
        // instead of matching.
        int before = main.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getInt("PREF_KEY_HINT_REMAIN", 1);
        click(openDeveloperTools(), "get hint x 50");

        assertEquals(before + 50, main.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getInt("PREF_KEY_HINT_REMAIN", -1));
        // The cheat confirms itself with a toast whose text is the button label.
        assertEquals("get hint x 50", ShadowToast.getTextOfLatestToast());
    }

    /** With an event-report address set, a tab tap's analytics event is posted there. */
    @Test
    public void analyticsEventIsSentToEventReportAddress() throws Exception {
        // The handler runs on the server's own thread, so a thread-safe queue carries each
        // request's method and body back to the test thread.
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        // The port is fixed at 8082 on loopback. A backlog of 0 leaves the queue length to the
        // system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8082), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                received.add(exchange.getRequestMethod() + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            // Replies 200 with errorCode 0 and an exact content length, so the client gets a
            // complete, successful response.
            byte[] answer = "{\"errorCode\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            click(openDeveloperTools(), "Event report address");
            // Only the host is typed. The report reaches this server only if the app sends to port
            // 8082, which the test relies on.
            enterAndConfirm("127.0.0.1");
            // The gallery tab tap logs the PaintingTaskListActivity_onClick event checked below.
            main.galleryTab.performClick();

            // poll returns null if no request arrives within 10 seconds, and the next assertion
            // then fails with a clear message.
            String report = received.poll(10, TimeUnit.SECONDS);
            assertNotNull("no event report arrived", report);
            assertTrue(report, report.startsWith("POST "));
            assertTrue(report, report.contains("\"PaintingTaskListActivity_onClick\""));
            assertTrue(report, report.contains(main.getPackageName()));
        } finally {
            // stop(0) closes the port at once, even on failure, so later runs can bind 8082 again.
            server.stop(0);
        }
    }

    /** The test-level list is loaded from the server's test levels, each led by the tutorial stage. */
    @Test
    public void testLevelListIsFilledFromServer() throws Exception {
        // Switching mode starts loading test levels. The loop polls up to 100 rounds of 20 ms
        // sleep plus a looper drain, until the LiveData holds a list.
        StageRepository.setMode(StageRepository.GameMode.TEST_LEVEL);
        try {
            List<StageList> levels = null;
            for (int i = 0; i < 100 && levels == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                levels = StageRepository.getTestLevelStageProvider().stageListLiveData.getValue();
            }
            assertNotNull("no test levels arrived", levels);
            // Expects two levels. The first holds four stages, the tutorial stage guide first, and
            // its next stage's image points at the local server.
            assertEquals(2, levels.size());
            assertEquals("test_level_1", levels.get(0).getId());
            assertEquals(4, levels.get(0).getStageList().size());
            assertEquals("guide", levels.get(0).getStageList().get(0).getId());
            assertTrue(levels.get(0).getStageList().get(1).getImage1().startsWith("http://127.0.0.1:"));
            // The repository's current list must be the loaded entry at currentIndex.
            assertEquals(levels.get(StageRepository.currentIndex), StageRepository.getStageListLiveData().getValue());
        } finally {
            // Restored in finally so later tests run in normal mode even when an assertion fails.
            StageRepository.setMode(StageRepository.GameMode.NORMAL);
        }
    }

    /** Home screen → settings → ten taps on the title open the developer panel. */
    private Dialog openDeveloperTools() throws Exception {
        SettingsDialogFragment settings = SettingsTest.openSettings(main);
        View title = settings.requireView().findViewById(R.id.tv_title);
        // Ten taps on the title are the gesture the panel answers to. The panel is then looked up
        // by its tag rather than by dialog order.
        for (int i = 0; i < 10; i++) {
            title.performClick();
        }
        idle(2);
        HintRewardPanel panel = (HintRewardPanel) main.getSupportFragmentManager().findFragmentByTag(HintRewardPanel.TAG);
        assertNotNull("developer tools not opened", panel);
        // requireDialog throws when the panel has no dialog, so callers get a dialog or a failed
        // test.
        return panel.requireDialog();
    }

    /**
     * Finds a TextView in the dialog whose text equals text exactly (buttons qualify, as Button
     * extends TextView), clicks it and lets posted work run.
     */
    private void click(Dialog dialog, String text) throws Exception {
        View button = find(dialog.getWindow().getDecorView(), TextView.class, text);
        assertNotNull("no " + text, button);
        button.performClick();
        idle(2);
    }

    /** Types into the latest dialog's field and presses OK. */
    private void enterAndConfirm(String text) throws Exception {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class, null).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(2);
    }

    /**
     * Depth-first, pre-order search returning the first view of type, further matched on text when
     * text is not null, or null when nothing matches. A non-null text is only used with TextView
     * types, because the view is cast to TextView for the comparison.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Each round sleeps 20 ms of real time so other threads can post results, then advances the
     * main looper 100 ms of virtual time and runs what became due.
     */
    private static void idle(int rounds) throws Exception {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
