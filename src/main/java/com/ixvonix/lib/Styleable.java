/*
 * Re-exports styleable attribute arrays and their indexes from the AppCompat and ConstraintLayout
 * resource classes, so callers can read these views' attributes without naming those R classes.
 */
package com.ixvonix.lib;

/**
 * Attribute arrays and attribute indexes of library views, taken from the libraries' own
 * resource classes.
 */
public final class Styleable {
    public static final int[] AppCompatImageView = androidx.appcompat.R.styleable.AppCompatImageView;
    /**
     * Each index is a position in the array declared with it, so it is valid only in a TypedArray
     * obtained for that array; for example, AppCompatImageView_tint goes with AppCompatImageView.
     */
    public static final int AppCompatImageView_srcCompat = androidx.appcompat.R.styleable.AppCompatImageView_srcCompat;
    public static final int AppCompatImageView_tint = androidx.appcompat.R.styleable.AppCompatImageView_tint;
    public static final int AppCompatImageView_tintMode = androidx.appcompat.R.styleable.AppCompatImageView_tintMode;

    public static final int[] ConstraintLayout_Layout = androidx.constraintlayout.widget.R.styleable.ConstraintLayout_Layout;
    public static final int ConstraintLayout_Layout_android_visibility =
            androidx.constraintlayout.widget.R.styleable.ConstraintLayout_Layout_android_visibility;
    public static final int ConstraintLayout_Layout_android_elevation =
            androidx.constraintlayout.widget.R.styleable.ConstraintLayout_Layout_android_elevation;
    public static final int ConstraintLayout_Layout_constraint_referenced_ids =
            androidx.constraintlayout.widget.R.styleable.ConstraintLayout_Layout_constraint_referenced_ids;

    /**
     * The class only holds constants, so it has no instances.
     */
    private Styleable() {
    }
}
