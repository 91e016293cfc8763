/*
 * Describes a shape as four corner treatments, four corner sizes and four edges, and builds it
 * from style attributes. Values flow from a view's attributes through builderFromAttributeSet,
 * which finds the appearance and overlay style ids, into builderFromAttributes, which reads corner
 * families and sizes with per-corner fallbacks into a ShapeAppearanceBuilder; build then copies
 * the builder's fields into a model. The model and builder share part objects by reference rather
 * than copying them, and withCornerSize derives a new model through the same builder.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import java.util.Objects;

public class ShapeAppearanceModel {
    /**
     * isRoundRect compares edges by exact class, so only a plain EdgeShape counts as flat, not a
     * subclass.
     */
    public EdgeShape topEdge;
    public EdgeShape rightEdge;
    public EdgeShape bottomEdge;
    public EdgeShape leftEdge;
    /**
     * Sizes are resolved to floats against a bounds rectangle through getSize, as isRoundRect does
     * before comparing them.
     */
    public CornerDimension topLeftCornerSize;
    public CornerDimension topRightCornerSize;
    public CornerDimension bottomLeftCornerSize;
    public CornerDimension bottomRightCornerSize;
    public CornerShape topLeftCornerTreatment;
    public CornerShape topRightCornerTreatment;
    public CornerShape bottomLeftCornerTreatment;
    public CornerShape bottomRightCornerTreatment;

    /**
     * Defaults match the builder's field initializers: rounded corners, absolute size 0 and plain
     * edges on all four sides.
     */
    public ShapeAppearanceModel() {
        this.topLeftCornerTreatment = new RoundedCornerShape();
        this.topRightCornerTreatment = new RoundedCornerShape();
        this.bottomRightCornerTreatment = new RoundedCornerShape();
        this.bottomLeftCornerTreatment = new RoundedCornerShape();
        this.topLeftCornerSize = new AbsoluteCornerDimension(0.0f);
        this.topRightCornerSize = new AbsoluteCornerDimension(0.0f);
        this.bottomRightCornerSize = new AbsoluteCornerDimension(0.0f);
        this.bottomLeftCornerSize = new AbsoluteCornerDimension(0.0f);
        this.topEdge = new EdgeShape();
        this.rightEdge = new EdgeShape();
        this.bottomEdge = new EdgeShape();
        this.leftEdge = new EdgeShape();
    }

    /**
     * Fields are assigned by reference, so the corner and edge objects are shared with the
     * builder, but reassigning a builder field after build leaves this model unchanged.
     */
    public ShapeAppearanceModel(ShapeAppearanceBuilder builder) {
        this.topLeftCornerTreatment = builder.topLeftCornerTreatment;
        this.topRightCornerTreatment = builder.topRightCornerTreatment;
        this.bottomRightCornerTreatment = builder.bottomRightCornerTreatment;
        this.bottomLeftCornerTreatment = builder.bottomLeftCornerTreatment;
        this.topLeftCornerSize = builder.topLeftCornerSize;
        this.topRightCornerSize = builder.topRightCornerSize;
        this.bottomRightCornerSize = builder.bottomRightCornerSize;
        this.bottomLeftCornerSize = builder.bottomLeftCornerSize;
        this.topEdge = builder.topEdge;
        this.rightEdge = builder.rightEdge;
        this.bottomEdge = builder.bottomEdge;
        this.leftEdge = builder.leftEdge;
    }

    public static ShapeAppearanceBuilder builderFromAttributes(Context context, int shapeAppearanceResId, int overlayResId, CornerDimension defaultCornerSize) {
        int style = shapeAppearanceResId;
        Context contextToUse = context;
        // Without an overlay the appearance style is read directly. With one, the appearance style
        // becomes the theme of a wrapper context and the overlay style is the one read, so overlay
        // values win and unset attributes can still resolve through that theme.
        if (overlayResId != 0) {
            contextToUse = new ContextThemeWrapper(contextToUse, style);
            style = overlayResId;
        }
        TypedArray attributes = contextToUse.obtainStyledAttributes(style, MaterialStyleable.ShapeAppearance);
        try {
            // Each corner's family falls back to the shared cornerFamily, which falls back to 0;
            // for example cornerFamily 1 with only cornerFamilyTopRight set to 0 gives 1, 0, 1, 1
            // for top-left, top-right, bottom-right and bottom-left.
            int cornerFamily = attributes.getInt(MaterialStyleable.ShapeAppearance_cornerFamily, 0);
            int cornerFamilyTopLeft = attributes.getInt(MaterialStyleable.ShapeAppearance_cornerFamilyTopLeft, cornerFamily);
            int cornerFamilyTopRight = attributes.getInt(MaterialStyleable.ShapeAppearance_cornerFamilyTopRight, cornerFamily);
            int cornerFamilyBottomRight = attributes.getInt(MaterialStyleable.ShapeAppearance_cornerFamilyBottomRight, cornerFamily);
            int cornerFamilyBottomLeft = attributes.getInt(MaterialStyleable.ShapeAppearance_cornerFamilyBottomLeft, cornerFamily);
            // Sizes use the same chain, ending at the caller's default: with cornerSize 8dp and
            // cornerSizeTopLeft 50%, top-left is relative 0.5 and the other three are 8dp
            // converted to absolute pixels.
            CornerDimension cornerSize = readCornerSize(attributes, MaterialStyleable.ShapeAppearance_cornerSize, defaultCornerSize);
            CornerDimension topLeftCornerSize = readCornerSize(attributes, MaterialStyleable.ShapeAppearance_cornerSizeTopLeft, cornerSize);
            CornerDimension topRightCornerSize = readCornerSize(attributes, MaterialStyleable.ShapeAppearance_cornerSizeTopRight, cornerSize);
            CornerDimension bottomRightCornerSize = readCornerSize(attributes, MaterialStyleable.ShapeAppearance_cornerSizeBottomRight, cornerSize);
            CornerDimension bottomLeftCornerSize = readCornerSize(attributes, MaterialStyleable.ShapeAppearance_cornerSizeBottomLeft, cornerSize);
            // Only corners are filled from attributes; the four edges keep the builder's plain
            // EdgeShape defaults.
            ShapeAppearanceBuilder builder = new ShapeAppearanceBuilder();
            builder.topLeftCornerTreatment = ShapeUtils.createCornerShape(cornerFamilyTopLeft);
            ShapeAppearanceBuilder.validateCornerTreatment(builder.topLeftCornerTreatment);
            builder.topLeftCornerSize = topLeftCornerSize;
            builder.topRightCornerTreatment = ShapeUtils.createCornerShape(cornerFamilyTopRight);
            ShapeAppearanceBuilder.validateCornerTreatment(builder.topRightCornerTreatment);
            builder.topRightCornerSize = topRightCornerSize;
            builder.bottomRightCornerTreatment = ShapeUtils.createCornerShape(cornerFamilyBottomRight);
            ShapeAppearanceBuilder.validateCornerTreatment(builder.bottomRightCornerTreatment);
            builder.bottomRightCornerSize = bottomRightCornerSize;
            builder.bottomLeftCornerTreatment = ShapeUtils.createCornerShape(cornerFamilyBottomLeft);
            ShapeAppearanceBuilder.validateCornerTreatment(builder.bottomLeftCornerTreatment);
            builder.bottomLeftCornerSize = bottomLeftCornerSize;
            return builder;
        } finally {
            // Recycling in finally returns the TypedArray even when a read throws; it must not be
            // used afterwards.
            attributes.recycle();
        }
    }

    public static ShapeAppearanceBuilder builderFromAttributeSet(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        AbsoluteCornerDimension defaultCornerSize = new AbsoluteCornerDimension(0);
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, MaterialStyleable.MaterialShape, defStyleAttr, defStyleRes);
        int shapeAppearanceResId = attributes.getResourceId(MaterialStyleable.MaterialShape_shapeAppearance, 0);
        int shapeAppearanceOverlayResId = attributes.getResourceId(MaterialStyleable.MaterialShape_shapeAppearanceOverlay, 0);
        // Only the two style ids are needed, so the array is recycled before delegating; a missing
        // attribute yields id 0, which for the overlay means no overlay is applied.
        attributes.recycle();
        return builderFromAttributes(context, shapeAppearanceResId, shapeAppearanceOverlayResId, defaultCornerSize);
    }

    /**
     * A dimension value (TypedValue.TYPE_DIMENSION, 5) becomes absolute pixels rounded by
     * complexToDimensionPixelSize, so 16dp at density 2 gives 32; a fraction (TYPE_FRACTION, 6)
     * becomes a relative size, 50% giving 0.5 since both bases are 1; any other type, or an absent
     * value, returns defaultSize.
     */
    public static CornerDimension readCornerSize(TypedArray attributes, int index, CornerDimension defaultSize) {
        TypedValue value = attributes.peekValue(index);
        if (value == null) {
            return defaultSize;
        } else if (value.type == 5) {
            return new AbsoluteCornerDimension(TypedValue.complexToDimensionPixelSize(value.data, attributes.getResources().getDisplayMetrics()));
        } else {
            return value.type == 6 ? new RelativeCornerDimension(value.getFraction(1.0F, 1.0F)) : defaultSize;
        }
    }

    /**
     * True only when all four edges are exactly EdgeShape, every corner treatment is a
     * RoundedCornerShape or subclass, and the four sizes resolved against bounds are exactly equal
     * as floats; all three checks are computed even when an earlier one already failed.
     */
    public boolean isRoundRect(RectF bounds) {
        boolean edgesAreFlat = this.leftEdge.getClass().equals(EdgeShape.class) && this.rightEdge.getClass().equals(EdgeShape.class) && this.topEdge.getClass().equals(EdgeShape.class) && this.bottomEdge.getClass().equals(EdgeShape.class);
        float cornerSize = this.topLeftCornerSize.getSize(bounds);
        boolean cornersAreEqualSize = this.topRightCornerSize.getSize(bounds) == cornerSize && this.bottomLeftCornerSize.getSize(bounds) == cornerSize && this.bottomRightCornerSize.getSize(bounds) == cornerSize;
        boolean cornersAreRounded = this.topLeftCornerTreatment instanceof RoundedCornerShape && this.topRightCornerTreatment instanceof RoundedCornerShape && this.bottomRightCornerTreatment instanceof RoundedCornerShape && this.bottomLeftCornerTreatment instanceof RoundedCornerShape;
        return edgesAreFlat && cornersAreEqualSize && cornersAreRounded;
    }

    /**
     * Returns a new model and leaves this one unchanged; treatments and edges are shared with it,
     * and every corner gets a fresh absolute size, so 8f makes all four corners absolute 8
     * whatever kind they were before.
     */
    public ShapeAppearanceModel withCornerSize(float cornerSize) {
        return new ShapeAppearanceBuilder(this).setAllCornerSizes(cornerSize).build();
    }

    public static final class ShapeAppearanceBuilder {

        /**
         * Copies references from an existing model, so build can yield a model that shares parts
         * with it.
         */
        public ShapeAppearanceBuilder(ShapeAppearanceModel other) {
            this.topLeftCornerTreatment = other.topLeftCornerTreatment;
            this.topRightCornerTreatment = other.topRightCornerTreatment;
            this.bottomRightCornerTreatment = other.bottomRightCornerTreatment;
            this.bottomLeftCornerTreatment = other.bottomLeftCornerTreatment;
            this.topLeftCornerSize = other.topLeftCornerSize;
            this.topRightCornerSize = other.topRightCornerSize;
            this.bottomRightCornerSize = other.bottomRightCornerSize;
            this.bottomLeftCornerSize = other.bottomLeftCornerSize;
            this.topEdge = other.topEdge;
            this.rightEdge = other.rightEdge;
            this.bottomEdge = other.bottomEdge;
            this.leftEdge = other.leftEdge;
        }

        public ShapeAppearanceModel build() {
            return new ShapeAppearanceModel(this);
        }

        public static float validateCornerTreatment(CornerShape cornerTreatment) {
            if (cornerTreatment instanceof RoundedCornerShape) {
                Objects.requireNonNull((RoundedCornerShape) cornerTreatment);
                return -1.0F;
            } else {
                if (cornerTreatment instanceof CutCornerShape) {
                    Objects.requireNonNull((CutCornerShape) cornerTreatment);
                }
                return -1.0F;
            }
        }

        /**
         * Defaults equal the model's no-arg constructor, which is what builderFromAttributes
         * starts from before overwriting the corners.
         */
        public CornerShape topLeftCornerTreatment = new RoundedCornerShape();
        public CornerShape topRightCornerTreatment = new RoundedCornerShape();
        public CornerShape bottomRightCornerTreatment = new RoundedCornerShape();
        public CornerShape bottomLeftCornerTreatment = new RoundedCornerShape();
        public CornerDimension topLeftCornerSize = new AbsoluteCornerDimension(0.0f);
        public CornerDimension topRightCornerSize = new AbsoluteCornerDimension(0.0f);
        public CornerDimension bottomRightCornerSize = new AbsoluteCornerDimension(0.0f);
        public CornerDimension bottomLeftCornerSize = new AbsoluteCornerDimension(0.0f);
        public EdgeShape topEdge = new EdgeShape();
        public EdgeShape rightEdge = new EdgeShape();
        public EdgeShape bottomEdge = new EdgeShape();
        public EdgeShape leftEdge = new EdgeShape();

        public ShapeAppearanceBuilder() {

        }

        public ShapeAppearanceBuilder setTopLeftCornerSize(float cornerSize) {
            this.topLeftCornerSize = new AbsoluteCornerDimension(cornerSize);
            return this;
        }

        public ShapeAppearanceBuilder setTopRightCornerSize(float cornerSize) {
            this.topRightCornerSize = new AbsoluteCornerDimension(cornerSize);
            return this;
        }

        public ShapeAppearanceBuilder setBottomRightCornerSize(float cornerSize) {
            this.bottomRightCornerSize = new AbsoluteCornerDimension(cornerSize);
            return this;
        }

        public ShapeAppearanceBuilder setBottomLeftCornerSize(float cornerSize) {
            this.bottomLeftCornerSize = new AbsoluteCornerDimension(cornerSize);
            return this;
        }

        /**
         * Each corner receives its own AbsoluteCornerDimension, replacing any relative size read
         * from attributes.
         */
        public ShapeAppearanceBuilder setAllCornerSizes(float cornerSize) {
            return this.setTopLeftCornerSize(cornerSize)
                    .setTopRightCornerSize(cornerSize)
                    .setBottomRightCornerSize(cornerSize)
                    .setBottomLeftCornerSize(cornerSize);
        }
    }

}
