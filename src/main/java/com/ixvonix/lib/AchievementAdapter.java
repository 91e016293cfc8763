/*
 * Feeds a RecyclerView with an achievements screen made of a header row, one row per Achievement,
 * and a footer row. getItemViewType maps each adapter position to one of five view types, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills only the achievement
 * rows, shifting the position by one to skip the header. Every row is measured against the one
 * shared completedCount, so the progress text, bar, claim button state and grayscale icon all come
 * from comparing that count with the row's targetCount. Clicks go to the AchievementListener that
 * was held when each holder was created.
 */
package com.ixvonix.lib;

import kotlin.math.MathKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.free.finddifference.spot.differences.game.R;

import java.util.List;

public final class AchievementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only to get the LayoutInflater for new rows.
     */
    public final Context context;
    /**
     * Raw list whose elements are cast to Achievement on bind. It starts empty, so getItemCount
     * returns 2 before any data arrives.
     */
    public List achievements;
    /**
     * One progress count shared by all rows. Each row compares it with its own targetCount; no row
     * keeps a count of its own.
     */
    public int completedCount;
    /**
     * Read in onCreateViewHolder and handed to each new holder, so it must be set before rows are
     * created. Holders created earlier keep the value they got at that time.
     */
    public AchievementListener listener;


    public AchievementAdapter(Context context) {
        super();


        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Kotlin's shared empty list keeps size() valid until the caller supplies real data.
        achievements = EmptyList.INSTANCE;
    }

    @Override
    public int getItemCount() {
        // Two extra positions hold the header at 0 and the footer at the end. Example: 5
        // achievements give 7 items.
        return achievements.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The header gets type 0, the footer 4, the first achievement 1 (top), the last
        // achievement 3 (bottom) and any other achievement 2 (middle). Example with 5
        // achievements: 0 header, 1 top, 2 to 4 middle, 5 bottom, 6 footer.
        if (position == 0) {
            return 0;
        }
        // The footer test comes before the top test. With an empty list, position 1 is also the
        // last position, so it becomes a footer and not an achievement row.
        if (position == getItemCount() - 1) {
            return 4;
        }
        // Checked before the bottom test. With a single achievement (3 items), position 1 is both
        // first and second-to-last, and it becomes a top row.
        if (position == 1) {
            return 1;
        }
        return position == getItemCount() - 2 ? 3 : 2;
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder viewHolder,
            int position
    ) {
        Intrinsics.checkNotNullParameter(
                viewHolder,
                "holder"
        );
        // Header and footer holders need no binding.
        if (viewHolder instanceof AchievementViewHolder) {
            // Position minus one skips the header row. Only positions 1 to size map to
            // AchievementViewHolder types, so the index stays within the list.
            Achievement achievement = (Achievement)
                    achievements.get(position - 1);

            AchievementViewHolder holder =
                    (AchievementViewHolder) viewHolder;
            int complete = completedCount;

            Intrinsics.checkNotNullParameter(achievement, "achievement");

            // Stored on the holder, which is the object the button's click listener was built
            // with, so a recycled holder refers to the achievement it currently shows.
            holder.achievement = achievement;
            holder.iconView.setImageResource(achievement.iconRes);
            holder.levelText.setText(holder.itemView.getContext().getString(achievement.titleRes));
            AppCompatTextView appCompatTextView = holder.completeText;

            StringBuilder sb = new StringBuilder();

            // The shown count is capped at the target. Example: 12 completed with a target of 10
            // shows "10/10".
            int min = complete <= achievement.targetCount ? complete :
                    achievement.targetCount;
            sb.append(min);
            sb.append('/');
            sb.append(achievement.targetCount);
            appCompatTextView.setText(sb.toString());
            // The button is enabled only for an unclaimed achievement whose target has been
            // reached.
            holder.buttonLayout.setEnabled(!achievement.claimed && complete >= achievement.targetCount);

            holder.rewardCountText.setText("+" + achievement.rewardCoins
            );
            holder.claimedIcon.setVisibility(achievement.claimed ? View.VISIBLE : View.GONE);

            // Float division gives the fill ratio, which exceeds 1 once the count passes the
            // target. Example: 2 of 100 gives 0.02, so progress is 2 and the median drawable is
            // chosen below.
            float completePercent = (float) complete / achievement.targetCount;
            holder.progressBar.setProgress(MathKt.roundToInt(completePercent * 100.0f));
            // At or below 1.5% the progress uses the small drawable, and at or below 3% the median
            // one. Above that the row's original drawable is used.
            if (completePercent <= 0.015d) {
                holder.progressBar.setProgressDrawable(
                        holder.itemView.getContext().getResources().getDrawable(
                                R.drawable.level_progressbar_small,
                                null));
            } else if (completePercent <= 0.03d) {
                holder.progressBar.setProgressDrawable(
                        holder.itemView.getContext().getResources().getDrawable(
                                R.drawable.level_progressbar_median,
                                null));
            } else {
                // Holders are recycled, so the drawable captured at creation has to be put back.
                // Without this, a row that once got the small or median drawable would keep it.
                holder.progressBar.setProgressDrawable(holder.normalProgressDrawable);
            }
            // Below full completion, saturation 0 turns both the icon and its shadow grayscale.
            if (completePercent < 1.0f) {
                AppCompatImageView iconView = holder.iconView;
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.setSaturation(0.0f);
                iconView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                AppCompatImageView shadowView = holder.shadowView;
                ColorMatrix colorMatrix2 = new ColorMatrix();
                colorMatrix2.setSaturation(0.0f);
                shadowView.setColorFilter(new ColorMatrixColorFilter(colorMatrix2));
            } else {
                // Clearing is required because a recycled holder may still carry the grayscale
                // filter from an earlier row.
                holder.iconView.clearColorFilter();
                holder.shadowView.clearColorFilter();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (i == 0) {
            View inflate = LayoutInflater.from(context).inflate(
                    R.layout.layout_achievement_item_header,
                    parent,
                    false);
            Intrinsics.checkNotNullExpressionValue(inflate,
                    "from(context).inflate(R.layout.layout_achievement_item_header, parent, false)");
            // Only the header and achievement holders receive the listener; the footer holder
            // takes none.
            return new HeaderViewHolder(
                    inflate, listener);
        }
        if (i == 1) {
            View inflate2 = LayoutInflater.from(context).inflate(
                    R.layout.layout_achievement_item_top,
                    parent, false
            );
            Intrinsics.checkNotNullExpressionValue(inflate2,
                    "from(context).inflate(R.layout.layout_achievement_item_top, parent, false)");
            return new AchievementViewHolder(
                    inflate2, listener);
        }
        if (i == 3) {
            View inflate3 = LayoutInflater.from(context).inflate(
                    R.layout.layout_achievement_item_bottom,
                    parent, false
            );
            Intrinsics.checkNotNullExpressionValue(inflate3,
                    "from(context).inflate(R.layout.layout_achievement_item_bottom, parent, false)");
            return new AchievementViewHolder(
                    inflate3, listener);
        }
        if (i == 4) {
            View inflate4 = LayoutInflater.from(context).inflate(
                    R.layout.layout_achievement_item_footer,
                    parent,
                    false
            );
            Intrinsics.checkNotNullExpressionValue(inflate4,
                    "from(context).inflate(R.layout.layout_achievement_item_footer, parent, false)");
            return new FooterViewHolder(
                    inflate4
            );
        }
        // Type 2, and any value not handled above, falls through to the middle layout.
        View inflate5 = LayoutInflater.from(context).inflate(
                R.layout.layout_achievement_item_middle,
                parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate5,
                "from(context).inflate(R.layout.layout_achievement_item_middle, parent, false)");
        return new AchievementViewHolder(
                inflate5, listener);
    }

    /**
     * Binds the views shared by the top, middle and bottom achievement layouts. All three layouts
     * must contain every id looked up here, because a missing one makes its not-null check throw.
     */
    public static final class AchievementViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView iconView;

        public final AppCompatImageView shadowView;


        public final AppCompatTextView levelText;

        public final AppCompatTextView completeText;

        public final ProgressBar progressBar;

        /**
         * Captured before any bind replaces it, so onBindViewHolder can restore it for rows above
         * 3%.
         */
        private final Drawable normalProgressDrawable;

        public final ConstraintLayout buttonLayout;


        public final AppCompatTextView rewardCountText;

        public final AppCompatImageView claimedIcon;

        /**
         * Replaced on every bind; null until the first bind.
         */
        public Achievement achievement;

        public AchievementViewHolder(
                View view,
                final AchievementListener listener
        ) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View v4 = view.findViewById(R.id.iv_achievement);

            Intrinsics.checkNotNullExpressionValue(v4, "itemView.findViewById(R.id.iv_achievement)");
            iconView = (AppCompatImageView) v4;
            View findViewById = view.findViewById(R.id.iv_shadow);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.iv_shadow)");
            shadowView = (AppCompatImageView) findViewById;

            View v3 = view.findViewById(R.id.tv_level);
            Intrinsics.checkNotNullExpressionValue(v3, "itemView.findViewById(R.id.tv_level)");
            levelText = (AppCompatTextView) v3;
            View findViewById2 = view.findViewById(R.id.tv_complete);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.tv_complete)");
            completeText = (AppCompatTextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.finished_level);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.finished_level)");
            progressBar = (ProgressBar) findViewById3;
            normalProgressDrawable = progressBar.getProgressDrawable();
            View v2 = view.findViewById(R.id.cl_button);
            Intrinsics.checkNotNullExpressionValue(v2, "itemView.findViewById(R.id.cl_button)");
            buttonLayout = (ConstraintLayout) v2;
            View findViewById4 = view.findViewById(R.id.tv_reward_count);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.tv_reward_count)");
            rewardCountText = (AppCompatTextView) findViewById4;
            View v1 = view.findViewById(R.id.iv_claimed);

            Intrinsics.checkNotNullExpressionValue(v1, "itemView.findViewById(R.id.iv_claimed)");
            claimedIcon = (AppCompatImageView) v1;




            // The claim button is wired once per holder and reaches the listener through this
            // holder.
            buttonLayout.setOnClickListener(new ForwardingClickListener(
                    this,
                    listener
            ));
        }


    }

    /**
     * Header row whose close icon is wired to the listener given at creation.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView closeIcon;

        public HeaderViewHolder(
                View view,
                final AchievementListener listener
        ) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View contactView = view.findViewById(R.id.iv_close);

            Intrinsics.checkNotNullExpressionValue(contactView, "itemView.findViewById(R.id.iv_close)");
            closeIcon = (AppCompatImageView) contactView;

            closeIcon.setOnClickListener(new CloseClickListener(listener));
        }

    }

    /**
     * Receiver handed to each new header and achievement holder.
     */
    public interface AchievementListener {
        void onClaimClick(Achievement achievement);

        void onCloseClick();


    }

    /**
     * Footer row with no bound views and no listeners.
     */
    public static final class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);

            Intrinsics.checkNotNullParameter(view, "itemView");
        }

    }

}
