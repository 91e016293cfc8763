package com.ixvonix.lib;

import com.free.finddifference.spot.differences.game.R;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter used by the RecyclerView-based tutorial pager.
 * Each item is represented by a {@link TutorialItem} instance that contains
 * a title, a description, and an image resource.
 */
public final class EventTutorialPagerAdapter extends RecyclerView.Adapter {

    /**
     * Context used to inflate layouts.
     */
    public final Context context;

    /**
     * List of items to be shown in the pager.
     */
    public List<TutorialItem> items;

    /**
     * Starts with an empty list, so getItemCount is 0 until items is replaced.
     */
    public EventTutorialPagerAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.items = new ArrayList();
    }

    @Override
    public int getItemCount() {
        // Reads the items field on each call, so reassigning it changes the count at once.
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder must come from onCreateViewHolder. Any other type fails this cast with
        // ClassCastException.
        TutorialViewHolder tutorialViewHolder = (TutorialViewHolder) holder;
        Intrinsics.checkNotNullParameter(tutorialViewHolder, "holder");
        // position must lie within items, or get throws IndexOutOfBoundsException.
        TutorialItem item = this.items.get(position);
        Intrinsics.checkNotNullParameter(item, "data");
        tutorialViewHolder.titleView.setText(item.title);
        tutorialViewHolder.descriptionView.setText(item.description);
        tutorialViewHolder.imageView.setImageResource(item.imageRes);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Every view type uses the same layout, and the viewType argument is ignored.
        int tutorial_pager_item_layout = R.layout.tutorial_pager_item_layout;
        // Passing the parent with attachToRoot false applies the layout's params and leaves
        // attaching to RecyclerView.
        View inflate = LayoutInflater.from(this.context).inflate(tutorial_pager_item_layout, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "itemView");
        return new TutorialViewHolder(inflate);
    }

    /**
     * ViewHolder for a single tutorial item.
     */
    public static final class TutorialViewHolder extends RecyclerView.ViewHolder {
        /**
         * Title text view inside the item layout.
         */
        public final AppCompatTextView titleView;

        /**
         * Description text view inside the item layout.
         */
        public final AppCompatTextView descriptionView;

        /**
         * Image view inside the item layout.
         */
        public final AppCompatImageView imageView;

        public TutorialViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            // The layout must hold these ids with these view types. Otherwise the field is null or
            // the cast throws.
            this.titleView = (AppCompatTextView) view.findViewById(R.id.tv_title);
            this.descriptionView = (AppCompatTextView) view.findViewById(R.id.tv_description);
            this.imageView = (AppCompatImageView) view.findViewById(R.id.iv_image);
        }
    }
}
