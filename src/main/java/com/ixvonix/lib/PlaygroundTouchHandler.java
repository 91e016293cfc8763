/*
 * Handles taps on the playground's two task views and turns each one into game feedback. Single
 * and double taps both go to handleTap, which asks the current StageData to classify the tap point
 * and then runs animations, sound, vibration, analytics and ad preloading for that result. A found
 * spot also launches a particle burst from the tap toward the next slot of the find-progress view,
 * and the burst's timer later runs StageFinishAction. Most of the state read and written here
 * lives on the fragment, so taps must only arrive after it has set up its stage model, task views
 * and sound player.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.fragment.app.FragmentManager;

import com.norsalix.art.activity.MainActivity;
import com.norsalix.art.model.StageData;
import com.norsalix.art.model.StageInfo;
import com.norsalix.art.view.PlaygroundFindProgressView;
import com.norsalix.art.view.PlaygroundTaskView;

import java.util.Iterator;
import java.util.Objects;

public final class PlaygroundTouchHandler implements PlaygroundTaskView.TaskViewTouchListener {
    /**
     * The fragment provides all game state; context is used for the preferences and vibration, and
     * activity for the restart interstitial.
     */
    public final PlaygroundFragment fragment;
    public final FragmentActivity context;
    public final MainActivity activity;

    public PlaygroundTouchHandler(PlaygroundFragment fragment, FragmentActivity context, MainActivity activity) {
        this.fragment = fragment;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public boolean onSingleTap(View view, PointF point) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(point, "point");
        handleTap(view, point);
        return true;
    }

    @Override
    public boolean onDoubleTap(View view, PointF point) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(point, "point");
        handleTap(view, point);
        return true;
    }

    @Override
    public void onLongPress2(View view, PointF point) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(point, "point");
    }

    /**
     * Classifies the tap through StageData.onTap: 1 is a found spot, 2 runs the wrong animation on
     * both views without a point, and 3 is a miss with full feedback. A result of 0 (no stage
     * data) or any other value does nothing further. Whenever the guard passes, the idle timer is
     * reset at the end.
     */
    public final void handleTap(View view, PointF point) {
        int result;
        // Nothing happens, not even the idle timer reset, until the stage model exists and both
        // task views show an image.
        if (fragment.stageModel != null && PlaygroundFragment.bothTaskViewsHaveImage(fragment)) {
            // Any tutorial progress above zero is passed as true; for example, tutorialProgress 2
            // gives true and 0 gives false.
            boolean tutorialProgress = fragment.tutorialProgress > 0;
            StageViewModel stageViewModel = fragment.stageModel;

            if (stageViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stageModel");
                throw null;
            }

            Intrinsics.checkNotNullParameter(point, "point");
            StageData data = (StageData) stageViewModel.getStageData().getValue();
            // Stage data that has not been published yet counts as result 0 and skips every branch
            // below.
            if (data == null) {
                result = 0;
            } else {
                result = data.onTap(point, tutorialProgress);
            }

            if (result != 1) {
                if (result != 2) {
                    // Result 3 is a missed tap.
                    if (result == 3) {
                        PlaygroundTaskView pv3 = fragment.taskView1;
                        if (pv3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("taskView1");
                            throw null;
                        }

                        PlaygroundTaskView pv;
                        PlaygroundTaskView pv2;
                        // The tapped view gets the wrong animation at the tap point and the other
                        // view gets it without a point; a tap on taskView2 gives taskView1 null
                        // and taskView2 the point.
                        if (!Intrinsics.areEqual(view, pv3)) {
                            pv = fragment.taskView1;
                            if (pv == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("taskView1");
                                throw null;
                            }
                            pv.startWrongAnimation(null);
                            pv2 = fragment.taskView2;
                            if (pv2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("taskView2");
                                throw null;
                            }
                            pv2.startWrongAnimation(point);

                        } else {

                            pv = fragment.taskView1;
                            if (pv == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("taskView1");
                                throw null;
                            }
                            pv.startWrongAnimation(point);
                            pv2 = fragment.taskView2;
                            if (pv2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("taskView2");
                                throw null;
                            }
                            pv2.startWrongAnimation(null);
                        }

                        // With a reward ad ready, a running game posts a CountdownTickRunnable
                        // after 200 ms and the miss counter is left unchanged.
                        if (fragment.isRewardAdReady()) {
                            PlaygroundViewModel playgroundViewModel = fragment.playgroundModel;
                            if (playgroundViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("playgroundModel");
                                throw null;
                            }

                            if (playgroundViewModel.isGameRunning()) {
                                PlaygroundFragment playgroundFragment = fragment;
                                playgroundFragment.mainHandler.postDelayed(new CountdownTickRunnable(playgroundFragment), 200L);
                            }
                        } else {
                            // Without a ready reward ad, misses are counted up to 3. Starting from
                            // 0, the third miss sets jigsawIndex to 3 and shows the continue
                            // dialog. Later misses leave it at 3, so the dialog does not show
                            // again until a found spot resets the counter to 0.
                            int jigsawIndex = fragment.jigsawIndex;
                            if (jigsawIndex < 3) {
                                fragment.jigsawIndex = jigsawIndex + 1;

                                FragmentActivity act = fragment.getActivity();
                                if (act != null && fragment.jigsawIndex >= 3) {
                                    // The host activity must be a MainActivity, because it is cast
                                    // without a check.
                                    MainActivity mainActivity = (MainActivity) act;
                                    int stage = fragment.stageNumber;
                                    ContinueRewardDialog warningDialog = new ContinueRewardDialog();
                                    Bundle bundle = new Bundle();

                                    // The dialog receives the stage number under EXTRA_STAGE and a
                                    // RestartWarningListener bound to this fragment and activity,
                                    // and is shown with the tag "warning".
                                    bundle.putInt("EXTRA_STAGE", stage);
                                    warningDialog.setArguments(bundle);
                                    warningDialog.listener = new RestartWarningListener(fragment, act, mainActivity);
                                    FragmentManager fm = mainActivity.getSupportFragmentManager();
                                    Intrinsics.checkNotNullExpressionValue(fm, "parentActivity.supportFragmentManager");
                                    warningDialog.show(fm, "warning");

                                    // Preloads the restart interstitial while the dialog is shown,
                                    // but only when one is not already ready.
                                    if (!mainActivity.isAdReady("restart")) {
                                        mainActivity.loadInterstitial("restart");
                                        Analytics.AnalyticsLoggerHolder.logEventDefault(Analytics.holder, "Inter_RestartGame_Request", null, 2);
                                    }
                                }
                            }
                        }

                        // Sound and vibration are separate settings: the fragment's soundEnabled
                        // flag and a stored preference.
                        if (fragment.soundEnabled) {

                            GameSoundPlayer gameSoundPlayer = fragment.gameSoundPlayer;
                            if (gameSoundPlayer == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("gameSoundPlayer");
                                throw null;
                            }

                            // Misses play the "wrong" sound; found spots play "find" further down.
                            gameSoundPlayer.playSound("wrong");
                        }

                        Context context = this.context;
                        Intrinsics.checkNotNullParameter(context, "context");
                        Intrinsics.checkNotNullParameter("PREF_KEY_SETTINGS_VIBRATION", "key");

                        // Vibration counts as on when the preference key has never been written.
                        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
                        Intrinsics.checkNotNullExpressionValue(prefs, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
                        if (prefs.getBoolean("PREF_KEY_SETTINGS_VIBRATION", true)) {
                            // Runs the vibration on a background scheduler and delivers the result on the main thread
                            FragmentActivity vibrateContext = this.context;
                            Intrinsics.checkNotNullParameter(vibrateContext, "context");
                            // VibrateTask is wrapped as a callable source that runs on the
                            // background scheduler; its result is delivered on the main thread to
                            // an observer that ignores it.
                            VibrateTask vibrateTask = new VibrateTask(vibrateContext);
                            CallableSource source = new CallableSource(vibrateTask);
                            TaskScheduler scheduler = SchedulerPool.background;
                            Objects.requireNonNull(scheduler, "scheduler is null");
                            TaskScheduler mainScheduler = MainThreadSchedulers.mainThread();
                            IgnoringObserver observer = new IgnoringObserver();
                            try {
                                DeliverOnObserver deliverOnObserver = new DeliverOnObserver(observer, mainScheduler);
                                try {
                                    SubscribeOnTask subscribeOnTask = new SubscribeOnTask(deliverOnObserver, source);
                                    // onSubscribe receives the task before it is scheduled, so the
                                    // downstream side has a handle from the start; the scheduler's
                                    // handle is then passed to HandleSlots.replace together with
                                    // the task's slot.
                                    deliverOnObserver.onSubscribe(subscribeOnTask);
                                    TaskHandle handle = scheduler.scheduleDirect(subscribeOnTask);
                                    HandleSlots.replace(subscribeOnTask.task, handle);
                                } catch (NullPointerException e1) {
                                    throw e1;
                                } catch (Throwable e1) {
                                    AppInfoUtils.throwIfFatal(e1);
                                    AppInfoUtils.reportError(e1);
                                    NullPointerException e2 = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                                    e2.initCause(e1);
                                    throw e2;
                                }
                            } catch (NullPointerException e1) {
                                throw e1;
                            } catch (Throwable e1) {
                                AppInfoUtils.throwIfFatal(e1);
                                AppInfoUtils.reportError(e1);
                                NullPointerException e2 = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                                e2.initCause(e1);
                                throw e2;
                            }
                        }

                        Analytics.AnalyticsLoggerHolder analyticsHolder = Analytics.holder;
                        Bundle analyticsBundle = new Bundle();
                        StageInfo stageInfo = fragment.guideStage;

                        String levelKey;
                        // level_key falls back to an empty string when there is no guide stage or
                        // the stage has no id.
                        if (stageInfo == null || (levelKey = stageInfo.getId()) == null) {
                            levelKey = "";
                        }
                        analyticsBundle.putString("level_key", levelKey);
                        // Logged on every miss, whether or not a reward ad was ready.
                        analyticsHolder.logEvent("GameActivity_ClickError_onCreate", analyticsBundle);

                        // Also on every miss, requests the restart interstitial through this
                        // handler's MainActivity when it is not ready. It logs the restart request
                        // event and a generic InterAd_Request event with type "restart".
                        if (!this.activity.isAdReady("restart")) {
                            this.activity.loadInterstitial("restart");
                            Analytics.AnalyticsLoggerHolder.logEventDefault(analyticsHolder, "Inter_RestartGame_Request", null, 2);
                            Bundle typeBundle = new Bundle();
                            typeBundle.putString("type", "restart");
                            analyticsHolder.logEvent("InterAd_Request", typeBundle);
                        }
                    }
                } else {
                    // Result 2 runs the wrong animation on both views without a point; no sound,
                    // vibration, counting or analytics follow.
                    PlaygroundTaskView pv4 = fragment.taskView1;
                    if (pv4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("taskView1");
                        throw null;
                    }
                    pv4.startWrongAnimation(null);
                    PlaygroundTaskView pv5 = fragment.taskView2;
                    if (pv5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("taskView2");
                        throw null;
                    }
                    pv5.startWrongAnimation(null);
                }
            } else {

                // Result 1 is a found spot. Resetting jigsawIndex restarts the miss count, so the
                // continue dialog can appear again after three more misses.
                fragment.jigsawIndex = 0;
                PlaygroundTaskView pv6 = fragment.taskView1;
                if (pv6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("taskView1");
                    throw null;
                }
                // Both views run the wrong animation without a point, the same call used for
                // result 2.
                pv6.startWrongAnimation(null);
                PlaygroundTaskView pv7 = fragment.taskView2;
                if (pv7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("taskView2");
                    throw null;
                }
                pv7.startWrongAnimation(null);

                if (fragment.soundEnabled) {

                    GameSoundPlayer gameSoundPlayer = fragment.gameSoundPlayer;
                    if (gameSoundPlayer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("gameSoundPlayer");
                        throw null;
                    }

                    gameSoundPlayer.playSound("find");
                }

                // The finish action is only handed to the burst timer below, so it runs only when
                // the activity is present and the progress view has a nonzero max.
                StageFinishAction stageFinishAction = new StageFinishAction(fragment);
                FragmentActivity act = fragment.getActivity();
                if (act != null) {
                    // The tapped view must be a PlaygroundTaskView for this cast to succeed.
                    PlaygroundTaskView taskView = (PlaygroundTaskView) view;
                    // The burst starts at the tap converted to view coordinates plus the view's
                    // position in the window. A null conversion falls back to the view's top-left
                    // corner. For example, a view at (20, 300) with coord (50, 40) starts at (70,
                    // 340).
                    PointF coord = taskView.sourceToViewCoord(point);

                    int[] location = new int[2];
                    location[0] = 0;
                    location[1] = 0;
                    view.getLocationInWindow(location);

                    float startX = location[0] + (coord == null ? 0.0F : coord.x);
                    float startY = location[1] + (coord == null ? 0.0F : coord.y);
                    PlaygroundFindProgressView progView = fragment.findProgressView;
                    if (progView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("findProgressView");
                        throw null;
                    }

                    // A max of zero skips the burst, which also keeps zero out of the divisor
                    // below.
                    if (progView.getMax() != 0) {
                        ViewGroup viewGroup = fragment.findProgressView;
                        if (viewGroup == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("findProgressView");
                            throw null;
                        }

                        float endX = viewGroup.getX();
                        ViewGroup viewGroup2 = fragment.findProgressView;
                        if (viewGroup2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("findProgressView");
                            throw null;
                        }
                        float endXOffset = viewGroup2.getWidth();

                        PlaygroundFindProgressView findProgressView = fragment.findProgressView;
                        if (findProgressView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("findProgressView");
                            throw null;
                        }

                        // Target x is the centre of the next progress slot; with progress 2, max
                        // 5, width 500 and x 40 it is (2.5 * 500) / 5 + 40 = 290.
                        float targetX = ((findProgressView.getProgress() + 0.5F) * endXOffset)
                                / (float) findProgressView.getMax() + endX;

                        ViewGroup pfv = fragment.findProgressView;
                        if (pfv == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("findProgressView");
                            throw null;
                        }

                        // Target y is the view's vertical centre; getHeight() / 2 is integer
                        // division, so a height of 51 adds 25.
                        float targetYOffset = pfv.getY()
                                + pfv.getHeight() / 2;

                        // The running burst is cancelled before it is replaced, so it stops before
                        // the new one is stored on the fragment.
                        fragment.burstEffect.cancel();
                        BurstEffect newEffect = new BurstEffect();
                        fragment.burstEffect = newEffect;

                        PointF vStart = new PointF(startX, startY);
                        PointF vEnd = new PointF(targetX, targetYOffset);
                        Intrinsics.checkNotNullParameter(act, "activity");
                        Intrinsics.checkNotNullParameter(vStart, "start");
                        Intrinsics.checkNotNullParameter(vEnd, "end");

                        // Resets the new effect before any emitters are added: it cancels, drops
                        // old particles, sets both endpoints and marks the effect unfinished.
                        newEffect.cancel();
                        newEffect.clearParticles();
                        newEffect.start = vStart;
                        newEffect.end = vEnd;
                        newEffect.finished = false;
                        // Adds one emitter for each entry in burstColors, each built with 8000,
                        // that color and a duration of 1000.
                        Iterator<Integer> colorIterator = BurstEffect.burstColors.iterator();

                        while (colorIterator.hasNext()) {
                            int colorInt = colorIterator.next();
                            ParticleEmitter burstItem = new ParticleEmitter(act, 8000, colorInt, 1000L);
                            float size = burstItem.size;
                            burstItem.scales.add(new ParticleSpeedInitializer(size * 0.0F, size * 0.06F, 0, 360));
                            AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
                            long duration = burstItem.duration;
                            // Alpha goes from 255 to 0 with acceleration over the last 300 of the
                            // duration, for example 700 to 1000 when the duration is 1000. A
                            // linear 255-to-0 alpha and a 1.0-to-0.2 scale also cover 0 to 1000.
                            burstItem.animators.add(new ParticleAlphaModifier(255, 0, duration - 300L, duration, accelerateInterpolator));
                            ParticleScaleModifier scaleModifier = new ParticleScaleModifier(1.0F, 0.2F, 0L, 1000L);
                            burstItem.animators.add(scaleModifier);
                            ParticleAlphaModifier fadeModifier = new ParticleAlphaModifier(255, 0, 0L, 1000L, new LinearInterpolator());
                            burstItem.animators.add(fadeModifier);
                            newEffect.bursts.add(burstItem);
                        }

                        // effect is the burst just stored; cancelling it first ensures no earlier
                        // timer is left running when the new one is made.
                        BurstEffect effect = fragment.burstEffect;
                        Objects.requireNonNull(effect);
                        Intrinsics.checkNotNullParameter(stageFinishAction, "callback");
                        effect.cancel();
                        SharedRef sharedRef = new SharedRef();
                        PointF effectStart = effect.start;
                        Float startXValue;
                        if (effectStart == null) {
                            startXValue = null;
                        } else {
                            startXValue = effectStart.x;
                        }

                        // The timer starts only when both start and end have coordinates; both
                        // were set just above.
                        if (startXValue != null) {
                            float sx = startXValue;
                            PointF effectStart2 = effect.start;
                            Float startYValue;
                            if (effectStart2 == null) {
                                startYValue = null;
                            } else {
                                startYValue = effectStart2.y;
                            }

                            if (startYValue != null) {
                                float sy = startYValue;
                                PointF effectEnd = effect.end;
                                Float endXValue;
                                if (effectEnd == null) {
                                    endXValue = null;
                                } else {
                                    endXValue = effectEnd.x;
                                }
                                if (endXValue != null) {
                                    float ex = endXValue;
                                    PointF effectEnd2 = effect.end;
                                    Float endYValue;
                                    if (effectEnd2 == null) {
                                        endYValue = null;
                                    } else {
                                        endYValue = effectEnd2.y;
                                    }
                                    if (endYValue != null) {
                                        float ey = endYValue;
                                        // The timer length is the AppInfoUtils.distance value
                                        // between the endpoints divided by 3 and truncated, so 301
                                        // gives 100. The timer gets the endpoints, a new SharedRef
                                        // and the finish action as its callback, and it is stored
                                        // on effect.timer before it starts.
                                        long total = (long) (AppInfoUtils.distance(sx, sy, ex, ey) / 3);
                                        (effect.timer = new BurstCountDownTimer(effect, sharedRef, stageFinishAction, total, sx, ex, sy, ey)).start();
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Runs after every classified tap, including result 0.
            fragment.resetIdleTimer();
        }
    }
}
