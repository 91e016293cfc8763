/*
 * Back-button handler for the playground screen: it runs the fragment's onBackPressed, then logs a
 * GameActivity_Back event that carries the stage number both as an int and as a "level_"-prefixed
 * string.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;

public final class GameBackClickListener implements View.OnClickListener {
    public final PlaygroundFragment gameActivity;

    public GameBackClickListener(PlaygroundFragment playgroundFragment) {
        this.gameActivity = playgroundFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlaygroundFragment playgroundFragment = this.gameActivity;
        int i = PlaygroundFragment.ZERO;
        Intrinsics.checkNotNullParameter(playgroundFragment, "this$0");
        playgroundFragment.onBackPressed();
        Analytics.AnalyticsLoggerHolder analyticsLoggerHolder = Analytics.holder;
        Bundle bundle = new Bundle();
        bundle.putInt("stage", playgroundFragment.stageNumber);
        // For stage 7 this stores "level_7" next to the int 7 under "stage".
        bundle.putString("level_num", Intrinsics.stringPlus("level_", playgroundFragment.stageNumber));
        analyticsLoggerHolder.logEvent("GameActivity_Back", bundle);
    }
}
