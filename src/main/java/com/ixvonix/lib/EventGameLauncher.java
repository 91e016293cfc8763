/*
 * Kotlin no-argument function object that, when invoked, opens the event game screen in the given
 * MainActivity. It replaces the content container with a new PlaygroundFragment whose arguments
 * hold the event game type, the item id, the jigsaw and element positions, the difficulty value
 * and the restart flag. The change uses slide and fade animations and goes on the back stack under
 * the name "event", so back navigation returns to the earlier screen.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentTransaction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.grid.event.model.ItemDifficulty;
import com.norsalix.art.activity.MainActivity;
import com.norsalix.art.model.GameType;

public final class EventGameLauncher extends Lambda implements Function0 {
    public final MainActivity activity;
    public final String id;
    public final int elementPosition;
    public final int jigsawPosition;
    public final ItemDifficulty difficulty;
    public final boolean restart;

    @Override
    public Object invoke() {
        final FragmentManager fm = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fm, "supportFragmentManager");
        FragmentTransaction transaction = fm.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
        // The zero argument means the pop-enter transition has no animation.
        transaction.setCustomAnimations(com.free.finddifference.spot.differences.game.R.anim.slide_in_from_right,
                com.free.finddifference.spot.differences.game.R.anim.fade_out, 0,
                com.free.finddifference.spot.differences.game.R.anim.slide_out_to_right);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(difficulty, "difficulty");
        Fragment fragment = new PlaygroundFragment();
        Bundle bundle = new Bundle();
        // The game type is stored as its enum ordinal, so reordering the GameType constants
        // changes what a stored value means.
        bundle.putInt("KEY_GAME_TYPE", GameType.EVENT.ordinal());
        bundle.putString("KEY_ID", id);
        bundle.putInt("KEY_JIGSAW_POSITION", this.jigsawPosition);
        bundle.putInt("KEY_JIGSAW_ELEMENT_POSITION", this.elementPosition);
        bundle.putInt("KEY_DIFFICULTY", difficulty.getValue());
        bundle.putBoolean("KEY_RESTART", this.restart);
        fragment.setArguments(bundle);
        transaction.replace(com.applovin.sdk.R.id.content, fragment);
        transaction.addToBackStack("event");
        transaction.commit();
        return Unit.INSTANCE;
    }

    public EventGameLauncher(MainActivity activity, String id,
                             int groupPos, int childPos,
                             ItemDifficulty difficulty, boolean restart) {
        // Arity 0 matches the no-argument invoke of Function0.
        super(0);
        this.activity = activity;
        this.id = id;
        // The mapping crosses names: groupPos becomes jigsawPosition and childPos becomes
        // elementPosition.
        this.jigsawPosition = groupPos;
        this.elementPosition = childPos;
        this.difficulty = difficulty;
        this.restart = restart;
    }
}
