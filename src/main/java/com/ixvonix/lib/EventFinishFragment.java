/*
 * Runs the screen shown after an event run. onViewCreated binds the views and reads the stage
 * counts and ids from the argument Bundle. It shows a Continue button, or, when the finished count
 * equals the total, an event button with a Lottie animation. It then gets the activity-scoped
 * PlaygroundViewModel and StageViewModel, saves a game record when an id was passed, removes the
 * argument keys and observes stage image data. A looping ValueAnimator is started in onViewCreated
 * and cancelled in onDestroyView, the "back" ad placement is checked or preloaded, and two
 * analytics events are logged.
 */
package com.ixvonix.lib;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.free.finddifference.spot.differences.game.R;

import java.util.List;
import java.util.Objects;

public final class EventFinishFragment extends Fragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Built only when null, so a second onViewCreated on the same fragment reuses it until
     * onDestroyView clears it.
     */
    public ValueAnimator animator;
    public AppCompatButton continueButton;
    public AppCompatImageView lightImage;
    public AppCompatButton eventButton;
    public LottieAnimationView finishLottie;
    public AppCompatTextView titleText;
    public AppCompatImageView previewImage;
    /**
     * Stage counts also act as fallbacks when the argument keys are missing, which is the case
     * after the first onViewCreated removes them, so a recreated view still shows the same counts.
     */
    public int finishStage;
    public int totalStage;
    /**
     * Ad locations for the exit-detail placement, fetched through ExitDetailSupplier on the first
     * getValue call and reused afterwards.
     */
    public final Lazy exitLocations;
    /**
     * Scoped to the host activity's ViewModelStore, so the same instances are returned to anything
     * else using that store.
     */
    public PlaygroundViewModel playgroundModel;
    public StageViewModel stageModel;

    public EventFinishFragment() {

        this.exitLocations = LazyKt.lazy(ExitDetailSupplier.INSTANCE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.fragment_event_finish, container, false);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops the infinitely repeating animator once its view is gone; clearing the
        // field makes the next onViewCreated build a new one.
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        this.animator = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // View binding, the stage branch and the click handlers all need the activity; without one
        // the view fields stay unbound.
        FragmentActivity parentActivity = getActivity();
        if (parentActivity != null) {
            View findViewById = view.findViewById(R.id.tv_title);
            this.titleText = (AppCompatTextView) findViewById;
            View findViewById2 = view.findViewById(R.id.iv_preview);
            this.previewImage = (AppCompatImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.btn_continue);
            this.continueButton = (AppCompatButton) findViewById3;
            View findViewById4 = view.findViewById(R.id.btn_event);
            this.eventButton = (AppCompatButton) findViewById4;
            View findViewById5 = view.findViewById(R.id.iv_light);
            this.lightImage = (AppCompatImageView) findViewById5;
            View findViewById6 = view.findViewById(R.id.lottie_finish);
            this.finishLottie = (LottieAnimationView) findViewById6;
            Bundle it = getArguments();
            if (it != null) {
                // On a first view the fields are still 0; on a recreated view the keys were
                // removed earlier and the fields hold the counts stored then.
                int finishStage = it.getInt("EXTRA_FINISH_STAGE", this.finishStage);
                int totalStage = it.getInt("EXTRA_TOTAL_STAGE", this.totalStage);
                AppCompatTextView tvTitle = this.titleText;
                // The format string takes the finished count then the total, e.g. 3 and 5.
                tvTitle.setText(getString(R.string.daily_challenges_unfinished_description, new Object[]{Integer.valueOf(finishStage), Integer.valueOf(totalStage)}));
                // A missing key reads as the last stored stage value, which is 0 before any was
                // stored.
                if (finishStage != totalStage) {
                    // Unfinished run: Continue is visible and the event button is invisible, so it
                    // still takes up space. The Lottie view is gone.
                    AppCompatButton btnContinue = this.continueButton;
                    btnContinue.setVisibility(View.VISIBLE);
                    AppCompatButton btnEvent = this.eventButton;
                    btnEvent.setVisibility(View.INVISIBLE);
                    LottieAnimationView lottieFinish = this.finishLottie;
                    lottieFinish.setVisibility(View.GONE);
                } else {
                    // Finished run, e.g. 5 of 5: Continue becomes invisible, the event button
                    // shows, and the Lottie animation plays with FinishLottieListener receiving
                    // its animator events.
                    AppCompatButton appCompatButton2 = this.continueButton;
                    appCompatButton2.setVisibility(View.INVISIBLE);
                    AppCompatButton appCompatButton3 = this.eventButton;
                    appCompatButton3.setVisibility(View.VISIBLE);
                    LottieAnimationView appCompatButton4 = this.finishLottie;
                    appCompatButton4.setVisibility(View.VISIBLE);
                    LottieAnimationView lottieAnimationView = this.finishLottie;
                    FinishLottieListener lottieListener = new FinishLottieListener(this);
                    // registers the listener on the animation's internal animator
                    lottieAnimationView.addAnimatorListener(lottieListener);
                    LottieAnimationView lottieAnimationView3 = this.finishLottie;
                    lottieAnimationView3.playAnimation();
                }
            }
            // Click handlers are attached even when there are no arguments; each one receives the
            // host activity.
            AppCompatButton appCompatButton5 = this.continueButton;
            appCompatButton5.setOnClickListener(new ContinueClickListener(parentActivity));
            AppCompatButton btnEvent2 = this.eventButton;
            EventClickListener clickListener = new EventClickListener(parentActivity);
            btnEvent2.setOnClickListener(clickListener);
        }
        FragmentActivity baseActivity1 = getActivity();
        if (baseActivity1 != null) {
            // Same lookup that ViewModelProvider.get does on the activity store: the key is the
            // default-key prefix plus the canonical class name. An instance already stored under
            // it is reused and passed to onRequery when the factory supports that; otherwise the
            // factory creates one and it is stored.
            PlaygroundViewModelFactory playgroundViewModelFactory =
                    new PlaygroundViewModelFactory(
                            baseActivity1.getApplication());
            ViewModelStore playgroundStore = baseActivity1.getViewModelStore();
            String playgroundName = PlaygroundViewModel.class.getCanonicalName();
            // Local and anonymous classes have no canonical name, so no key could be built for
            // them.
            if (playgroundName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            String playgroundKey = Intrinsics.stringPlus("androidx.lifecycle.ViewModelProvider.DefaultKey:", playgroundName);
            ViewModel playgroundViewModel = playgroundStore.get(playgroundKey);
            if (PlaygroundViewModel.class.isInstance(playgroundViewModel)) {
                if ((Object) playgroundViewModelFactory instanceof ViewModelProvider.OnRequeryFactory) {
                    ((ViewModelProvider.OnRequeryFactory) (Object) playgroundViewModelFactory).onRequery(playgroundViewModel);
                }
            } else {
                playgroundViewModel = playgroundViewModelFactory.create(PlaygroundViewModel.class);
                playgroundStore.put(playgroundKey, playgroundViewModel);
            }
            PlaygroundViewModel playgroundViewModel2 = (PlaygroundViewModel) playgroundViewModel;
            this.playgroundModel = playgroundViewModel2;
            Bundle arguments = getArguments();
            String eventId = arguments != null ? arguments.getString("EXTRA_ID") : null;
            Bundle arguments2 = getArguments();
            int jigsawPosition = arguments2 != null ? arguments2.getInt("EXTRA_JIGSAW_POSITION") : 0;
            Bundle arguments3 = getArguments();
            int elementPosition = arguments3 != null ? arguments3.getInt("EXTRA_JIGSAW_ELEMENT_POSITION") : 0;
            Bundle arguments4 = getArguments();
            // Using the field as the default keeps the earlier count once the key has been
            // removed; with no Bundle at all the count resets to 0.
            this.finishStage = arguments4 != null ? arguments4.getInt("EXTRA_FINISH_STAGE", this.finishStage) : 0;
            Bundle arguments5 = getArguments();
            this.totalStage = arguments5 != null ? arguments5.getInt("EXTRA_TOTAL_STAGE", this.totalStage) : 0;
            Bundle arguments6 = getArguments();
            // A record is saved only while EXTRA_ID is present. Because the key is removed just
            // below, a recreated view using the same Bundle does not save a second time.
            boolean bundleHasKey = arguments6 != null && arguments6.containsKey("EXTRA_ID");
            if (bundleHasKey) {
                playgroundViewModel2.saveGameRecord(true, this.finishStage, this.totalStage);
            }
            // Removing the keys makes them one-shot for this Bundle; later views fall back to the
            // stored fields for the stage counts.
            Bundle arguments7 = getArguments();
            if (arguments7 != null) {
                arguments7.remove("EXTRA_ID");
            }
            Bundle arguments8 = getArguments();
            if (arguments8 != null) {
                arguments8.remove("EXTRA_JIGSAW_POSITION");
            }
            Bundle arguments9 = getArguments();
            if (arguments9 != null) {
                arguments9.remove("EXTRA_JIGSAW_ELEMENT_POSITION");
            }
            Bundle arguments10 = getArguments();
            if (arguments10 != null) {
                arguments10.remove("EXTRA_FINISH_STAGE");
            }
            Bundle arguments11 = getArguments();
            if (arguments11 != null) {
                arguments11.remove("EXTRA_TOTAL_STAGE");
            }
            // Same manual store lookup as above, here for StageViewModel.
            StageViewModelFactory stageViewModelFactory =
                    new StageViewModelFactory(baseActivity1.getApplication());
            ViewModelStore stageStore = baseActivity1.getViewModelStore();
            String stageName = StageViewModel.class.getCanonicalName();
            if (stageName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            String stageKey = Intrinsics.stringPlus("androidx.lifecycle.ViewModelProvider.DefaultKey:", stageName);
            ViewModel stageViewModel = stageStore.get(stageKey);
            if (StageViewModel.class.isInstance(stageViewModel)) {
                if ((Object) stageViewModelFactory instanceof ViewModelProvider.OnRequeryFactory) {
                    ((ViewModelProvider.OnRequeryFactory) (Object) stageViewModelFactory).onRequery(stageViewModel);
                }
            } else {
                stageViewModel = stageViewModelFactory.create(StageViewModel.class);
                stageStore.put(stageKey, stageViewModel);
            }
            StageViewModel stageViewModel2 = (StageViewModel) stageViewModel;
            this.stageModel = stageViewModel2;
            // Observing with the view's lifecycle owner detaches the observer when this view is
            // destroyed, so a recreated view does not register a second live observer.
            StageDataObserver observer = new StageDataObserver(this);
            stageViewModel2.imagePairLiveData.observe(getViewLifecycleOwner(), observer);

        }
        if (this.animator == null) {
            // Runs from 0 to 1 over 6000 ms at a linear rate and repeats forever (repeat count
            // -1), passing each frame to FinishAnimatorUpdateListener.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
            valueAnimator.setRepeatCount(-1);
            valueAnimator.setDuration(6000);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new FinishAnimatorUpdateListener(this));
            this.animator = valueAnimator;
        }
        ValueAnimator valueAnimator2 = this.animator;
        if (valueAnimator2 != null) {
            valueAnimator2.start();
        }
        FragmentActivity baseActivity2 = getActivity();
        // Stays false when there is no activity; preloading below also needs an activity, so in
        // that case nothing is loaded.
        boolean hasReadyAd = false;
        if (baseActivity2 != null) {
            AdManager adManager = AdManager.INSTANCE;
            // When isMaxAdSource is true for "back", readiness comes from AdPlacementManager;
            // otherwise it is checked against the lazily fetched exit-detail locations.
            if (AdManager.isMaxAdSource("back")) {
                hasReadyAd = AdPlacementManager.INSTANCE.isAdReady("back");
            } else {
                if (AdManager.hasReadyAd(baseActivity2, (List) exitLocations.getValue())) {
                    hasReadyAd = true;
                }
            }
        }
        // A load starts only when no ad is ready and AdConfig.enabled is set, using the same
        // source choice as the readiness check.
        if (!hasReadyAd) {
            FragmentActivity activity2 = getActivity();
            if (activity2 != null) {
                if (AdConfig.enabled) {
                    AdManager adManager2 = AdManager.INSTANCE;
                    boolean isMaxSource = AdManager.isMaxAdSource("back");
                    if (isMaxSource) {
                        AdPlacementManager.INSTANCE.loadAd(activity2, "back", false, false);
                    } else {
                        AdManager.preloadAd(activity2, "back", (List) exitLocations.getValue());
                    }
                }
            }
        }
        Analytics.Companion holderType = Analytics.Companion;
        // Two events are logged: one tags the screen type as "event", the other carries the stage
        // id and the finished count.
        Bundle typeBundle = new Bundle();
        typeBundle.putString("type", "event");
        holderType.logEvent("FinishActivity_onCreate", typeBundle);
        Bundle detailBundle = new Bundle();
        Bundle arguments14 = getArguments();
        detailBundle.putString("level_key", arguments14 != null ? arguments14.getString("EXTRA_STAGE_ID") : null);
        Bundle arguments15 = getArguments();
        // level_num becomes e.g. "3" for a finished count of 3, or the text "null" when there are
        // no arguments, because String.valueOf then receives a null Integer.
        detailBundle.putString("level_num", String.valueOf(arguments15 != null ? Integer.valueOf(this.finishStage) : null));
        holderType.logEvent("EventFinishActivity_onCreate", detailBundle);
    }
}
