/*
 * Shows the daily stages as a vertical list, one row per stage holding two pictures. onViewCreated
 * sets up the RecyclerView and observes the test daily stage provider's stageListLiveData through
 * DailyListObserver, tied to the view's lifecycle. DailyAdapter keeps a list of URL pairs, and
 * DailyViewHolder keeps the row's two ImageViews. Each bind loads the pair's first URL into the
 * first picture and its second URL into the second picture with Glide.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.free.finddifference.spot.differences.game.R;
import com.norsalix.art.FindDifferencesApplication;

import java.lang.ref.WeakReference;
import java.util.List;

public final class DailyTestListFragment extends Fragment {
    public static final int INITIAL_POSITION = 0;
    /**
     * Set in onViewCreated, so it stays null until the fragment's view exists.
     */
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_daily_item_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Without an activity the list gets no layout manager and no observer, so it stays empty.
        if (getActivity() == null) return;

        View listView = view.findViewById(R.id.list);
        Intrinsics.checkNotNullExpressionValue(listView, "view.findViewById(R.id.list)");
        RecyclerView list = (RecyclerView) listView;
        recyclerView = list;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        // vertical orientation, not reversed
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // Observing with the view lifecycle drops the observer when the view is destroyed, so a
        // recreated view does not collect a second observer.
        StageRepository.getTestDailyStageProvider().stageListLiveData.observe(getViewLifecycleOwner(), new DailyListObserver(this));
    }

    public static final class DailyAdapter extends RecyclerView.Adapter {
        /**
         * Held as passed, not copied, and never changed here; first and second are the URLs of one
         * row's two pictures.
         */
        public final List<ValuePair<String, String>> items;

        public DailyAdapter(List<ValuePair<String, String>> daily) {
            Intrinsics.checkNotNullParameter(daily, "daily");
            this.items = daily;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_daily_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(view,
                    "from(parent.context)\n                    .inflate(\n                        R.layout.fragment_daily_item,\n                        parent,\n                        false\n                    )");
            // All rows share one layout, so viewType is not read.
            return new DailyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            DailyViewHolder viewHolder = (DailyViewHolder) holder;
            String imageUrl1 = items.get(position).first;
            String imageUrl2 = items.get(position).second;

            // A row whose pair has a null URL throws here, before any image starts loading.
            Intrinsics.checkNotNullParameter(imageUrl1, "url1");
            Intrinsics.checkNotNullParameter(imageUrl2, "url2");

            // Prefer the held context, then the current activity, then the application.
            WeakReference<Context> contextRef = ContextHolder.contextRef;
            // The holder may have no reference yet, or one whose context has been cleared; both
            // cases fall through to the next source.
            Context context = contextRef == null ? null : contextRef.get();
            if (context == null) {
                context = AppContextProvider.getContext();
            }
            // The application context is the last fallback, and checkNotNull throws if it is null
            // too.
            if (context == null) {
                context = FindDifferencesApplication.appContext;
                Intrinsics.checkNotNull(context);
            }
            // With an application context the request follows the application's lifecycle rather
            // than a screen's.
            Glide.with(context)
                    .load(imageUrl1)
                    .into(viewHolder.picture1);

            // The context is resolved again for the second picture, so the weak reference may have
            // been cleared between the two loads.
            contextRef = ContextHolder.contextRef;
            context = contextRef == null ? null : contextRef.get();
            if (context == null) {
                context = AppContextProvider.getContext();
            }
            if (context == null) {
                context = FindDifferencesApplication.appContext;
                Intrinsics.checkNotNull(context);
            }
            Glide.with(context)
                    .load(imageUrl2)
                    .into(viewHolder.picture2);
        }
    }

    public static final class DailyViewHolder extends RecyclerView.ViewHolder {

        public final ImageView picture1;
        public final ImageView picture2;

        /**
         * Both pictures are looked up once per row view, so binding does not search the layout
         * again; the casts fail if pic1 or pic2 is not an ImageView.
         */
        public DailyViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View pic1 = itemView.findViewById(R.id.pic1);
            Intrinsics.checkNotNullExpressionValue(pic1, "itemView.findViewById(R.id.pic1)");
            picture1 = (ImageView) pic1;
            View pic2 = itemView.findViewById(R.id.pic2);
            Intrinsics.checkNotNullExpressionValue(pic2, "itemView.findViewById(R.id.pic2)");
            picture2 = (ImageView) pic2;
        }
    }
}
