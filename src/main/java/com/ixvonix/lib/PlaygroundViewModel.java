/*
 * Holds the play screen's state and exposes the stage list, current stage, countdown time and
 * countdown-timer stock as LiveData. These come from StageRepository and GameStatsHelper, so every
 * holder of those shared objects sees the same values. Saved progress lives in the "misc_prefs"
 * preferences under PREF_KEY_STAGE; restoreStage reads it into currentStage and preloads upcoming
 * stages, and preloadStage does nothing until stageList has a value. Game records are written to
 * the database on the IO dispatcher from saveGameRecord.
 */
package com.ixvonix.lib;

import kotlin.ResultKt;
import androidx.lifecycle.MutableLiveData;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import com.norsalix.art.database.MyAppDataBase;

import com.bumptech.glide.Glide;
import com.norsalix.art.database.entity.GameRecordInfo;
import com.norsalix.art.model.GameRecord;
import com.norsalix.art.model.GameType;
import com.norsalix.art.model.StageInfo;
import com.norsalix.art.model.StageList;

import java.util.Objects;

public final class PlaygroundViewModel extends ViewModel {
    public final Application application;
    public MutableLiveData<StageList> stageList;
    public final MutableLiveData<Integer> currentStage;
    public MutableLiveData<Long> elapsedTime;
    public MutableLiveData<Integer> timerCount;
    public GameType gameType = GameType.NORMAL;
    public String playerName = "";
    /** The stage list of the day being played (daily challenges). */
    public LiveData<StageList> dailyStageList = new MutableLiveData<>();
    /** The countdown's time left, watched by the time's-up dialog. */
    public MutableLiveData<Long> liveState;

    /**
     * The fresh MutableLiveData objects are replaced at once by the shared ones, and liveState is
     * the very object held in elapsedTime.
     */
    public PlaygroundViewModel(final Application application) {
        super();
        this.currentStage = new MutableLiveData<Integer>();
        Intrinsics.checkNotNullParameter(application, "appContext");
        this.application = application;
        this.stageList = (MutableLiveData<StageList>)new MutableLiveData();
        this.elapsedTime = (MutableLiveData<Long>)new MutableLiveData();
        this.timerCount = (MutableLiveData<Integer>)new MutableLiveData();
        this.stageList = StageRepository.getCurrentStageList();
        this.elapsedTime = GameStatsHelper.getPlayTimer().elapsedTime;
        this.timerCount = GameStatsHelper.getGameStats().countDownRemaining;
        this.liveState = this.elapsedTime;
    }

    /** The countdown's time left (ms). */
    public final MutableLiveData<Long> getElapsedTimeLiveData() {
        return this.elapsedTime;
    }

    /** The stock of countdown-timer uses. */
    public final MutableLiveData<Integer> getTimerCountLiveData() {
        return this.timerCount;
    }

    /** A level can be paused while its countdown runs. */
    public final boolean canPause() {
        return isGameRunning();
    }

    /** Halts the countdown while the pause window is open. */
    public final void pause() {
        GameStatsHelper.getPlayTimer().reset();
    }

    /** Goes on with the countdown after a pause. */
    public final void resume() {
        GameStatsHelper.getPlayTimer().resume();
    }

    /**
     * True only when the saved stage is 1, or absent and so defaulting to 1, and the finish flag
     * is set; a saved stage of 3 gives false whatever the flag.
     */
    public final boolean isFinishAnyStageUnlocked() {
        final Context application = this.application;
        Intrinsics.checkNotNullParameter(application, "context");
        Intrinsics.checkNotNullParameter("PREF_KEY_STAGE", "key");
        final SharedPreferences sharedPreferences = application.getApplicationContext().getSharedPreferences("misc_prefs", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
        if (sharedPreferences.getInt("PREF_KEY_STAGE", 1) == 1) {
            final Context finishContext = this.application;
            Intrinsics.checkNotNullParameter(finishContext, "context");
            Intrinsics.checkNotNullParameter("PREF_KEY_FINISH_ANY_STAGE", "key");
            final SharedPreferences finishPreferences = finishContext.getApplicationContext().getSharedPreferences("misc_prefs", 0);
            Intrinsics.checkNotNullExpressionValue(finishPreferences, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
            if (finishPreferences.getBoolean("PREF_KEY_FINISH_ANY_STAGE", false)) {
                return true;
            }
        }
        return false;
    }

    public final void setPlayerName(final String playerName) {
        Intrinsics.checkNotNullParameter(playerName, "<set-?>");
        this.playerName = playerName;
    }

    public final LiveData<StageList> getStageList() {
        // Re-reads the repository on each call and stores the result in the field, so preloadStage
        // and restoreStage then use that list.
        return this.stageList = StageRepository.getCurrentStageList();
    }

    public final void setGameType(final GameType gameType) {
        Intrinsics.checkNotNullParameter(gameType, "<set-?>");
        this.gameType = gameType;
    }

    public final void resetGame() {
        GameStatsHelper.getPlayTimer().reset();
    }

    /**
     * Moves the timer's start time to now before starting it, so elapsed time is counted from this
     * call.
     */
    public final void refreshElapsedTime() {
        final PlayTimer timer = GameStatsHelper.getPlayTimer();
        Objects.requireNonNull(timer);
        timer.startTime = PlayTimer.Companion.now();
        timer.start();
    }

    public final boolean isGameRunning() {
        return GameStatsHelper.getPlayTimer().running;
    }

    /**
     * Spends one countdown-timer use. A missing key counts as 1, so the first call stores 0 and
     * returns true, and any call at 0 or below returns false without writing. postValue allows
     * calls off the main thread, with observers updated later.
     */
    public final boolean tryUseCountDownTimer() {
        final GameStats gameStats = GameStatsHelper.getGameStats();
        Objects.requireNonNull(gameStats);
        final PreferenceStore store = PreferenceStore.INSTANCE;
        boolean used = true;
        int remaining = store.getInt("PREF_KEY_COUNT_DOWN_TIMER_REMAIN", 1);
        if (remaining <= 0) {
            used = false;
        }
        else {
            remaining--;
            store.putInt("PREF_KEY_COUNT_DOWN_TIMER_REMAIN", remaining);
            gameStats.countDownRemaining.postValue(remaining);
        }
        return used;
    }

    public final void preloadStage(final int stage) {
        // Nothing happens when the stage list has no value yet or has no entry for the stage.
        final StageList list = this.stageList.getValue();
        final StageInfo info;
        if (list == null) {
            info = null;
        }
        else {
            info = list.getStageInfo(stage);
        }
        if (info != null) {
            // Both stage images are loaded into Glide's cache as bitmaps without being shown.
            Glide.with(this.application).asBitmap().load(info.getImage1()).preload();
            Glide.with(this.application).asBitmap().load(info.getImage2()).preload();
            // The stage item is then looked up in stageByIndexCache and prefetched only if
            // present.
            StageRepository.getLevelStage(stage);
            final BaseStageItem item = StageRepository.stageByIndexCache.get(stage);
            if (item != null) {
                item.prefetch();
            }
        }
    }

    public final void restoreStage() {
        final Context application = this.application;
        Intrinsics.checkNotNullParameter(application, "context");
        Intrinsics.checkNotNullParameter("PREF_KEY_STAGE", "key");
        final SharedPreferences sharedPreferences = application.getApplicationContext().getSharedPreferences("misc_prefs", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
        final int stage = sharedPreferences.getInt("PREF_KEY_STAGE", 1);
        // setValue must run on the main thread, as LiveData requires.
        this.currentStage.setValue(stage);
        final StageList list = this.stageList.getValue();
        StageInfo stageInfo;
        if (list == null) {
            stageInfo = null;
        }
        else {
            stageInfo = list.getStageInfo(stage);
        }
        // A known stage preloads itself and the next three; stages past the list's end are skipped
        // inside preloadStage.
        if (stageInfo != null) {
            this.preloadStage(stage);
            this.preloadStage(stage + 1);
            this.preloadStage(stage + 2);
            this.preloadStage(stage + 3);
        }
        else {
            // An unknown stage, or a stage list with no value yet, resets the saved stage and
            // currentStage to 1. Below API 26 the write goes through PrefsHelper, otherwise
            // through an asynchronous apply.
            final Context resetContext = this.application;
            Intrinsics.checkNotNullParameter(resetContext, "context");
            Intrinsics.checkNotNullParameter("PREF_KEY_STAGE", "key");
            if (Build.VERSION.SDK_INT < 26) {
                PrefsHelper.putInt(PrefsHelper.open("misc_prefs"), "PREF_KEY_STAGE", 1);
            }
            else {
                final SharedPreferences resetPreferences = resetContext.getApplicationContext().getSharedPreferences("misc_prefs", 0);
                Intrinsics.checkNotNullExpressionValue(resetPreferences, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
                resetPreferences.edit().putInt("PREF_KEY_STAGE", 1).apply();
            }
            this.currentStage.setValue(1);
        }
    }

    /**
     * Fire-and-forget: the record is built and inserted on the IO dispatcher inside
     * viewModelScope, whose pending work is cancelled when the ViewModel is cleared.
     */
    public final void saveGameRecord(final boolean finished, final int stage, final int totalStage) {
        Intrinsics.checkParameterIsNotNull(this, "$this$viewModelScope");
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        @DebugMetadata(c = "com.norsalix.art.viewmodel.PlaygroundViewModel$saveGameRecord$1", f = "PlaygroundViewModel.kt", l = {}, m = "invokeSuspend")
        final class SaveGameRecordTask extends SuspendLambda implements Function2<Object, Object, Object> {
            SaveGameRecordTask(final Continuation<? super SaveGameRecordTask> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public Object invoke(final Object scopeArgument, final Object continuationArgument) {
                final Continuation continuation = (Continuation) continuationArgument;
                final SaveGameRecordTask task = new SaveGameRecordTask(continuation);
                final Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(final Object result) {
                ResultKt.throwOnFailure(result);
                final GameRecordRepository repository = GameRecordRepository.INSTANCE;
                // gameType and playerName are read when the task runs, not when saveGameRecord is
                // called, so a change made in between is what gets saved.
                final GameType gameType = PlaygroundViewModel.this.gameType;
                final long currentTimeMillis = System.currentTimeMillis();
                final String playerName = PlaygroundViewModel.this.playerName;
                final GameRecord record = new GameRecord(stage, totalStage, gameType, playerName, currentTimeMillis, finished);
                // Inserts from concurrent tasks are serialized on the repository object.
                synchronized (repository) {
                    Intrinsics.checkNotNullParameter(record, "record");
                    MyAppDataBase.Companion.getInstance().gameRecordDao()
                            .insert(new GameRecordInfo(0, record.getStage(), record.getTotalStage(),
                            record.getGameType().ordinal(), record.getTime(), record.getGameTypeInfo(),
                            record.getFinished(), 1));
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(final Object value, final Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new SaveGameRecordTask((Continuation) continuation);
            }
        }
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SaveGameRecordTask(null));
    }
}
