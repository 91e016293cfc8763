/*
 * Recounts, on every change of the progress list, how many entries belong to the activated event's
 * jigsaws and are finished. It compares that count with the summed element counts of those jigsaws
 * to choose the entrance button's text, color and background. Nothing changes while no event is
 * activated.
 */
package com.ixvonix.lib;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.free.finddifference.spot.differences.game.R;
import com.grid.event.model.Event;
import com.grid.event.model.Jigsaw;
import com.norsalix.art.view.EventEntranceView;

import java.util.HashSet;
import java.util.List;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sets the event entrance's action button from the jigsaw progress list: "completed" once every
 * element of every jigsaw of the activated event is at 100, "play" otherwise. Entries are keyed
 * (jigsaw key, row, column).
 */
public final class EventProgressCallback implements Observer<List<Pair<Triple<String, Integer, Integer>, Float>>> {
    public final Context context;
    public final EventEntranceView entrance;

    public EventProgressCallback(Context context, EventEntranceView eventEntranceView) {
        this.context = context;
        this.entrance = eventEntranceView;
    }

    @Override
    public final void onChanged(List<Pair<Triple<String, Integer, Integer>, Float>> progressList) {
        Context context = this.context;
        EventEntranceView eventEntranceView = this.entrance;
        Intrinsics.checkNotNullParameter(eventEntranceView, "this$0");
        Event event = EventManager.INSTANCE.findActivatedEvent(context);
        if (event == null) {
            return;
        }
        // The keys go into a set so that each progress entry is matched to the event by one
        // lookup; total sums getTotalCount over the jigsaws.
        HashSet<String> keys = new HashSet<>();
        int total = 0;
        for (Jigsaw jigsaw : event.getJigsawList()) {
            keys.add(jigsaw.getKey());
            total += jigsaw.getTotalCount();
        }
        int finished = 0;
        // A null list counts as no finished elements.
        if (progressList != null) {
            for (Pair<Triple<String, Integer, Integer>, Float> item : progressList) {
                Float progress = item.getSecond();
                // Entries with null progress are skipped, and each entry at or above 100 adds one,
                // so duplicate entries for one element would each count.
                if (keys.contains(item.getFirst().getFirst()) && progress != null && progress.floatValue() >= 100.0f) {
                    finished++;
                }
            }
        }
        // total > 0 keeps an event without elements from showing completed. Two jigsaws of 9 and
        // 16 elements give a total of 25: 25 finished entries show completed, 24 show play.
        if (total > 0 && finished >= total) {
            eventEntranceView.actionText.setText(context.getString(R.string.completed));
            eventEntranceView.actionText.setTextColor(ColorResolver.getColor(context, R.color.daily_entrance_complete_text_color));
            // Resource 0 removes the background, so the completed state shows as plain colored
            // text.
            eventEntranceView.actionText.setBackgroundResource(0);
            return;
        }
        eventEntranceView.actionText.setText(context.getString(R.string.play));
        eventEntranceView.actionText.setTextColor(ColorResolver.getColor(context, R.color.daily_entrance_play_text_color));
        eventEntranceView.actionText.setBackgroundResource(R.drawable.bg_main_entrance_button);
    }
}
