package com.ixvonix.lib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.FakeBillingStore;
import com.free.finddifference.spot.differences.game.R;
import com.norsalix.art.activity.MainActivity;
import com.norsalix.art.activity.SplashActivity;
import com.norsalix.art.model.StageData;
import com.norsalix.art.model.StageInfo;
import com.norsalix.art.model.StageList;
import com.norsalix.art.model.StageMark;
import com.norsalix.art.view.PlaygroundTaskView;

import example.studio.server.GameServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.Supplier;

/**
 * Test helper shared by the tests: resets the game's shared state, starts the game as the launcher
 * does, waits for its screens and plays a stage to its end by tapping inside each of its marks on
 * the screen.
 */
public final class StagePlayer {
    private StagePlayer() {
    }

    /** One round of the main looper: background work gets a moment, then 100 ms of clock. */
    public static void idle() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** That many rounds of idle(). */
    public static void idle(int rounds) {
        for (int i = 0; i < rounds; i++) {
            idle();
        }
    }

    /** Idles until the supplier gives a value that is not null or false, at most 300 rounds. */
    public static <T> T await(String what, Supplier<T> state) {
        for (int i = 0; i < 300; i++) {
            T value = state.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            idle();
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * For a test's @Before: points the game at the server stand-in and drops the static state an
     * earlier test left (Glide, the database instances of its files, the loaded stages, the hint
     * count, the daily and event progress), as a fresh start has it.
     */
    public static void reset() {
        GameServer.pointGameAtServer();
        com.norsalix.art.database.MyAppDataBase.INSTANCE = null;
        com.grid.event.database.MyAppDataBase.INSTANCE = null;
        try {
            // AppDatabaseHolder keeps its own reference to event.db (private): drop it too.
            java.lang.reflect.Field holder = AppDatabaseHolder.class.getDeclaredField("instance");
            holder.setAccessible(true);
            holder.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        com.bumptech.glide.Glide.tearDown();
        HintRewardViewModel.sharedHintCount = null;
        CoinModel.sharedCoinCount = null;
        IabRepository.instance = null;
        StageRepository.stagesByDate.clear();
        StageRepository.puzzleListsByKey.clear();
        StageRepository.puzzleStagesByKey.clear();
        StageRepository.stageByIndexCache.clear();
        StageRepository.stageByDateCache.clear();
        StageRepository.stageByPuzzleCache.clear();
        CalendarSettings.instance.firstSeries = new androidx.lifecycle.MutableLiveData<>();
        CalendarSettings.instance.weightPair = null;
        EventManager.INSTANCE.eventList = new com.grid.event.model.EventList();
        EventManager.INSTANCE.pendingRewards = new androidx.lifecycle.MutableLiveData<>();
        EventManager.INSTANCE.jigsawElementProgressList = EventManager.INSTANCE.pendingRewards;
        EventManager.INSTANCE.rewardQueue = new androidx.lifecycle.MutableLiveData<>();
        EventManager.INSTANCE.eventRecordList = EventManager.INSTANCE.rewardQueue;
    }

    /**
     * For the @Before of a test that reads remote config: drops the AdRemoteConfig an earlier
     * test's application left, so the next use reads this test's forced values. (Not part of
     * reset(), whose tests start with whatever remote config there is.)
     */
    public static void resetRemoteConfig() {
        AdRemoteConfig.instance = null;
        AdRemoteConfig.appContext = null;
        AdRemoteConfig.contextRef = null;
    }

    /** The billing states are static: what a purchase of one test granted is revoked for the next. */
    public static void forgetPurchases() {
        FakeBillingStore.clearForTest();
        for (MutableLiveData<Boolean> state : Arrays.asList(
                BillingStates.hasRemovedAds, BillingStates.hasUnlimitedHints, BillingStates.hasUnlimitedTimers)) {
            if (Boolean.TRUE.equals(state.getValue())) {
                state.setValue(Boolean.FALSE);
            }
        }
    }

    /**
     * Starts the game from its launcher activity (after reset()) and follows the splash to
     * MainActivity's home screen.
     */
    public static MainActivity startGame() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.free.finddifference.spot.differences.game", SplashActivity.class.getName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Intent next = await("the splash to open the next screen", () -> shadowOf(splash).getNextStartedActivity());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        await("the home screen", () -> main.findViewById(R.id.btn_daily));
        return main;
    }

    /** Progress as the game leaves it after the given number of finished stages. */
    public static SharedPreferences finishedStages(int count) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        prefs.edit().putInt("PREF_KEY_STAGE", count + 1).putInt("PREF_KEY_MAX_STAGE", count + 1)
                .putBoolean("PREF_KEY_FINISH_ANY_STAGE", true).commit();
        return prefs;
    }

    /** A finished normal stage is what makes the home screen show the daily and event entrances. */
    public static MainActivity startAfterAFinishedStage() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .edit().putBoolean("PREF_KEY_FINISH_ANY_STAGE", true).commit();
        return startGame();
    }

    /** Waits until the home screen is in the content container, laid out and resumed. */
    public static HomeFragment awaitHome(FragmentActivity activity) {
        return await("the home screen", () -> {
            Fragment f = content(activity);
            return f instanceof HomeFragment && f.getView() != null && f.isResumed() ? (HomeFragment) f : null;
        });
    }

    /** Stores game records as the game does (off the main thread), e.g. progress made earlier. */
    public static void saveRecords(com.norsalix.art.database.entity.GameRecordInfo... records) throws Exception {
        java.util.concurrent.ExecutorService io = java.util.concurrent.Executors.newSingleThreadExecutor();
        try {
            io.submit(() -> {
                for (com.norsalix.art.database.entity.GameRecordInfo record : records) {
                    com.norsalix.art.database.MyAppDataBase.getInstance().gameRecordDao().insert(record);
                }
            }).get(10, java.util.concurrent.TimeUnit.SECONDS);
        } finally {
            io.shutdown();
        }
    }

    /** Reads from the game's databases off the main thread, as Room requires. */
    public static <T> T query(java.util.concurrent.Callable<T> query) throws Exception {
        return query(query, 10);
    }

    /** Runs the work off the main thread (Room, or a call to the server), waiting at most that many seconds. */
    public static <T> T query(java.util.concurrent.Callable<T> work, int seconds) throws Exception {
        java.util.concurrent.ExecutorService io = java.util.concurrent.Executors.newSingleThreadExecutor();
        try {
            return io.submit(work).get(seconds, java.util.concurrent.TimeUnit.SECONDS);
        } finally {
            io.shutdown();
        }
    }

    /** The fragment shown in the activity's content container. */
    public static Fragment content(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(com.applovin.sdk.R.id.content);
    }

    /** Waits until the playground shows a stage: both pictures in and the stage's marks loaded. */
    public static PlaygroundFragment awaitPlayground(FragmentActivity activity) {
        return await("a playground with its stage loaded", () -> {
            Fragment fragment = content(activity);
            if (!(fragment instanceof PlaygroundFragment) || fragment.getView() == null) {
                return null;
            }
            PlaygroundFragment playground = (PlaygroundFragment) fragment;
            StageData data = playground.stageModel.getStageData().getValue();
            if (data == null || data.getMarkList().isEmpty()) {
                return null;
            }
            return shown(playground.taskView1) && shown(playground.taskView2) ? playground : null;
        });
    }

    /**
     * Whether the picture is on screen. The host lays views out but does not draw them, and the
     * picture view finishes its set-up when it is first drawn (as a device does each frame), so a
     * picture that arrived before the layout gets that draw here.
     */
    static boolean shown(PlaygroundTaskView view) {
        if (!view.isReady() && view.hasImage() && view.getWidth() > 0 && view.getHeight() > 0) {
            view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        return view.isReady();
    }

    /**
     * Plays the stage on screen to its end: taps the centre of each mark of the stage's config (on
     * the server, or in the assets for the guide stage), picture pixels mapped to the left
     * picture's view coordinates by the view itself; then waits until the playground has given way
     * to the next screen, which it returns.
     */
    public static Fragment playStage(FragmentActivity activity) {
        PlaygroundFragment playground = awaitPlayground(activity);
        PlaygroundTaskView view = playground.taskView1;
        try {
            JSONArray marks = new JSONObject(stageConfig(playground)).getJSONArray("m");
            for (int m = 0; m < marks.length(); m++) {
                JSONObject region = marks.getJSONObject(m).getJSONObject("r");
                PointF centre = view.sourceToViewCoord(
                        (float) (region.getDouble("x") + region.getDouble("w") / 2),
                        (float) (region.getDouble("y") + region.getDouble("h") / 2));
                tap(view, centre.x, centre.y);
                // Apart enough that the next tap is no double tap.
                idle(4);
            }
        } catch (IOException | JSONException e) {
            throw new AssertionError("no config for the stage on screen", e);
        }
        return awaitNextScreen(activity, playground);
    }

    /** Waits until the playground has given way to the next screen (laid out), which it returns. */
    public static Fragment awaitNextScreen(FragmentActivity activity, PlaygroundFragment playground) {
        return await("the playground to give way to the next screen", () -> {
            Fragment fragment = content(activity);
            return fragment != playground && fragment != null && fragment.getView() != null ? fragment : null;
        });
    }

    /** The config of the stage the playground shows, as its source serves it. */
    static String stageConfig(PlaygroundFragment playground) throws IOException {
        StageViewModel model = playground.stageModel;
        StageInfo stage = playground.guideStage;
        if (stage == null) {
            StageList list = model.stageDate != null ? StageRepository.getDailyStageList(model.stageDate).getValue()
                    : model.puzzleKey != null ? StageRepository.getPuzzleStageList(model.puzzleKey).getValue()
                    : StageRepository.getSession().stageListLiveData.getValue();
            stage = list.getStageInfo(model.stageIndex);
        }
        String config = stage.getConfig();
        try (InputStream in = config.startsWith("http")
                ? new URL(config).openStream() : playground.requireContext().getAssets().open(config)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A tap on the centre of the mark, on the left picture (as the stage's parsed marks place it). */
    public static void tapMark(PlaygroundFragment playground, StageMark mark) {
        PointF centre = playground.taskView1.sourceToViewCoord(
                mark.getRegionShape().getX() + mark.getRegionShape().getWidth() / 2f,
                mark.getRegionShape().getY() + mark.getRegionShape().getHeight() / 2f);
        tap(playground.taskView1, centre.x, centre.y);
    }

    /** A finger down and up at (x, y) of the view. */
    public static void tap(android.view.View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        MotionEvent press = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        view.dispatchTouchEvent(press);
        press.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        MotionEvent release = MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(release);
        release.recycle();
    }
}
