/*
 * Gives the Material library's ShapeAppearance and MaterialShape styleable arrays and their
 * attribute indexes local names, so shape attributes can be read from a TypedArray without naming
 * the library's R class at each use.
 */
package com.ixvonix.lib;

import com.google.android.material.R;

/**
 * The Material styleable arrays and attribute indexes that shape appearances are read with.
 */
public final class MaterialStyleable {
    /**
     * Each index constant is a position in the TypedArray obtained with its own array, so the
     * ShapeAppearance_ indexes go only with ShapeAppearance, and the MaterialShape_ indexes only
     * with MaterialShape.
     */
    public static final int[] ShapeAppearance = R.styleable.ShapeAppearance;
    public static final int ShapeAppearance_cornerFamily = R.styleable.ShapeAppearance_cornerFamily;
    public static final int ShapeAppearance_cornerFamilyTopLeft = R.styleable.ShapeAppearance_cornerFamilyTopLeft;
    public static final int ShapeAppearance_cornerFamilyTopRight = R.styleable.ShapeAppearance_cornerFamilyTopRight;
    public static final int ShapeAppearance_cornerFamilyBottomRight = R.styleable.ShapeAppearance_cornerFamilyBottomRight;
    public static final int ShapeAppearance_cornerFamilyBottomLeft = R.styleable.ShapeAppearance_cornerFamilyBottomLeft;
    public static final int ShapeAppearance_cornerSize = R.styleable.ShapeAppearance_cornerSize;
    public static final int ShapeAppearance_cornerSizeTopLeft = R.styleable.ShapeAppearance_cornerSizeTopLeft;
    public static final int ShapeAppearance_cornerSizeTopRight = R.styleable.ShapeAppearance_cornerSizeTopRight;
    public static final int ShapeAppearance_cornerSizeBottomRight = R.styleable.ShapeAppearance_cornerSizeBottomRight;
    public static final int ShapeAppearance_cornerSizeBottomLeft = R.styleable.ShapeAppearance_cornerSizeBottomLeft;
    /**
     * A separate array with its own positions; reading its indexes from a ShapeAppearance
     * TypedArray would read unrelated attributes.
     */
    public static final int[] MaterialShape = R.styleable.MaterialShape;
    public static final int MaterialShape_shapeAppearance = R.styleable.MaterialShape_shapeAppearance;
    public static final int MaterialShape_shapeAppearanceOverlay = R.styleable.MaterialShape_shapeAppearanceOverlay;

    private MaterialStyleable() {
    }
}
