/*
 * Grants a jigsaw award for an event as a coroutine body. It looks up stored awards whose key is
 * the event id and the jigsaw position joined by an underscore. When none matches, it inserts a
 * new award row, refreshes the activated event's jigsaw position, and launches ApplyHintRewardTask
 * on the main dispatcher in the activity's lifecycle scope. That nested task adds the jigsaw's
 * hint rewards to the activity's HintRewardViewModel. The lookup and the insert each hold the lock
 * of EventViewModelProvider.INSTANCE, but in separate blocks, and when a matching award already
 * exists the task does nothing.
 */
package com.ixvonix.lib;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import android.app.Application;

import com.grid.event.database.MyAppDataBase;
import com.grid.event.database.entity.EventAwardInfo;
import com.grid.event.model.Award;
import com.grid.event.model.Event;
import com.grid.event.model.Jigsaw;
import com.grid.event.model.Rewards;
import com.norsalix.art.activity.MainActivity;

import java.util.ArrayList;

@DebugMetadata(c = "com.norsalix.art.activity.MainActivity$initEvent$2$2$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class EventAwardTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // Captured inputs; create and invoke copy all four into each new instance, so every run acts
    // on the same activity, event, jigsaw position and jigsaw.
    public final MainActivity $activity;
    public final Event $this_run;
    public final int $position;
    public final Jigsaw $jigsaw;

    // Adds the hint count of a jigsaw's rewards to the activity-scoped HintRewardViewModel; the
    // outer task launches it after a new award is stored.
    @DebugMetadata(c = "com.norsalix.art.activity.MainActivity$initEvent$2$2$1$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
    public static final class ApplyHintRewardTask extends SuspendLambda implements Function2<Object, Object, Object> {
        public final Jigsaw $jigsaw;
        public final MainActivity $activity;

        public ApplyHintRewardTask(Jigsaw jigsaw, MainActivity mainActivity, Continuation<? super ApplyHintRewardTask> continuation) {
            super(2, (Continuation) continuation);
            this.$jigsaw = jigsaw;
            this.$activity = mainActivity;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new ApplyHintRewardTask(this.$jigsaw, this.$activity, (Continuation) continuation);
        }

        // Builds a fresh task with the given continuation and calls invokeSuspend directly, so the
        // whole body runs at once on the calling thread before Unit is returned.
        @Override
        public Object invoke(Object obj, Object obj2) {
            CoroutineScope coroutineScope = (CoroutineScope) obj;
            Continuation continuation = (Continuation) obj2;
            ApplyHintRewardTask task = new ApplyHintRewardTask(this.$jigsaw, this.$activity, continuation);
            Unit unit = Unit.INSTANCE;
            task.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            // Rethrows if the task was resumed with a failure result; on a normal start the value
            // is Unit and this passes.
            ResultKt.throwOnFailure(obj);
            Rewards rewards = this.$jigsaw.getRewards();
            // A jigsaw without rewards adds no hints.
            if (rewards != null) {
                MainActivity mainActivity = this.$activity;
                Application application = mainActivity.getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "this@MainActivity.application");
                ViewModelProvider.Factory factory = new HintRewardViewModelFactory(application);
                ViewModelStore viewModelStore = mainActivity.getViewModelStore();
                String canonicalName = HintRewardViewModel.class.getCanonicalName();
                // A null canonical name marks a local or anonymous class, which cannot be stored
                // under a default key.
                if (canonicalName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                Class<HintRewardViewModel> modelClass = HintRewardViewModel.class;
                // This is the same default key that ViewModelProvider.get uses, so this task
                // shares the instance that other code obtains from the activity's provider for
                // HintRewardViewModel.
                String key = Intrinsics.stringPlus("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
                // reuse a stored view model of the same class, otherwise create and store a new one
                ViewModel viewModel = viewModelStore.get(key);
                if (modelClass.isInstance(viewModel)) {
                    // Only a factory implementing OnRequeryFactory gets a chance to refresh the
                    // reused instance.
                    if (factory instanceof ViewModelProvider.OnRequeryFactory) {
                        ((ViewModelProvider.OnRequeryFactory) factory).onRequery(viewModel);
                    }
                } else {
                    viewModel = factory.create(HintRewardViewModel.class);
                    viewModelStore.put(key, viewModel);
                }
                Intrinsics.checkNotNullExpressionValue(viewModel,
                        "ViewModelProvider(\n                                                    this@MainActivity,\n                                                    HintRewardViewModelFactory(this@MainActivity.application)\n                                                )[HintRewardViewModel::class.java]");
                ((HintRewardViewModel) viewModel).addHints(rewards.getHint());
            }
            return Unit.INSTANCE;
        }
    }

    public EventAwardTask(MainActivity mainActivity, Event event, int i, Jigsaw jigsaw, Continuation<? super EventAwardTask> continuation) {
        super(2, (Continuation) continuation);
        this.$activity = mainActivity;
        this.$this_run = event;
        this.$position = i;
        this.$jigsaw = jigsaw;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new EventAwardTask(this.$activity, this.$this_run, this.$position, this.$jigsaw, (Continuation) continuation);
    }

    // As in the nested task, invoke runs invokeSuspend straight away on the caller's thread, using
    // a new instance that carries the given continuation.
    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        EventAwardTask task = new EventAwardTask(this.$activity, this.$this_run, this.$position, this.$jigsaw, continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Finds an existing award: all rows are loaded and filtered in memory by key, so event id
        // e7 at position 2 gives e7_2; the first match is kept, or null when none matches.
        EventViewModelProvider eventViewModelProvider = EventViewModelProvider.INSTANCE;
        MainActivity mainActivity = this.$activity;
        String eventId = this.$this_run.getId();
        int position = this.$position;
        EventAwardInfo queryEventAward;
        // Locking the provider singleton keeps this read from running alongside the insert below
        // or any other code locked on the same object.
        synchronized (eventViewModelProvider) {
            Intrinsics.checkNotNullParameter(mainActivity, "context");
            Intrinsics.checkNotNullParameter(eventId, "eventId");
            Iterable iterable = MyAppDataBase.Companion.getInstance(mainActivity).eventAwardDao().getAllAwards();
            ArrayList<Object> list = new ArrayList<>();
            for (Object item : iterable) {
                if (Intrinsics.areEqual(((EventAwardInfo) item).eventIdJigsawPosition, eventId + "_" + position)) {
                    list.add(item);
                }
            }
            queryEventAward = (EventAwardInfo) CollectionsKt.firstOrNull(list);
        }
        // Only a missing award leads to storing, the position update and hint rewards.
        if (queryEventAward == null) {
            EventViewModelProvider eventViewModelProvider2 = EventViewModelProvider.INSTANCE;
            MainActivity mainActivity2 = this.$activity;
            // Award time is the current wall-clock time in milliseconds.
            Award award = new Award(this.$this_run.getId(), this.$position, this.$this_run.getTitle(), this.$jigsaw.getImageUrl(), System.currentTimeMillis());
            synchronized (eventViewModelProvider2) {
                Intrinsics.checkNotNullParameter(mainActivity2, "context");
                Intrinsics.checkNotNullParameter(award, "award");
                // The stored key is built the same way as the lookup key, so a later run for this
                // event and position finds this row and skips the reward.
                MyAppDataBase.Companion.getInstance(mainActivity2).eventAwardDao()
                        .insert(new EventAwardInfo(award.getEventId() + "_" + award.getJigsawPosition(), award.getTitle(),
                        award.getImageUrl(), award.getAwardTime()));
            }
            EventManager eventManager = EventManager.INSTANCE;
            // With no activated event found, the position update is skipped.
            Event findActivatedEvent = EventManager.eventFinder.findActivatedEvent(this.$activity);
            if (findActivatedEvent != null) {
                findActivatedEvent.updateActivatedJigsawPosition(this.$activity);
            }
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this.$activity);
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            // Hint rewards run on the main thread in the activity's lifecycle scope, so the launch
            // is cancelled if the activity is destroyed first; this method returns without waiting
            // for it.
            BuildersKt.launch(lifecycleScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ApplyHintRewardTask(this.$jigsaw, this.$activity, null));
        }
        return Unit.INSTANCE;
    }
}
