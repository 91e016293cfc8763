/*
 * Shows a pannable, zoomable picture through SubsamplingScaleImageView and paints game overlays on
 * top of it. On every draw, source coordinates from StageData are converted to view pixels, and
 * marks that are found or hinted get layered circles that pulse with hintFraction. A wrong-tap
 * icon, a tap-tutorial mask with hand icons and a zoom-tutorial icon are painted after the marks.
 * Touches go through onTouchEvent, which swallows small moves, and then to a GestureDetector that
 * converts taps and long presses to source coordinates for the TaskViewTouchListener. Scale and
 * centre changes redraw the view and are passed on to the TaskViewStateListener, while a
 * main-thread Handler flips the zoom-tutorial frame once a second.
 */
package com.norsalix.art.view;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.free.finddifference.spot.differences.game.R;
import com.ixvonix.lib.AppInfoUtils;
import kotlin.jvm.functions.Function0;
import com.ixvonix.lib.HintAnimatorUpdateListener;
import com.ixvonix.lib.PlaygroundTaskAnimatorListener;
import kotlin.Unit;
import com.norsalix.art.model.StageData;
import com.norsalix.art.model.StageMark;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks, wrong-tap points and listener callbacks all use source-image pixel coordinates; only
 * drawing and raw MotionEvents use view pixels.
 */
public final class PlaygroundTaskView extends SubsamplingScaleImageView {
    public static final String TAG = PlaygroundTaskView.class.getSimpleName();
    public final GestureDetector gestureDetector;
    public final GestureDetector.SimpleOnGestureListener gestureListener;
    public final Paint greenPaint;
    public StageData stageData;
    /**
     * Distance, 15dp in pixels, within which moves after a single-finger press are consumed in
     * onTouchEvent so that small jitters don't pan the image.
     */
    public final float touchSlop;
    /**
     * View-space position of the current single-finger press. It becomes null once a second finger
     * lands or the finger passes touchSlop, and from then on moves reach the gesture detector and
     * the base class.
     */
    public PointF touchDownPoint;
    public TaskViewTouchListener touchListener;
    public TaskViewStateListener stateListener;
    public final Lazy hintAnimator$delegate;
    public final Paint whitePaint;
    public final Paint shadowPaint;
    public final Lazy tutorialClearPaint$delegate;
    public final Lazy tutorialMaskBitmap$delegate;
    public final Lazy tutorialMaskCanvas$delegate;
    public boolean showTapTutorial;
    /**
     * View position of source pixel (0, 0). It is refreshed when the image is ready and on every
     * centre change, and falls back to (0, 0) when the conversion returns null.
     */
    public final PointF viewOrigin = new PointF(0F, 0F);
    /**
     * Drives the pulse in onDraw: it widens the circles of hint marks and scales the tutorial hand
     * bitmaps by 1 + hintFraction.
     */
    public float hintFraction;
    public final Paint bitmapPaint;
    public final Lazy handBitmap$delegate;
    /**
     * Full side length of the wrong-tap icon, 26dp in pixels, when wrongFraction is 1.
     */
    public final float wrongBitmapSize;
    /**
     * Source-coordinate position of the last wrong tap. It stays set after the animation ends, so
     * from then on the icon's size depends only on wrongFraction.
     */
    public PointF wrongTapPoint;
    public Bitmap wrongBitmap;
    public float wrongFraction;
    public final Lazy wrongAnimator$delegate;
    public boolean showZoomTutorial;
    /**
     * Alternates between 0 and 1 through zoomRunnable; 0 selects the zoom-in bitmap and 1 the
     * zoom-out bitmap.
     */
    public int zoomFrame;
    public final Handler handler;
    public final Runnable zoomRunnable;
    public final Lazy zoomInBitmap$delegate;
    public final Lazy zoomOutBitmap$delegate;

    /**
     * Builds the pulse animator the first time hintAnimator$delegate is read. Its value goes from
     * 0 up to 0.25 and back within each 1000 ms cycle, and updates go to a
     * HintAnimatorUpdateListener bound to this view.
     */
    final class HintAnimatorFactory extends Lambda<ValueAnimator> implements Function0<ValueAnimator> {

        HintAnimatorFactory() {
            super(0);
        }

        @Override
        public ValueAnimator invoke() {
            final ValueAnimator hintAnimator = ValueAnimator.ofFloat(0F, 0.25F, 0F);
            hintAnimator.addUpdateListener(new HintAnimatorUpdateListener(PlaygroundTaskView.this));
            hintAnimator.setDuration(1000L);
            // -1 equals ValueAnimator.INFINITE, so the pulse keeps running until onDraw,
            // onDetachedFromWindow or recycle cancels it.
            hintAnimator.setRepeatCount(-1);
            return hintAnimator;
        }
    }

    /**
     * Shared singleton factory. The paint it builds uses PorterDuff CLEAR, so whatever it draws
     * erases the tutorial mask to transparent, whatever its colour.
     */
    static final class TutorialClearPaintFactory extends Lambda<Paint> implements Function0<Paint> {
        public static final TutorialClearPaintFactory INSTANCE = new TutorialClearPaintFactory();

        TutorialClearPaintFactory() {
            super(0);
        }

        @Override
        public Paint invoke() {
            return new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG) {
                {
                    this.setColor(Color.TRANSPARENT);
                    this.setXfermode(
                            new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                }
            };
        }
    }

    /**
     * Each getter below resolves its Lazy on the first call and returns the cached instance after
     * that.
     */
    private final Bitmap getHandBitmap() {
        return (Bitmap) handBitmap$delegate.getValue();
    }

    private final ValueAnimator getHintAnimator() {
        return (ValueAnimator) hintAnimator$delegate.getValue();
    }

    private final Paint getTutorialClearPaint() {
        return (Paint) tutorialClearPaint$delegate.getValue();
    }

    private final Bitmap getTutorialMaskBitmap() {
        return (Bitmap) tutorialMaskBitmap$delegate.getValue();
    }

    private final Canvas getTutorialMaskCanvas() {
        return (Canvas) tutorialMaskCanvas$delegate.getValue();
    }

    private final ValueAnimator getWrongAnimator() {
        return (ValueAnimator) wrongAnimator$delegate.getValue();
    }

    private final Bitmap getZoomInBitmap() {
        return (Bitmap) zoomInBitmap$delegate.getValue();
    }

    private final Bitmap getZoomOutBitmap() {
        return (Bitmap) zoomOutBitmap$delegate.getValue();
    }

    /**
     * Animates back to the minimum scale over 300 ms, centred on the middle of the image; a
     * 1000x800 source, for example, is centred on (500, 400). It does nothing while the source
     * width is 0, which is before any image is set, or when no builder is returned.
     */
    public final void zoomToFit() {
        if (getSWidth() == 0) {
            return;
        }
        AnimationBuilder anima = this.animateScaleAndCenter(this.getMinScale(),
                new PointF(this.getSWidth() / 2F, this.getSHeight() / 2F));
        if (anima == null) {
            return;
        }

        anima.withDuration(300L);
        anima.start();
    }

    /**
     * Loads imageUrl as a Bitmap through Glide and passes it to setImage. callback runs only after
     * a successful load, so a failed load keeps the current image and never calls it.
     */
    public final void loadImage(String imageUrl, Function0<Unit> callback) {
        Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition transition) {
                        ImageSource imageSource = ImageSource.bitmap(resource);
                        setImage(imageSource);
                        callback.invoke();
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }

    /** Zooms to scale, centred on the source point (x, y). */
    public final void controlZoom(float x, float y, float scale) {
        // No duration is set here, so the library's default applies; a null builder is skipped.
        AnimationBuilder animation = this.animateScaleAndCenter(scale, new PointF(x, y));
        if (animation != null) {
            animation.start();
        }
    }

    /** Back to the whole picture. */
    public final void resetZoom(float x, float y) {
        this.resetScaleAndCenter();
    }

    /**
     * point is in source coordinates. Cancelling first makes a quick second wrong tap restart the
     * 1000 ms animation from 0 at the new point instead of carrying on with the old one.
     */
    public final void startWrongAnimation(PointF point) {
        getWrongAnimator().cancel();
        wrongTapPoint = point;
        getWrongAnimator().start();
    }

    public final boolean getShowTapTutorial() {
        return showTapTutorial;
    }

    public final boolean getShowZoomTutorial() {
        return this.showZoomTutorial;
    }

    /**
     * Stops the self-reposting zoom runnable and the endless hint animator so that neither keeps
     * running for a detached view; onAttachedToWindow schedules the runnable again.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(zoomRunnable);
        getHintAnimator().cancel();
    }

    /**
     * Re-applies the current flag so that a reattached view with the zoom tutorial on resumes the
     * one-second frame loop that detaching removed.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setShowZoomTutorial(showZoomTutorial);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The base class draws the image first, so every overlay below is painted over it in this
        // order: marks, wrong icon, tap-tutorial mask and hands, zoom icon.
        super.onDraw(canvas);

        // draw valid marks
        StageData currentStageData = stageData;
        if (currentStageData != null) {
            List<StageMark> markList = currentStageData.getMarkList();
            if (markList != null) {
                // Only marks that are found or currently hinted get a circle; all others stay
                // invisible.
                List<StageMark> shownMarks = new ArrayList<>();
                for (StageMark mark : markList) {
                    if (mark.getFound() || mark.getHint()) {
                        shownMarks.add(mark);
                    }
                }
                for (StageMark mark : shownMarks) {
                    // save and restore wrap each mark so that its rotation about the region centre
                    // doesn't carry over into later marks or overlays.
                    canvas.save();
                    if (mark.getDegree() != 0F) {
                        PointF centerPoint = this.sourceToViewCoord(
                                mark.getRegionShape().getX() + mark.getRegionShape().getWidth() * 0.5F,
                                mark.getRegionShape().getY() + mark.getRegionShape().getHeight() * 0.5F
                        );
                        if (centerPoint != null) {
                            canvas.rotate(
                                    mark.getDegree(),
                                    centerPoint.x,
                                    centerPoint.y
                            );
                        }
                    }

                    // Ratio of the current scale to the minimum scale, so circles and strokes grow
                    // with zoom. At minScale the radius is 15dp; at twice minScale it is 30dp and
                    // the 5dp strokes become 10dp.
                    float scaledInCircle = this.getScale() / this.getMinScale();
                    float radius = scaledInCircle * AppInfoUtils.dpToPx(15F);

                    // Downward offset of the shadow oval: 1 pixel per unit of zoom ratio.
                    float stokeWidthPx = 1f * scaledInCircle;

                    // Region types 1 and 2 are drawn the same way here; any other type draws
                    // nothing.
                    switch (mark.getRegionType()) {
                        case 1: {
                            // Region corners in view pixels; if either conversion returns null,
                            // the mark is skipped.
                            PointF tl = this.sourceToViewCoord(
                                    mark.getRegionShape().getX(),
                                    mark.getRegionShape().getY()
                            );
                            PointF br = this.sourceToViewCoord(
                                    (float) (mark.getRegionShape().getX() + mark.getRegionShape().getWidth()),
                                    mark.getRegionShape().getY() + mark.getRegionShape().getHeight()
                            );
                            if (tl != null && br != null) {
                                float centerX = (tl.x + br.x) / 2;
                                float centerY = (tl.y + br.y) / 2;
                                // Hint marks grow by hintFraction times the smaller side of the
                                // region. For an 80x40 view-pixel region at hintFraction 0.25 that
                                // is min(20, 10) = 10 extra pixels on every side; marks without a
                                // hint keep 0.
                                float hintFrac = 0F;
                                float hintFrac1 = 0F;
                                if (mark.getHint()) {
                                    hintFrac = hintFraction * (br.x - tl.x);
                                }
                                if (mark.getHint()) {
                                    hintFrac1 = hintFraction * (br.y - tl.y);
                                }
                                if (hintFrac > hintFrac1) {
                                    hintFrac = hintFrac1;
                                }
                                // The circle sits on the region centre, and its radius comes from
                                // the zoom ratio, not from the region's size.
                                RectF oval = new RectF(
                                        centerX - radius - hintFrac,
                                        centerY - radius - hintFrac,
                                        centerX + radius + hintFrac,
                                        centerY + radius + hintFrac
                                );
                                // A shadow copy shifted down by stokeWidthPx is drawn first so
                                // that the outlines land on top of it.
                                RectF ovalBlackHF =
                                        new RectF(oval.left, oval.top + stokeWidthPx, oval.right, oval.bottom + stokeWidthPx);
                                shadowPaint.setStrokeWidth(scaledInCircle * AppInfoUtils.dpToPx(5F));
                                canvas.drawOval(ovalBlackHF, shadowPaint);
                                whitePaint.setStrokeWidth(scaledInCircle * AppInfoUtils.dpToPx(5F));
                                canvas.drawOval(oval, whitePaint);
                                // The 3dp stroke is drawn on the same oval as the 5dp stroke, so
                                // 1dp of the wider stroke shows on each side of it.
                                greenPaint.setStrokeWidth(scaledInCircle * AppInfoUtils.dpToPx(3F));
                                canvas.drawOval(oval, greenPaint);
                            }
                            break;
                        }
                        case 2: {
                            PointF tl = this.sourceToViewCoord(
                                    mark.getRegionShape().getX(),
                                    mark.getRegionShape().getY()
                            );
                            PointF br = this.sourceToViewCoord(
                                    (float) (mark.getRegionShape().getX() + mark.getRegionShape().getWidth()),
                                    mark.getRegionShape().getY() + mark.getRegionShape().getHeight()
                            );
                            if (tl != null && br != null) {
                                float centerX = (tl.x + br.x) / 2;
                                float centerY = (tl.y + br.y) / 2;
                                float hintFrac = 0F;
                                float hintFrac1 = 0F;
                                if (mark.getHint()) {
                                    hintFrac = hintFraction * (br.x - tl.x);
                                }
                                if (mark.getHint()) {
                                    hintFrac1 = hintFraction * (br.y - tl.y);
                                }
                                if (hintFrac > hintFrac1) {
                                    hintFrac = hintFrac1;
                                }
                                RectF oval = new RectF(
                                        centerX - radius - hintFrac,
                                        centerY - radius - hintFrac,
                                        centerX + radius + hintFrac,
                                        centerY + radius + hintFrac
                                );
                                RectF ovalBlackHF =
                                        new RectF(oval.left, oval.top + stokeWidthPx, oval.right, oval.bottom + stokeWidthPx);
                                shadowPaint.setStrokeWidth(scaledInCircle * AppInfoUtils.dpToPx(5F));
                                canvas.drawOval(ovalBlackHF, shadowPaint);
                                whitePaint.setStrokeWidth(scaledInCircle * AppInfoUtils.dpToPx(5F));
                                canvas.drawOval(oval, whitePaint);
                                greenPaint.setStrokeWidth(scaledInCircle * AppInfoUtils.dpToPx(3F));
                                canvas.drawOval(oval, greenPaint);
                            }
                            break;
                        }
                        default:
                            break;
                    }

                    canvas.restore();
                }
            }
        }

        // keep the hint animation running while a hint or the zoom tutorial is shown
        StageData hintStageData = stageData;
        // Because the animator is started and cancelled here, its state changes only when the view
        // draws, for example after setStageData or a scale change invalidates it.
        List<StageMark> hintMarkList = hintStageData != null ? hintStageData.getMarkList() : null;
        boolean isHintExist = false;
        if (hintMarkList != null && !hintMarkList.isEmpty()) {
            for (StageMark mark : hintMarkList) {
                if (mark.getHint()) {
                    isHintExist = true;
                    break;
                }
            }
        }
        if (isHintExist || showZoomTutorial) {
            // The isRunning guards keep each redraw from restarting the pulse at 0.
            if (!getHintAnimator().isRunning()) {
                getHintAnimator().start();
            }
        } else {
            if (getHintAnimator().isRunning()) {
                getHintAnimator().cancel();
            }
        }

        // draw wrong
        PointF currentWrongTapPoint = wrongTapPoint;
        if (currentWrongTapPoint != null) {
            PointF viewPoint = sourceToViewCoord(currentWrongTapPoint);
            if (viewPoint != null) {
                // Half of the icon's side length. At wrongFraction 1.2 with a 26dp size this gives
                // 15.6dp, so the icon peaks at 31.2dp square, centred on the tap.
                float wrongSize = wrongFraction * wrongBitmapSize / 2;
                RectF rect = new RectF(
                        viewPoint.x - wrongSize,
                        viewPoint.y - wrongSize,
                        viewPoint.x + wrongSize,
                        viewPoint.y + wrongSize
                );
                // A null source rect draws the whole bitmap, scaled into rect.
                canvas.drawBitmap(wrongBitmap, null, rect, bitmapPaint);
            }
        }

        // draw tutorial
        if (showTapTutorial) {
            // Tutorial holes start from a 30dp radius and scale by the same zoom ratio as the mark
            // circles.
            float scaledInCircle = this.getScale() / this.getMinScale();
            float radius = scaledInCircle * AppInfoUtils.dpToPx(30F);
            StageData tutorialStageData = stageData;
            List<StageMark> tutorialMarkList = tutorialStageData != null ? tutorialStageData.getMarkList() : null;
            if (tutorialMarkList != null) {
                List<StageMark> hintMarks = new ArrayList<>();
                for (StageMark mark : tutorialMarkList) {
                    if (mark.getHint()) {
                        hintMarks.add(mark);
                    }
                }
                // The mask is wiped to transparent and refilled on every draw, so holes from the
                // previous frame don't linger after a pan or zoom.
                getTutorialMaskCanvas().drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                getTutorialMaskCanvas().drawColor(Color.parseColor("#60000000"));
                // Each hint region's centre, in view coordinates, where its hand is drawn over the
                // mask below.
                List<PointF> handCorners = new ArrayList<>();
                for (StageMark mark : hintMarks) {
                    PointF tl = this.sourceToViewCoord(
                            mark.getRegionShape().getX(),
                            mark.getRegionShape().getY()
                    );
                    PointF br = this.sourceToViewCoord(
                            (float) (mark.getRegionShape().getX() + mark.getRegionShape().getWidth()),
                            mark.getRegionShape().getY() + mark.getRegionShape().getHeight()
                    );
                    if (tl != null && br != null) {
                        // Recorded before the mask canvas is rotated, so the hand goes at the
                        // unrotated region centre.
                        handCorners.add(new PointF((tl.x + br.x) / 2, (tl.y + br.y) / 2));
                    }
                    Paint clearPaint = getTutorialClearPaint();

                    // The rotation applies only to the mask canvas and is undone by restore after
                    // each hint region.
                    getTutorialMaskCanvas().save();

                    if (mark.getDegree() != 0F) {
                        PointF centerPoint = this.sourceToViewCoord(
                                mark.getRegionShape().getX() + mark.getRegionShape().getWidth() * 0.5F,
                                mark.getRegionShape().getY() + mark.getRegionShape().getHeight() * 0.5F
                        );
                        if (centerPoint != null) {
                            getTutorialMaskCanvas().rotate(
                                    mark.getDegree(),
                                    centerPoint.x,
                                    centerPoint.y
                            );
                        }
                    }

                    switch (mark.getRegionType()) {
                        case 1: {
                            if (tl != null && br != null) {
                                float centerX = (tl.x + br.x) / 2;
                                float centerY = (tl.y + br.y) / 2;
                                // Drawing the circle with the CLEAR paint makes that part of the
                                // mask transparent, so the image shows through it.
                                getTutorialMaskCanvas().drawOval(
                                        centerX - radius,
                                        centerY - radius,
                                        centerX + radius,
                                        centerY + radius,
                                        clearPaint
                                );
                            }
                            break;
                        }
                        case 2: {
                            if (tl != null && br != null) {
                                float centerX = (tl.x + br.x) / 2;
                                float centerY = (tl.y + br.y) / 2;
                                getTutorialMaskCanvas().drawOval(
                                        centerX - radius,
                                        centerY - radius,
                                        centerX + radius,
                                        centerY + radius,
                                        clearPaint
                                );
                            }
                            break;
                        }
                        default:
                            break;
                    }
                    getTutorialMaskCanvas().restore();
                }

                // The whole mask, holes included, is drawn at (0, 0) in view coordinates, over the
                // marks and the wrong icon.
                canvas.drawBitmap(getTutorialMaskBitmap(), 0F, 0F, bitmapPaint);

                for (PointF corner : handCorners) {
                    // The hand's top-left corner sits on the region centre, and its size follows
                    // the pulse: at hintFraction 0.25 a 100x100 hand is drawn at 125x125.
                    RectF rect = new RectF(
                            corner.x,
                            corner.y,
                            corner.x + getHandBitmap().getWidth() * (1 + hintFraction),
                            corner.y + getHandBitmap().getHeight() * (1 + hintFraction)
                    );
                    canvas.drawBitmap(getHandBitmap(), null, rect, bitmapPaint);
                }
            }
        }
        // zoomFrame chooses which of the two icons to draw; the icon's top-left corner sits at 66%
        // of the view's width and height.
        if (showZoomTutorial) {
            Bitmap zoomInBitmap;
            if (zoomFrame == 0) {
                zoomInBitmap = getZoomInBitmap();
            } else {
                zoomInBitmap = getZoomOutBitmap();
            }
            canvas.drawBitmap(
                    zoomInBitmap,
                    getWidth() * 0.66F,
                    getHeight() * 0.66F,
                    bitmapPaint
            );
        }
    }

    /**
     * Wraps the lazy mask bitmap in a Canvas, so reading the canvas for the first time also
     * creates the bitmap. All mask drawing in onDraw goes through this canvas into that bitmap.
     */
    final class MaskCanvasFactory extends Lambda<Canvas> implements Function0<Canvas> {

        MaskCanvasFactory() {
            super(0);
        }

        @Override
        public Canvas invoke() {
            return new Canvas(getTutorialMaskBitmap());
        }
    }

    /**
     * One-shot 1000 ms animator whose value runs 0, 1, 1.2, 1, 1.2, 1, 0; updates go to a
     * PlaygroundTaskAnimatorListener bound to this view.
     */
    final class WrongAnimatorFactory extends Lambda<ValueAnimator> implements Function0<ValueAnimator> {

        WrongAnimatorFactory() {
            super(0);
        }

        @Override
        public ValueAnimator invoke() {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f, 1.2f, 1f, 1.2f, 1f, 0f);
            animator.addUpdateListener(new PlaygroundTaskAnimatorListener(PlaygroundTaskView.this));
            animator.setDuration(1000L);
            animator.setRepeatCount(0);
            return animator;
        }
    }

    public PlaygroundTaskView(Context context) {
        this(context, null);
    }

    public PlaygroundTaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Paints are built right away, while bitmaps, animators and the mask canvas wait behind Lazy
     * delegates until they are first used.
     */
    public PlaygroundTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#28D436"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(AppInfoUtils.dpToPx(3F));
        greenPaint = paint;
        Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint1.setColor(Color.parseColor("#FFFFFF"));
        paint1.setStyle(Paint.Style.STROKE);
        paint1.setStrokeWidth(AppInfoUtils.dpToPx(5F));
        whitePaint = paint1;
        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setColor(Color.BLACK);
        paint2.setAlpha(60);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(AppInfoUtils.dpToPx(5F));
        shadowPaint = paint2;
        // The mask canvas factory reads the mask bitmap, so both delegates are assigned here,
        // before any drawing can ask for them.
        tutorialClearPaint$delegate = LazyKt.lazy(TutorialClearPaintFactory.INSTANCE);
        tutorialMaskBitmap$delegate = LazyKt.lazy(new PlaygroundTaskView$BitmapProvider(1, this));
        tutorialMaskCanvas$delegate = LazyKt.lazy(new MaskCanvasFactory());
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        touchSlop = AppInfoUtils.dpToPx(15F);
        wrongBitmapSize = AppInfoUtils.dpToPx(26F);
        hintAnimator$delegate = LazyKt.lazy(new HintAnimatorFactory());
        wrongAnimator$delegate = LazyKt.lazy(new WrongAnimatorFactory());
        // Tied to the main looper so that zoomRunnable changes view state and invalidates on the
        // UI thread.
        handler = new Handler(Looper.getMainLooper());
        // Reposts itself every second for as long as it is scheduled. setShowZoomTutorial(false)
        // or detaching from the window removes it, and the frame only flips while the zoom
        // tutorial is shown.
        zoomRunnable = new Runnable() {
            @Override
            public void run() {
                if (getShowZoomTutorial()) {
                    zoomFrame = (zoomFrame + 1) % 2;
                }
                invalidate();
                handler.postDelayed(this, 1000L);
            }
        };
        handBitmap$delegate = LazyKt.lazy(new PlaygroundTaskView$BitmapProvider(0, this));
        zoomInBitmap$delegate = LazyKt.lazy(new PlaygroundTaskView$BitmapProvider(2, this));
        zoomOutBitmap$delegate = LazyKt.lazy(new PlaygroundTaskView$BitmapProvider(3, this));

        // Quick-scale zoom is off, zoom is capped at 2x, and PAN_LIMIT_INSIDE stops panning from
        // pulling the image edges inside the view.
        setQuickScaleEnabled(false);
        setMaxScale(2F);
        setPanLimit(PAN_LIMIT_INSIDE);
        setOnStateChangedListener(new OnStateChangedListener() {
            @Override
            public void onCenterChanged(PointF newCenter, int origin) {
                // After each pan it recomputes where source (0, 0) lies, redraws the overlays at
                // their new positions and then passes the event on.
                PointF origin0 = sourceToViewCoord(0F, 0F);
                viewOrigin.set(
                        origin0 == null ? new PointF(0F, 0F) : origin0
                );
                invalidate();
                TaskViewStateListener listener = stateListener;
                if (listener != null) {
                    listener.onCenterChanged(newCenter, origin);
                }
            }

            @Override
            public void onScaleChanged(float newScale, int origin) {
                // Redraws so that circle radii and strokes follow the new scale ratio.
                invalidate();
                TaskViewStateListener listener = stateListener;
                if (listener != null) {
                    listener.onScaleChanged(newScale, origin);
                }
            }
        });

        setOnImageEventListener(new OnImageEventListener() {
            @Override
            public void onReady() {
                // Sets viewOrigin once the image is ready for coordinate conversion.
                PointF origin0 = sourceToViewCoord(0F, 0F);
                viewOrigin.set(
                        origin0 == null ? new PointF(0F, 0F) : origin0
                );
            }

            @Override
            public void onImageLoaded() {
            }

            @Override
            public void onPreviewLoadError(Exception e) {
            }

            @Override
            public void onImageLoadError(Exception e) {
            }

            @Override
            public void onTileLoadError(Exception e) {
            }

            @Override
            public void onPreviewReleased() {
            }
        });

        // Decoded once here and reused for every wrong-tap draw.
        wrongBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_wrong);
        gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // With no listener, or a point that can't be converted, the tap is not consumed
                // and the event goes on to the base class.
                TaskViewTouchListener listener = touchListener;
                if (listener == null) {
                    return false;
                }
                PointF point = viewToSourceCoord(
                        e.getX(),
                        e.getY()
                );
                if (point == null) {
                    return false;
                }
                return listener.onSingleTap(PlaygroundTaskView.this, point);
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                // Only the ACTION_UP of the second tap is reported; its down and move events get
                // the default handling.
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    TaskViewTouchListener listener = touchListener;
                    if (listener != null) {
                        PointF point = viewToSourceCoord(
                                e.getX(),
                                e.getY()
                        );
                        if (point == null) {
                            return false;
                        }
                        return listener.onDoubleTap(PlaygroundTaskView.this, point);
                    }
                }
                return super.onDoubleTapEvent(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Long presses are reported in source coordinates and return nothing, so they
                // never decide whether the event is consumed.
                TaskViewTouchListener listener = touchListener;
                if (listener != null) {
                    PointF point = viewToSourceCoord(
                            e.getX(),
                            e.getY()
                    );
                    if (point == null) {
                        return;
                    }
                    listener.onLongPress2(PlaygroundTaskView.this, point);
                }
            }
        };
        gestureDetector = new GestureDetector(context, gestureListener);

        new Handler();
    }

    public final void setPreviewBitmap(String path) {
        Glide.with(this)
                .asBitmap()
                .load("file:///android_asset/" + path)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition transition) {
                        ImageSource imageSource = ImageSource.bitmap(resource);
                        setImage(imageSource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }

    /**
     * The change shows on the next draw, since the view is not invalidated here.
     */
    public final void setShowTapTutorial(boolean showTapTutorial) {
        this.showTapTutorial = showTapTutorial;
    }

    /**
     * Removing the runnable before posting keeps at most one copy pending, so repeated calls with
     * true don't stack timers that flip the frame several times a second.
     */
    public final void setShowZoomTutorial(boolean shouldShow) {
        showZoomTutorial = shouldShow;
        if (shouldShow) {
            handler.removeCallbacks(zoomRunnable);
            handler.postDelayed(zoomRunnable, 1000L);
        } else {
            handler.removeCallbacks(zoomRunnable);
        }
    }

    /**
     * Invalidates so the marks redraw; onDraw then starts or stops the hint pulse to match the new
     * marks.
     */
    public final void setStageData(StageData stageData) {
        this.stageData = stageData;
        invalidate();
    }

    @Override
    public void recycle() {
        // Releases the base image, stops both animators and recycles the tutorial mask bitmap,
        // creating it first through its Lazy if it was never used.
        super.recycle();
        getHintAnimator().cancel();
        getWrongAnimator().cancel();
        getTutorialMaskBitmap().recycle();
    }

    public final void setTaskViewStateChangedListener(TaskViewStateListener listener) {
        this.stateListener = listener;
    }

    public final void setTaskViewTouchListener(TaskViewTouchListener listener) {
        this.touchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Moves that stay within touchSlop of the first finger's press are swallowed and reach
        // neither the gesture detector nor the base class; once a move goes past it,
        // touchDownPoint is cleared and that move and later ones pass through.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownPoint = new PointF(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger means a pinch, so the slop check is dropped to let the zoom
                // through.
                touchDownPoint = null;
                break;
            case MotionEvent.ACTION_MOVE: {
                PointF downPoint = touchDownPoint;
                if (downPoint != null) {
                    if (AppInfoUtils.distance(downPoint.x, downPoint.y, event.getX(), event.getY()) < touchSlop) {
                        return true;
                    } else {
                        touchDownPoint = null;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_2_UP:
                // Redraws when fingers lift so the overlays match the final position.
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                invalidate();
                break;
            default:
                break;
        }
        // The detector sees every event not swallowed above; when it consumes one, the base
        // class's pan and zoom handling is skipped for that event.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }


    /**
     * Receives the scale and centre changes passed on by the state listener set in the
     * constructor.
     */
    public interface TaskViewStateListener extends OnStateChangedListener {
    }

    /**
     * Each callback gets this view and the touch point in source-image coordinates; what
     * onSingleTap and onDoubleTap return decides whether the gesture detector consumes the event.
     */
    public interface TaskViewTouchListener {
        boolean onDoubleTap(View taskView, PointF point);

        boolean onSingleTap(View taskView, PointF point);

        void onLongPress2(View taskView, PointF point);
    }
}
