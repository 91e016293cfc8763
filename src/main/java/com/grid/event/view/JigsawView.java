/*
 * Draws a grid of jigsaw cells over a picture loaded with Glide, and lets the user pick a cell by
 * touch. bind stores the event and jigsaw, derives the cell size from the view size, reloads the
 * picture when its URL changes, and selects the first unfinished cell. onDraw covers every
 * unfinished cell with a tinted background and a lock icon, and adds a progress ring when the cell
 * is partly done, so finished cells show the picture underneath. Cell progress comes from
 * idPositionProgressList, which is matched by event id, jigsaw index and cell index. An endless
 * ValueAnimator pulses the selected cell's lock, and a touch that ends on a cell is reported to
 * OnPositionClickListener as a row-major index.
 */
package com.grid.event.view;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.internal.Lambda;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.grid.event.model.Event;
import com.grid.event.model.ItemDifficulty;
import com.grid.event.model.Jigsaw;
import com.ixvonix.lib.AppInfoUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.core.content.ContextCompat;
import com.free.finddifference.spot.differences.game.R;
import kotlin.collections.EmptyList;
import com.ixvonix.lib.EventManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;
import com.ixvonix.lib.PulseUpdateListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Cells are addressed as (row, column) pairs or as the row-major index column count × row +
 * column. The lazy Paint fields are created on first use in onDraw and then reused on every frame.
 */
public final class JigsawView extends View {
    public static final int TAG;
    public OnPositionClickListener listener;
    /**
     * Null until focusFirstIncomplete finds an unfinished cell or an ACTION_DOWN lands on one;
     * readers treat null as cell (0, 0).
     */
    public Pair<Integer, Integer> selectedPosition;
    /**
     * Set by bind and onSizeChanged as view width divided by column count; it is zero until the
     * view has a size.
     */
    public float cellWidth;
    public float cellHeight;
    /**
     * Stays null until the Glide load for the current imageUrl finishes, and is cleared again on
     * detach.
     */
    public Bitmap sourceBitmap;
    /**
     * Cache for getLockBitmap, built once at the cell size in effect at the first draw and cleared
     * on detach.
     */
    public Bitmap lockBitmap;
    /**
     * Each entry pairs a Triple with a progress percentage. The Triple holds the event id, the
     * jigsaw's index in the event's jigsaw list, and the cell position. A progress of 100 or more
     * means the cell is complete.
     */
    public List<Pair<Triple<String, Integer, Integer>, Float>> idPositionProgressList;
    public Event event;
    public Jigsaw jigsaw;
    /**
     * Each delegate holds a function that builds its Paint on the first getValue call and returns
     * the same Paint after that.
     */
    public final Lazy selectedBgPaint$delegate;
    public final Lazy easyBgPaint$delegate;
    public final Lazy mediumBgPaint$delegate;
    public final Lazy hardBgPaint$delegate;
    public final Lazy selectedLockPaint$delegate;
    public final Lazy easyLockPaint$delegate;
    public final Lazy mediumLockPaint$delegate;
    public final Lazy hardLockPaint$delegate;
    public final Lazy dividerPaint$delegate;
    public final Lazy paint$delegate;
    public final Lazy progressBgPaint$delegate;
    public final Lazy selectedProgressBgPaint$delegate;
    public final Lazy easyProgressFgPaint$delegate;
    public final Lazy mediumProgressFgPaint$delegate;
    public final Lazy hardProgressFgPaint$delegate;
    public final Lazy selectedProgressFgPaint$delegate;
    public String imageUrl;
    /**
     * The selected lock's inset is half of this value; the pulse animator's update listener is the
     * only writer outside the constructor.
     */
    public float mSelectedScaleForPressedItem;
    public final ValueAnimator mPulseAnimator;
    /**
     * Read only by onDraw: when false, no cell gets the selected paints, although selectedPosition
     * is still kept.
     */
    public boolean mPulseEnabled;

    private int getColumn() {
        return this.jigsaw.getJigsawColumn();
    }

    private int getRow() {
        return this.jigsaw.getJigsawRow();
    }

    private Paint getSelectedBgPaint() {
        return (Paint) this.selectedBgPaint$delegate.getValue();
    }

    private Paint getEasyBgPaint() {
        return (Paint) this.easyBgPaint$delegate.getValue();
    }

    private Paint getMediumBgPaint() {
        return (Paint) this.mediumBgPaint$delegate.getValue();
    }

    private Paint getHardBgPaint() {
        return (Paint) this.hardBgPaint$delegate.getValue();
    }

    private Paint getSelectedLockPaint() {
        return (Paint) this.selectedLockPaint$delegate.getValue();
    }

    private Paint getEasyLockPaint() {
        return (Paint) this.easyLockPaint$delegate.getValue();
    }

    private Paint getMediumLockPaint() {
        return (Paint) this.mediumLockPaint$delegate.getValue();
    }

    private Paint getHardLockPaint() {
        return (Paint) this.hardLockPaint$delegate.getValue();
    }

    private Paint getDividerPaint() {
        return (Paint) this.dividerPaint$delegate.getValue();
    }

    private Paint getPaint() {
        return (Paint) this.paint$delegate.getValue();
    }

    private Paint getProgressBgPaint() {
        return (Paint) this.progressBgPaint$delegate.getValue();
    }

    private Paint getSelectedProgressBgPaint() {
        return (Paint) this.selectedProgressBgPaint$delegate.getValue();
    }

    private Paint getEasyProgressFgPaint() {
        return (Paint) this.easyProgressFgPaint$delegate.getValue();
    }

    private Paint getMediumProgressFgPaint() {
        return (Paint) this.mediumProgressFgPaint$delegate.getValue();
    }

    public final List<Pair<Triple<String, Integer, Integer>, Float>> getIdPositionProgressList() {
        return this.idPositionProgressList;
    }

    public final void setIdPositionProgressList(List<Pair<Triple<String, Integer, Integer>, Float>> list) {
        // A null list is rejected here, so the progress loops can iterate the list without a null
        // check.
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.idPositionProgressList = list;
    }

    public final Event getEvent() {
        return this.event;
    }

    public final Jigsaw getJigsaw() {
        return this.jigsaw;
    }

    public final JigsawView.OnPositionClickListener getListener() {
        return this.listener;
    }

    public final void setListener(JigsawView.OnPositionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Compared with getCompleteItemCount in onDraw to decide whether grid lines are still drawn.
     */
    public final int getItemCount() {
        return this.jigsaw.getTotalCount();
    }

    /**
     * Counts progress entries of 100 or more whose event id equals the bound event and whose
     * jigsaw index equals this jigsaw's position in the event's list. Each matching entry counts,
     * so two complete entries for the same cell add 2.
     */
    public final int getCompleteItemCount() {
        Collection<Pair<Triple<String, Integer, Integer>, Float>> completed = new ArrayList<>();
        for (Pair<Triple<String, Integer, Integer>, Float> item : this.idPositionProgressList) {
            // indexOf uses equals and gives -1 when the jigsaw is not in the event's list; then no
            // entry matches and the count is 0.
            if (Intrinsics.areEqual(item.getFirst().getFirst(), this.event.getId())
                    && item.getFirst().getSecond() == this.event.getJigsawList().indexOf(this.jigsaw)
                    && item.getSecond() >= 100.0F) {
                completed.add(item);
            }
        }
        return completed.size();
    }

    private Paint getSelectedProgressFgPaint() {
        return (Paint) this.selectedProgressFgPaint$delegate.getValue();
    }

    private Paint getHardProgressFgPaint() {
        return (Paint) this.hardProgressFgPaint$delegate.getValue();
    }

    // Builds the lock icon bitmap for one cell once and caches it.
    private Bitmap getLockBitmap() {
        // The cache is not tied to the cell size, so a later size change still reuses this bitmap
        // and drawBitmap scales it into the target rectangle.
        Bitmap cached = this.lockBitmap;
        if (cached != null) {
            return cached;
        }

        // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height, so the
        // first call needs a laid-out view with a cell size of at least one pixel.
        Bitmap bitmap = Bitmap.createBitmap((int) this.cellWidth, (int) this.cellHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable drawable = ContextCompat.getDrawable(this.getContext(), R.drawable.ic_lock);
        // A missing drawable returns null without caching, so the next draw tries again and onDraw
        // skips the lock meanwhile.
        if (drawable == null) {
            return null;
        }
        // The icon is a square whose side equals the cell height, centered in the cell. For
        // example, a 200×150 cell gives half = 75 and center (100, 75), so the bounds are 25..175
        // horizontally and 0..150 vertically.
        float half = this.cellHeight * 0.5F;
        int centerX = canvas.getWidth() / 2;
        int centerY = canvas.getHeight() / 2;
        float cx = (float) centerX;
        float cy = (float) centerY;
        drawable.setBounds((int) (cx - half), (int) (cy - half), (int) (cx + half), (int) (cy + half));
        drawable.draw(canvas);
        this.lockBitmap = bitmap;
        return bitmap;
    }

    /**
     * Called once the view has a size, the computed cell size is valid at once. Called earlier,
     * the cell size is 0 and onSizeChanged fills it in when layout gives the view a size.
     */
    public final void bind(Event event, Jigsaw jigsaw) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(jigsaw, "jigsaw");
        this.event = event;
        this.jigsaw = jigsaw;
        this.cellWidth = (float) this.getWidth() / (float) this.getColumn();
        this.cellHeight = (float) this.getHeight() / (float) this.getRow();
        this.invalidate();
        // requestLayout makes onMeasure run again with the new jigsaw's row and column counts.
        this.requestLayout();
        // The picture is reloaded only when the URL differs from the last requested one or no
        // bitmap is held. The bitmap becomes null on detach, so binding after a reattach reloads
        // the same URL.
        if (!Intrinsics.areEqual(this.imageUrl, jigsaw.getImageUrl()) || this.sourceBitmap == null) {
            final String url = jigsaw.getImageUrl();
            this.imageUrl = jigsaw.getImageUrl();
            Glide.with(this).asBitmap().load(url)
                    .override(this.getWidth(), this.getHeight())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            Intrinsics.checkNotNullParameter(resource, "resource");
                            // A load that finishes after a later bind has changed imageUrl is
                            // dropped, so an older picture can never replace the current one.
                            if (!Intrinsics.areEqual(url, JigsawView.this.imageUrl)) {
                                return;
                            }
                            JigsawView.this.sourceBitmap = resource;
                            JigsawView.this.invalidate();
                        }

                        // Nothing is released here; sourceBitmap keeps pointing at the delivered
                        // bitmap, and onDraw skips it once it is recycled.
                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
        }

        // Runs after the fields are updated, so the scan uses the new jigsaw's grid and progress
        // entries.
        this.focusFirstIncomplete();
    }

    // Selects the first cell that is not complete yet and pulses it; stops pulsing when all are complete.
    public final void focusFirstIncomplete() {
        // The scan goes in row-major order, so the earliest unfinished cell wins. For example, in
        // a 3×3 grid where cells 0 and 1 are complete, (0, 2) is selected.
        int rows = this.getRow();
        for (int row = 0; row < rows; row++) {
            int cols = this.getColumn();
            for (int col = 0; col < cols; col++) {
                if (this.getProgressAt(row, col) < 100.0F) {
                    this.selectedPosition = new Pair<>(row, col);
                    this.mPulseAnimator.start();
                    return;
                }
            }
        }

        // When every cell is complete, selectedPosition keeps its old value and only the pulse
        // stops.
        this.mPulseAnimator.cancel();
    }

    /**
     * Returns the progress of the first entry that matches the bound event id, this jigsaw's index
     * in the event's list, and the row-major cell index. For example, with 4 columns, row 1 and
     * column 2 match index 6. A cell with no entry reports 0.
     */
    public final float getProgressAt(int row, int col) {
        Pair<Triple<String, Integer, Integer>, Float> pair = null;
        for (Pair<Triple<String, Integer, Integer>, Float> item : this.idPositionProgressList) {
            if (Intrinsics.areEqual(item.getFirst().getFirst(), this.event.getId())
                    && item.getFirst().getSecond() == this.event.getJigsawList().indexOf(this.jigsaw)
                    && item.getFirst().getThird() == this.getColumn() * row + col) {
                pair = item;
                break;
            }
        }
        Float progress = pair != null ? pair.getSecond() : null;
        // Cells without an entry count as not started: they get a lock but no ring, and can be
        // selected.
        return progress != null ? progress : 0.0F;
    }

    /**
     * With 5 columns and selection (2, 3) this returns 13; with no selection it returns 0.
     */
    public final int getSelectedPosition() {
        Pair<Integer, Integer> pair = this.selectedPosition;
        int rowPosition;
        if (pair != null && pair.getFirst() != null) {
            rowPosition = pair.getFirst();
        } else {
            rowPosition = 0;
        }

        int columnPosition = 0;
        pair = this.selectedPosition;
        if (pair != null && pair.getSecond() != null) {
            columnPosition = pair.getSecond();
        }
        return rowPosition * this.getColumn() + columnPosition;
    }

    /**
     * With no selection this falls back to the difficulty of cell (0, 0), matching
     * getSelectedPosition's fallback to index 0.
     */
    public final ItemDifficulty getSelectedItemDifficulty() {
        Pair<Integer, Integer> pair = this.selectedPosition;
        int rowPosition;
        if (pair != null && pair.getFirst() != null) {
            rowPosition = pair.getFirst();
        } else {
            rowPosition = 0;
        }

        int columnPosition = 0;
        pair = this.selectedPosition;
        if (pair != null && pair.getSecond() != null) {
            columnPosition = pair.getSecond();
        }
        return this.getDifficultyAt(rowPosition, columnPosition);
    }

    /**
     * The jigsaw's key, row and column are passed to the Jigsaw model, which decides the
     * difficulty; onDraw uses only ordinals 0 to 2 of the result.
     */
    public final ItemDifficulty getDifficultyAt(int row, int col) {
        return this.jigsaw.getDifficultyByPosition(this.jigsaw.getKey(), row, col);
    }

    /**
     * The pulse repeats forever, so it must be cancelled when the view leaves the window or it
     * keeps running and holding the view.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.mPulseAnimator.cancel();
        // Dropping both bitmaps forces bind to reload the picture and the next draw to rebuild the
        // lock icon.
        this.sourceBitmap = null;
        this.lockBitmap = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) {
            Bitmap sourceBitmap = this.sourceBitmap;
            // The picture is stretched to the whole view, so it keeps the view's aspect ratio even
            // where Glide delivered another one.
            if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                canvas.drawBitmap(sourceBitmap, null, new Rect(0, 0, this.getWidth(), this.getHeight()), this.getPaint());
            }

            int rows = this.getRow();
            for (int row = 0; row < rows; row++) {
                int cols = this.getColumn();
                for (int col = 0; col < cols; col++) {
                    float progress = this.getProgressAt(row, col);
                    // Cells at 100 or above draw nothing, which leaves that part of the picture
                    // visible.
                    if (!(progress >= 100.0F)) {
                        Pair<Integer, Integer> selected = this.selectedPosition;
                        // A cell counts as selected only while pulsing is enabled; the selected
                        // look replaces the difficulty colors for the background, lock, and both
                        // ring paints.
                        boolean isSelected = selected != null && row == selected.getFirst()
                                && col == selected.getSecond() && this.mPulseEnabled;

                        Paint bgPaint;
                        if (isSelected) {
                            bgPaint = this.getSelectedBgPaint();
                        } else {
                            // Ordinals 0, 1 and 2 choose the easy, medium and hard paints; any
                            // other ordinal throws NoWhenBranchMatchedException during the draw.
                            switch (this.getDifficultyAt(row, col).ordinal()) {
                                case 0:
                                    bgPaint = this.getEasyBgPaint();
                                    break;
                                case 1:
                                    bgPaint = this.getMediumBgPaint();
                                    break;
                                case 2:
                                    bgPaint = this.getHardBgPaint();
                                    break;
                                default:
                                    throw new NoWhenBranchMatchedException();
                            }
                        }
                        canvas.drawRect(new RectF(col * this.cellWidth, row * this.cellHeight,
                                (col + 1) * this.cellWidth, (row + 1) * this.cellHeight), bgPaint);

                        Paint lockPaint;
                        if (isSelected) {
                            lockPaint = this.getSelectedLockPaint();
                        } else {
                            switch (this.getDifficultyAt(row, col).ordinal()) {
                                case 0:
                                    lockPaint = this.getEasyLockPaint();
                                    break;
                                case 1:
                                    lockPaint = this.getMediumLockPaint();
                                    break;
                                case 2:
                                    lockPaint = this.getHardLockPaint();
                                    break;
                                default:
                                    throw new NoWhenBranchMatchedException();
                            }
                        }

                        // The selected cell's lock shrinks with the pulse animation.
                        RectF lockRect;
                        // With a pulse value of 0.2 the inset is 0.1, so the lock spans 0.35..0.65
                        // of the cell in each direction instead of 0.25..0.75.
                        if (isSelected) {
                            float inset = this.mSelectedScaleForPressedItem * 0.5F;
                            lockRect = new RectF((col + 0.25F + inset) * this.cellWidth,
                                    (0.25F + row + inset) * this.cellHeight,
                                    this.cellWidth * (col + 0.75F - inset),
                                    (0.75F + row - inset) * this.cellHeight);
                        } else {
                            lockRect = new RectF((col + 0.25F) * this.cellWidth, (0.25F + row) * this.cellHeight,
                                    (col + 0.75F) * this.cellWidth, (0.75F + row) * this.cellHeight);
                        }

                        // The same cached icon is drawn in every locked cell; the lock paint's
                        // SRC_IN filter recolors it per cell.
                        Bitmap lock = this.getLockBitmap();
                        if (lock != null && !lock.isRecycled()) {
                            canvas.drawBitmap(lock, null, lockRect, lockPaint);
                        }

                        // Not-started cells (0) get no ring; finished cells never reach this
                        // point.
                        if (progress > 0.0F && progress < 100.0F) {
                            // The ring spans 0.15..0.85 of the cell, so it surrounds the lock's
                            // 0.25..0.75 area.
                            RectF ringRect = new RectF((col + 0.15F) * this.cellWidth, (0.15F + row) * this.cellHeight,
                                    (col + 0.85F) * this.cellWidth, (row + 0.85F) * this.cellHeight);
                            Paint progressFgPaint;
                            switch (this.getDifficultyAt(row, col).ordinal()) {
                                case 0:
                                    progressFgPaint = this.getEasyProgressFgPaint();
                                    break;
                                case 1:
                                    progressFgPaint = this.getMediumProgressFgPaint();
                                    break;
                                case 2:
                                    progressFgPaint = this.getHardProgressFgPaint();
                                    break;
                                default:
                                    throw new NoWhenBranchMatchedException();
                            }
                            // A full background circle is drawn first, and the progress arc is
                            // drawn on top of it.
                            canvas.drawArc(ringRect, 0.0F, 360.0F, false,
                                    isSelected ? this.getSelectedProgressBgPaint() : this.getProgressBgPaint());
                            // The arc starts at 270°, which is the top, and sweeps clockwise by
                            // progress × 3.6 degrees, so 25% draws a 90° quarter arc and 100%
                            // would draw a full circle.
                            canvas.drawArc(ringRect, 270.0F, progress * 3.6F + 0.0F, false,
                                    isSelected ? this.getSelectedProgressFgPaint() : progressFgPaint);
                        }
                    }
                }
            }

            // Grid lines are shown only while the jigsaw is not complete.
            if (this.getCompleteItemCount() != this.getItemCount()) {
                // Only inner lines are drawn, from index 1 to count − 1, so the view's outer edge
                // gets no border.
                int rowCount = this.getRow();
                for (int line = 1; line < rowCount; line++) {
                    float y = this.cellHeight * (float) line;
                    canvas.drawLine(0.0F, y, (float) this.getWidth(), y, this.getDividerPaint());
                }

                int columnCount = this.getColumn();
                for (int line = 1; line < columnCount; line++) {
                    float x = this.cellWidth * line;
                    canvas.drawLine(x, 0.0F, x, (float) this.getHeight(), this.getDividerPaint());
                }
            }
        }
    }

    /**
     * Width: AT_MOST (Integer.MIN_VALUE) and EXACTLY (1073741824) both take the given size, and
     * UNSPECIFIED (0) takes column count × cellWidth.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = (int) (this.cellWidth * (float) this.getColumn());
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int width;
        switch (widthMode) {
            case Integer.MIN_VALUE:
            case 1073741824:
                width = widthSize;
                break;
            case 0:
            default:
                width = desiredWidth;
        }

        // The same variable is reused here for the desired height, row count × cellHeight.
        desiredWidth = (int) (this.cellHeight * (float) this.getRow());
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height;
        switch (heightMode) {
            case Integer.MIN_VALUE:
                // Under AT_MOST the height is the larger of the given size and the desired height;
                // when the given size is big enough it falls through to the EXACTLY branch.
                if (heightSize < desiredWidth) {
                    height = desiredWidth;
                    break;
                }
            case 1073741824:
                height = heightSize;
                break;
            case 0:
                height = desiredWidth;
                break;
            default:
                height = desiredWidth;
        }

        this.setMeasuredDimension(width, height);
    }

    /**
     * The cell size is recomputed here from the new size, because bind may have run before the
     * view was measured.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.cellWidth = (float) w / (float) this.getColumn();
        this.cellHeight = (float) h / (float) this.getRow();
        this.invalidate();
    }

    /**
     * Every event returns true, so the view keeps getting the rest of a gesture after ACTION_DOWN.
     */
    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent event) {
        Integer action = null;
        if (event != null) {
            // The mask strips the pointer index.
            action = event.getAction() & MotionEvent.ACTION_MASK;
        }

        // Events other than DOWN and UP, including a null event, are consumed without any effect.
        if (action == null || action.intValue() != MotionEvent.ACTION_DOWN) {
            // The position comes from the up coordinates and is reported even for completed cells.
            // It is reported only when the up point lies on a cell of the grid.
            if (action != null && action.intValue() == MotionEvent.ACTION_UP) {
                // Row and column are found by dividing the up point by the cell size and
                // truncating. For example, y = 310 with 150-pixel cells gives row 2.
                int row = (int) (event.getY() / this.cellHeight);
                int col = (int) (event.getX() / this.cellWidth);
                int pos = row * this.getColumn() + col;
                OnPositionClickListener clickListener = this.listener;
                // The coordinate checks come before the cast because truncation toward zero maps a
                // point slightly above or left of the view, such as -0.5, to row or column 0.
                if (clickListener != null && event.getX() >= 0.0F && event.getY() >= 0.0F
                        && row < this.getRow() && col < this.getColumn()) {
                    clickListener.onPositionClick(pos);
                }

                return true;
            } else {
                return true;
            }
        } else {
            // ACTION_DOWN only moves the selection, and only to an unfinished cell; a down point
            // on a finished cell redraws but keeps the old selection.
            int row = (int) (event.getY() / this.cellHeight);
            int col = (int) (event.getX() / this.cellWidth);
            // The down point is not checked against the grid bounds, so a point outside the grid
            // gives a row or column beyond it, which is then looked up in the progress list.
            if (this.getProgressAt(row, col) < 100.0F) {
                this.selectedPosition = new Pair<>(row, col);
                this.mPulseAnimator.start();
            }

            this.invalidate();
            return true;
        }
    }

    public JigsawView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");

        // Builds the divider paint: an anti-aliased 1 dp stroke, scaled by the system display
        // density, in the color held by EventManager.INSTANCE.roundIndex.
        class OutlinePaintFactory extends Lambda implements Function0 {

            OutlinePaintFactory() {
                super(0);
            }

            @Override
            public Paint invoke() {
                Paint paint = new Paint(1);
                paint.setColor(EventManager.INSTANCE.roundIndex);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(Resources.getSystem().getDisplayMetrics().density * 1.0F);
                return paint;
            }
        }

        // Until bind runs, the view holds a placeholder Event and Jigsaw and an empty progress
        // list, so every cell reads progress 0.
        this.idPositionProgressList = (List) EmptyList.INSTANCE;
        this.event = new Event();
        this.jigsaw = new Jigsaw();
        // Each lazy call receives a PaintFactory constant or an OutlinePaintFactory, whose invoke
        // runs on the first access of that delegate.
        this.selectedBgPaint$delegate = LazyKt.lazy(JigsawView.PaintFactory.SELECTED_BG_PAINT);
        this.easyBgPaint$delegate = LazyKt.lazy(JigsawView.PaintFactory.EASY_BG_PAINT);
        this.mediumBgPaint$delegate = LazyKt.lazy(JigsawView.PaintFactory.MEDIUM_BG_PAINT);
        this.hardBgPaint$delegate = LazyKt.lazy(JigsawView.PaintFactory.HARD_BG_PAINT);
        this.selectedLockPaint$delegate = LazyKt.lazy(JigsawView.PaintFactory.SELECTED_LOCK_PAINT);
        this.easyLockPaint$delegate = LazyKt.lazy(JigsawView.PaintFactory.EASY_LOCK_PAINT);
        this.mediumLockPaint$delegate = LazyKt.lazy(JigsawView.PaintFactory.MEDIUM_LOCK_PAINT);
        this.hardLockPaint$delegate = LazyKt.lazy(JigsawView.PaintFactory.HARD_LOCK_PAINT);
        this.dividerPaint$delegate = LazyKt.lazy(new OutlinePaintFactory());
        this.paint$delegate = LazyKt.lazy(JigsawView.PaintFactory.PLAIN_PAINT);
        this.progressBgPaint$delegate = LazyKt.lazy(JigsawView.PaintFactory.PROGRESS_BG_PAINT);
        this.selectedProgressBgPaint$delegate = LazyKt.lazy(JigsawView.PaintFactory.SELECTED_PROGRESS_BG_PAINT);
        this.easyProgressFgPaint$delegate = LazyKt.lazy(JigsawView.PaintFactory.EASY_PROGRESS_FG_PAINT);
        this.mediumProgressFgPaint$delegate = LazyKt.lazy(JigsawView.PaintFactory.MEDIUM_PROGRESS_FG_PAINT);
        this.hardProgressFgPaint$delegate = LazyKt.lazy(JigsawView.PaintFactory.HARD_PROGRESS_FG_PAINT);
        this.selectedProgressFgPaint$delegate = LazyKt.lazy(JigsawView.PaintFactory.SELECTED_PROGRESS_FG_PAINT);
        this.imageUrl = "";
        this.mSelectedScaleForPressedItem = 1.0F;
        // Endless pulse that drives the selected cell's lock scale.
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0F, 0.2F, 0.0F});
        animator.setDuration(1000L);
        animator.setInterpolator(new LinearInterpolator());
        // -1 is ValueAnimator.INFINITE; each one-second cycle goes linearly 0 → 0.2 → 0, and start
        // is called on each selection change.
        animator.setRepeatCount(-1);
        animator.addUpdateListener(new PulseUpdateListener(this));
        this.mPulseAnimator = animator;
        this.mPulseEnabled = true;
    }

    /**
     * Bit 2 of mask replaces attrs with null, and bit 4 replaces defStyle with 0.
     */
    public JigsawView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    /**
     * Mask 4 keeps the given attrs and uses defStyle 0.
     */
    public JigsawView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    /**
     * Mask 6 sets both bits, so attrs is null and defStyle is 0.
     */
    public JigsawView(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    static {
        TAG = 0;
        Intrinsics.checkNotNullExpressionValue(JigsawView.class.getSimpleName(), "JigsawView::class.java.simpleName");
    }

    /**
     * Builds each paint on demand through Function0.invoke, for use as a lazy initializer. Every
     * paint is created with flag 1, which is Paint.ANTI_ALIAS_FLAG.
     */
    private static enum PaintFactory implements Function0 {
        PLAIN_PAINT,
        SELECTED_BG_PAINT,
        EASY_BG_PAINT,
        MEDIUM_BG_PAINT,
        HARD_BG_PAINT,
        SELECTED_LOCK_PAINT,
        EASY_LOCK_PAINT,
        MEDIUM_LOCK_PAINT,
        HARD_LOCK_PAINT,
        PROGRESS_BG_PAINT,
        SELECTED_PROGRESS_BG_PAINT,
        EASY_PROGRESS_FG_PAINT,
        MEDIUM_PROGRESS_FG_PAINT,
        HARD_PROGRESS_FG_PAINT,
        SELECTED_PROGRESS_FG_PAINT;

        @Override
        public final Paint invoke() {
            switch (this) {
                case PLAIN_PAINT:
                    return new Paint(1);
                case SELECTED_BG_PAINT: {
                    Paint paint = new Paint(1);
                    paint.setColor(Color.parseColor("#3D87DC"));
                    paint.setStyle(Paint.Style.FILL);
                    return paint;
                }
                case EASY_BG_PAINT: {
                    Paint paint = new Paint(1);
                    paint.setColor(Color.parseColor("#9EEEBA"));
                    paint.setStyle(Paint.Style.FILL);
                    return paint;
                }
                case MEDIUM_BG_PAINT: {
                    Paint paint = new Paint(1);
                    paint.setColor(Color.parseColor("#F9DC8D"));
                    paint.setStyle(Paint.Style.FILL);
                    return paint;
                }
                case HARD_BG_PAINT: {
                    Paint paint = new Paint(1);
                    paint.setColor(Color.parseColor("#FFA59C"));
                    paint.setStyle(Paint.Style.FILL);
                    return paint;
                }
                // The four lock paints carry only a SRC_IN color filter, which keeps the lock
                // bitmap's alpha and replaces its color with the filter color.
                case SELECTED_LOCK_PAINT: {
                    Paint paint = new Paint(1);
                    paint.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN));
                    return paint;
                }
                case EASY_LOCK_PAINT: {
                    Paint paint = new Paint(1);
                    paint.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#54C77C"), PorterDuff.Mode.SRC_IN));
                    return paint;
                }
                case MEDIUM_LOCK_PAINT: {
                    Paint paint = new Paint(1);
                    paint.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#DE9E50"), PorterDuff.Mode.SRC_IN));
                    return paint;
                }
                case HARD_LOCK_PAINT: {
                    Paint paint = new Paint(1);
                    paint.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#E06A5F"), PorterDuff.Mode.SRC_IN));
                    return paint;
                }
                // The five ring paints draw 10-pixel strokes; unlike the divider, this width is in
                // raw pixels and does not scale with density.
                case PROGRESS_BG_PAINT: {
                    Paint paint = new Paint(1);
                    paint.setColor(Color.parseColor("#FFFFFF"));
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(10.0F);
                    return paint;
                }
                case SELECTED_PROGRESS_BG_PAINT: {
                    Paint paint = new Paint(1);
                    paint.setColor(Color.parseColor("#5A9BEC"));
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(10.0F);
                    return paint;
                }
                case EASY_PROGRESS_FG_PAINT: {
                    Paint paint = new Paint(1);
                    paint.setColor(Color.parseColor("#54C77C"));
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(10.0F);
                    return paint;
                }
                case MEDIUM_PROGRESS_FG_PAINT: {
                    Paint paint = new Paint(1);
                    paint.setColor(Color.parseColor("#DE9E50"));
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(10.0F);
                    return paint;
                }
                case HARD_PROGRESS_FG_PAINT: {
                    Paint paint = new Paint(1);
                    paint.setColor(Color.parseColor("#E06A5F"));
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(10.0F);
                    return paint;
                }
                case SELECTED_PROGRESS_FG_PAINT: {
                    Paint paint = new Paint(1);
                    paint.setColor(Color.parseColor("#FFFFFF"));
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(10.0F);
                    return paint;
                }
                // Each listed constant has its own case, so this branch is only reached by a
                // constant added without one.
                default:
                    throw new NullPointerException();
            }
        }
    }

    /**
     * Receives the row-major index of the cell where a touch was released; that cell may already
     * be complete.
     */
    public interface OnPositionClickListener {
        void onPositionClick(int position);
    }
}
