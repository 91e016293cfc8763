package com.ixvonix.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.free.finddifference.spot.differences.game.R;
import com.grid.event.model.Event;
import com.grid.event.model.Jigsaw;
import com.grid.event.view.JigsawView;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * One page per jigsaw of the event, each a JigsawView showing the element progress from
 * EventManager. A tap on an unfinished element is handed to onItemClick.
 */
public final class EventPagerAdapter extends RecyclerView.Adapter<EventPagerAdapter.JigsawViewHolder> {
    public final Context context;
    public final Function1<? super JigsawView, Unit> onItemClick;
    public Event event;

    public EventPagerAdapter(Context context, Function1<? super JigsawView, Unit> onItemClick) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        this.context = context;
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        Event event = this.event;
        return event == null ? 0 : event.getJigsawList().size();
    }

    @Override
    public JigsawViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_event_page, parent, false);
        return new JigsawViewHolder(view);
    }

    @Override
    public void onBindViewHolder(JigsawViewHolder holder, int position) {
        final JigsawView jigsawView = holder.jigsawView;
        Jigsaw jigsaw = this.event.getJigsawList().get(position);
        List<Pair<Triple<String, Integer, Integer>, Float>> progress = EventManager.INSTANCE.pendingRewards.getValue();
        jigsawView.setIdPositionProgressList(progress != null ? progress : CollectionsKt.emptyList());
        jigsawView.bind(this.event, jigsaw);
        // Loads the jigsaw's puzzle levels (and their stages), which the playground reads when a
        // piece is started.
        StageRepository.getPuzzleList(jigsaw.getKey());
        jigsawView.setListener(position1 -> {
            int column = jigsawView.getJigsaw().getJigsawColumn();
            // Finished elements are not played again.
            if (jigsawView.getProgressAt(position1 / column, position1 % column) < 100.0f) {
                onItemClick.invoke(jigsawView);
            }
        });
        jigsawView.invalidate();
    }

    public static final class JigsawViewHolder extends RecyclerView.ViewHolder {
        public final JigsawView jigsawView;

        public JigsawViewHolder(View itemView) {
            super(itemView);
            this.jigsawView = itemView.findViewById(R.id.jigsaw_view);
        }
    }

    /**
     * Receives taps on a jigsaw element and the reward counts of the current jigsaw.
     */
    public interface ProgressListener {
        void onJigsawProgress(JigsawView jigsawView, int position);

        void updateHintCounts(int hintCount, int shuffleCount, int hammerCount, int coinCount);
    }
}
