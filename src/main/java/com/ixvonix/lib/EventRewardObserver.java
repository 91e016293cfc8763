/*
 * Observes a list of EventAwardInfo. For each award whose eventIdJigsawPosition is not yet in the
 * set of shown ids stored in the "event_misc_prefs" preferences, it adds the id, saves the whole
 * set and shows a reward dialog. It then moves the event fragment's pager and dot progress to the
 * active event's jigsaw position. The stored set is the only state kept between calls, and it
 * stops a dialog from being shown again for the same id.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.grid.event.database.entity.EventAwardInfo;
import com.grid.event.model.Event;
import com.grid.event.view.DotProgressView;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class EventRewardObserver implements Observer
{
    public final FragmentActivity parentActivity;
    public final EventFragment owner;
    
    @Override
    public final void onChanged(final Object o) {
        final FragmentActivity baseActivity = this.parentActivity;
        final EventFragment eventFragment = this.owner;
        final List<EventAwardInfo> awards = (List<EventAwardInfo>)o;
        Intrinsics.checkNotNullParameter(baseActivity, "$parentActivity");
        Intrinsics.checkNotNullParameter(eventFragment, "this$0");
        Intrinsics.checkNotNullParameter(baseActivity, "context");
        Intrinsics.checkNotNullParameter("PREF_KEY_LAST_SHOW_REWARD_DIALOG_EVENT_ID_SET", "key");
        final SharedPreferences sharedPreferences = baseActivity.getApplicationContext().getSharedPreferences("event_misc_prefs", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
        // SharedPreferences does not allow the set it returns to be changed, so the ids are copied
        // into a new HashSet before anything is added.
        final Set<String> stringSet = sharedPreferences.getStringSet("PREF_KEY_LAST_SHOW_REWARD_DIALOG_EVENT_ID_SET", new LinkedHashSet<String>());
        final HashSet<String> shownIds = new HashSet<String>(stringSet);
        Intrinsics.checkNotNullExpressionValue(awards, "it");
        // Each new id shows its own dialog, so two new awards open two dialogs with the same
        // "event_reward" tag. A duplicate id within one list is skipped, because it was added to
        // shownIds the first time.
        for (final EventAwardInfo eventAwardInfo : awards) {
            if (shownIds.contains(eventAwardInfo.eventIdJigsawPosition)) {
                continue;
            }
            shownIds.add(eventAwardInfo.eventIdJigsawPosition);
            Intrinsics.checkNotNullParameter(baseActivity, "context");
            Intrinsics.checkNotNullParameter("PREF_KEY_LAST_SHOW_REWARD_DIALOG_EVENT_ID_SET", "key");
            Intrinsics.checkNotNullParameter(shownIds, "value");
            // The set is saved before the dialog is shown. Below API 26 it is written through
            // PrefsHelper; on newer versions apply() writes it asynchronously.
            if (Build.VERSION.SDK_INT < 26) {
                PrefsHelper.putStringSet(PrefsHelper.forName("event_misc_prefs"), "PREF_KEY_LAST_SHOW_REWARD_DIALOG_EVENT_ID_SET", (Set<String>)shownIds);
            }
            else {
                final SharedPreferences sharedPreferences1 = baseActivity.getApplicationContext().getSharedPreferences("event_misc_prefs", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences1, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
                sharedPreferences1.edit().putStringSet("PREF_KEY_LAST_SHOW_REWARD_DIALOG_EVENT_ID_SET", shownIds).apply();
            }
            final EventRewardDialog rewardDialog = new EventRewardDialog();
            // The dialog cannot be dismissed with back or by tapping outside it, so the user must
            // use the dialog's own controls.
            rewardDialog.setCancelable(false);
            final FragmentManager supportFragmentManager = baseActivity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "parentActivity.supportFragmentManager");
            rewardDialog.show(supportFragmentManager, "event_reward");
        }
        // When no event is active, the pager and progress are left alone.
        final Event activatedEvent = EventManager.INSTANCE.findActivatedEvent(baseActivity);
        if (activatedEvent != null) {
            int position;
            // A negative activated position falls back to the last jigsaw: with 5 jigsaws, the
            // position becomes 4. An empty list would give -1.
            if ((position = activatedEvent.getActivatedJigsawPosition(baseActivity)) < 0) {
                position = activatedEvent.getJigsawList().size() - 1;
            }
            final ViewPager2 eventPager = eventFragment.eventPager;
            // Both fragment views must already be set; reaching them uninitialised throws, so this
            // observer must not fire before the fragment creates them.
            if (eventPager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("eventPager");
                throw null;
            }
            eventPager.setCurrentItem(position, true);
            final DotProgressView dotProgressView = eventFragment.dotProgressView;
            if (dotProgressView != null) {
                // The total shown is the jigsaw count, so position 2 of 5 jigsaws is passed as (2,
                // 5).
                dotProgressView.setProgress(position, activatedEvent.getJigsawList().size());
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("dotProgressView");
                throw null;
            }
        }
    }

    public EventRewardObserver(final FragmentActivity parentActivity, final EventFragment owner) {
        this.parentActivity = parentActivity;
        this.owner = owner;
    }
}
