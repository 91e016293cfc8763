/*
 * Zero-argument Kotlin lambda that shows the end-of-stage screen for a PlaygroundFragment. The
 * game type's ordinal picks the screen: ordinal 1 opens DailyFinishFragment, ordinal 2 opens
 * EventFinishFragment, and any other ordinal opens FinishFragment. Each path reads the stage index
 * from stageModel and the guide stage id, builds a Bundle of arguments, and replaces the content
 * container in one animated transaction added to the back stack. Nothing happens when the fragment
 * has no activity. A missing stageModel or playgroundModel throws. The result is always Unit.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norsalix.art.activity.fragment.FinishFragment;
import com.norsalix.art.model.GameRecord;
import com.norsalix.art.model.StageInfo;

public final class OpenFinishScreenAction extends Lambda implements Function0 {
    /**
     * Read at invoke time, so the lambda uses the fragment's state when it runs, not when it was
     * created.
     */
    public final PlaygroundFragment presenter;

    public OpenFinishScreenAction(PlaygroundFragment playgroundFragment) {
        // Lambda arity 0, matching Function0.
        super(0);
        this.presenter = playgroundFragment;
    }

    @Override
    public Object invoke() {
        String stageId;
        String guideStageId;
        // Stays empty unless a guide stage with a non-null id is present.
        String stageIdOrEmpty = "";
        // Routing depends on the enum's declaration order, so reordering its constants changes
        // which finish screen opens.
        int ordinal = this.presenter.getGameType().ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                StageInfo stageInfo = null;
                // getActivity is null once the fragment is detached; the lambda then skips the
                // transaction and still returns Unit.
                FragmentActivity hostActivity = this.presenter.getActivity();
                if (hostActivity != null) {
                    StageViewModel stageModel = this.presenter.stageModel;
                    if (stageModel != null) {
                        int stageIndex = stageModel.stageIndex;
                        FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
                        // Animations, in order: enter, exit, pop enter (0 means none), pop exit.
                        FragmentTransaction transaction = fragmentManager.beginTransaction().setCustomAnimations(com.free.finddifference.spot.differences.game.R.anim.slide_in_from_right, com.free.finddifference.spot.differences.game.R.anim.fade_out, 0, com.free.finddifference.spot.differences.game.R.anim.slide_out_to_right);
                        StageInfo guideStage = this.presenter.guideStage;
                        if (guideStage != null) {
                            stageInfo = guideStage;
                        }
                        // stageInfo is non-null only when guideStage is set. Otherwise the id
                        // falls back to an empty string.
                        if (stageInfo == null || (stageId = stageInfo.getId()) == null) {
                            stageId = "";
                        }
                        Intrinsics.checkNotNullParameter(stageId, "stageId");
                        FinishFragment finishFragment = new FinishFragment();
                        Bundle bundle = new Bundle();
                        // The stage index and id are handed to FinishFragment through its
                        // arguments Bundle.
                        bundle.putInt("EXTRA_STAGE", stageIndex);
                        bundle.putString("EXTRA_STAGE_ID", stageId);
                        finishFragment.setArguments(bundle);
                        // Replaces whatever is in the content container with the new screen.
                        transaction.replace(com.applovin.sdk.R.id.content, finishFragment);
                        // An unnamed back-stack entry lets Back undo the replace and play the pop
                        // animations.
                        transaction.addToBackStack((String) null);
                        // commit is asynchronous and throws IllegalStateException if the activity
                        // has already saved its state.
                        transaction.commit();
                    } else {
                        // A null stageModel means the lateinit property was never set. This call
                        // throws UninitializedPropertyAccessException, so the throw null below is
                        // never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("stageModel");
                        throw null;
                    }
                }
            } else {
                PlaygroundFragment playgroundFragment = this.presenter;
                FragmentActivity hostActivity = playgroundFragment.getActivity();
                if (hostActivity != null) {
                    StageViewModel stageModel = this.presenter.stageModel;
                    if (stageModel != null) {
                        int stageIndex = stageModel.stageIndex;
                        StageInfo guideStage = playgroundFragment.guideStage;
                        // With no guide stage or no id, stageIdOrEmpty keeps its empty default.
                        if (!(guideStage == null || (guideStageId = guideStage.getId()) == null)) {
                            stageIdOrEmpty = guideStageId;
                        }
                        FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction().setCustomAnimations(com.free.finddifference.spot.differences.game.R.anim.slide_in_from_right, com.free.finddifference.spot.differences.game.R.anim.fade_out, 0, com.free.finddifference.spot.differences.game.R.anim.slide_out_to_right);
                        PlaygroundViewModel playgroundModel = playgroundFragment.playgroundModel;
                        if (playgroundModel != null) {
                            // playerName is passed on as the game-type info string and parsed
                            // below by GameRecord.Companion.
                            String gameTypeInfo = playgroundModel.playerName;
                            // pendingCount becomes the total stage count shown on the finish
                            // screen.
                            int totalStage = playgroundFragment.pendingCount;
                            // Throws NullPointerException if playerName is null.
                            Intrinsics.checkNotNullParameter(gameTypeInfo, "gameTypeInfo");
                            Intrinsics.checkNotNullParameter(stageIdOrEmpty, "stageId");
                            EventFinishFragment eventFinishFragment = new EventFinishFragment();
                            Bundle bundle = new Bundle();
                            GameRecord.Companion companion = GameRecord.Companion;
                            // The id, jigsaw position and jigsaw element position are all parsed
                            // from the same gameTypeInfo string.
                            bundle.putString("EXTRA_ID", companion.parseEventGameTypeInfoId(gameTypeInfo));
                            bundle.putInt("EXTRA_JIGSAW_POSITION", companion.parseEventGameTypeInfoJigsawPosition(gameTypeInfo));
                            bundle.putInt("EXTRA_JIGSAW_ELEMENT_POSITION", companion.parseEventGameTypeInfoJigsawElementPosition(gameTypeInfo));
                            bundle.putInt("EXTRA_FINISH_STAGE", stageIndex);
                            bundle.putInt("EXTRA_TOTAL_STAGE", totalStage);
                            bundle.putString("EXTRA_STAGE_ID", stageIdOrEmpty);
                            eventFinishFragment.setArguments(bundle);
                            transaction.replace(com.applovin.sdk.R.id.content, eventFinishFragment);
                            transaction.addToBackStack((String) null);
                            transaction.commit();
                        } else {
                            // Same lateinit check as for stageModel, here for playgroundModel.
                            Intrinsics.throwUninitializedPropertyAccessException("playgroundModel");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("stageModel");
                        throw null;
                    }
                }
            }
        } else {
            // Daily path: same steps as the event path, but the arguments are a date instead of an
            // event id.
            PlaygroundFragment playgroundFragment = this.presenter;
            FragmentActivity hostActivity = playgroundFragment.getActivity();
            if (hostActivity != null) {
                StageViewModel stageModel = this.presenter.stageModel;
                if (stageModel != null) {
                    int stageIndex = stageModel.stageIndex;
                    StageInfo guideStage = playgroundFragment.guideStage;
                    if (!(guideStage == null || (guideStageId = guideStage.getId()) == null)) {
                        stageIdOrEmpty = guideStageId;
                    }
                    FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction().setCustomAnimations(com.free.finddifference.spot.differences.game.R.anim.slide_in_from_right, com.free.finddifference.spot.differences.game.R.anim.fade_out, 0, com.free.finddifference.spot.differences.game.R.anim.slide_out_to_right);
                    PlaygroundViewModel playgroundModel = playgroundFragment.playgroundModel;
                    if (playgroundModel != null) {
                        // For daily games the same playerName string carries the date.
                        String gameTypeInfo = playgroundModel.playerName;
                        int totalStage = playgroundFragment.pendingCount;
                        Intrinsics.checkNotNullParameter(gameTypeInfo, "gameTypeInfo");
                        Intrinsics.checkNotNullParameter(stageIdOrEmpty, "stageId");
                        DailyFinishFragment dailyFinishFragment = new DailyFinishFragment();
                        Bundle bundle = new Bundle();
                        GameRecord.Companion companion = GameRecord.Companion;
                        // Year, month and day are parsed separately from gameTypeInfo.
                        bundle.putInt("EXTRA_YEAR", companion.parseDailyGameTypeInfoYear(gameTypeInfo));
                        bundle.putInt("EXTRA_MONTH", companion.parseDailyGameTypeInfoMonth(gameTypeInfo));
                        bundle.putInt("EXTRA_DAY", companion.parseDailyGameTypeInfoDay(gameTypeInfo));
                        bundle.putInt("EXTRA_FINISH_STAGE", stageIndex);
                        bundle.putInt("EXTRA_TOTAL_STAGE", totalStage);
                        bundle.putString("EXTRA_STAGE_ID", stageIdOrEmpty);
                        dailyFinishFragment.setArguments(bundle);
                        transaction.replace(com.applovin.sdk.R.id.content, dailyFinishFragment);
                        transaction.addToBackStack((String) null);
                        transaction.commit();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("playgroundModel");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("stageModel");
                    throw null;
                }
            }
        }
        // Every path, including the detached-fragment case, ends here.
        return Unit.INSTANCE;
    }
}
