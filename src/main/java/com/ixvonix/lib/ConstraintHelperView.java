/*
 * Base for ConstraintLayout helper views that push their own visibility and elevation onto the
 * views they reference. loadAttributes records whether the XML gave android:visibility or
 * android:elevation, and onAttachedToWindow copies only those recorded attributes to each
 * referenced view found in the parent. setVisibility and setElevation, when the parent is a
 * ConstraintLayout, hand it to updateLayout as applyLayout does. With null attrs both flags stay
 * false and attaching propagates nothing.
 */
package com.ixvonix.lib;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintHelperView extends ConstraintHelperBase {
	public boolean hasVisibilityAttr;
	public boolean hasElevationAttr;

	@Override
	public void applyLayout(ConstraintLayout layout) {
		updateLayout(layout);
	}

	@Override
	public void loadAttributes(AttributeSet attrs) {
		super.loadAttributes(attrs);
		if (attrs != null) {
			TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs,
					Styleable.ConstraintLayout_Layout);
			// getIndexCount counts only attributes actually present in the XML, so each flag is
			// set only by an explicit value.
			int index = styledAttributes.getIndexCount();
			for (int i = 0; i < index; i++) {
				int attr = styledAttributes.getIndex(i);
				if (attr == Styleable.ConstraintLayout_Layout_android_visibility) {
					this.hasVisibilityAttr = true;
				} else if (attr == Styleable.ConstraintLayout_Layout_android_elevation) {
					this.hasElevationAttr = true;
				}
			}
			styledAttributes.recycle();
		}
	}

	// Propagates this helper's visibility and elevation to the referenced views.
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (this.hasVisibilityAttr || this.hasElevationAttr) {
			ViewParent parent = getParent();
			if (parent instanceof ConstraintLayout) {
				ConstraintLayout constraintLayout = (ConstraintLayout) parent;
				int visibility = getVisibility();
				float elevation = getElevation();
				for (int i = 0; i < referencedCount; i++) {
					View view = constraintLayout.getViewById(referencedIds[i]);
					if (view != null) {
						if (this.hasVisibilityAttr) {
							view.setVisibility(visibility);
						}
						// Only a positive elevation is applied, added to the view's existing
						// translationZ: translationZ 2 with elevation 4 gives 6.
						if (this.hasElevationAttr && elevation > 0.0f) {
							view.setTranslationZ(view.getTranslationZ() + elevation);
						}
					}
				}
			}
		}
	}

	@Override
	public void setElevation(float elevation) {
		super.setElevation(elevation);
		ViewParent parent = getParent();
		if (parent != null && (parent instanceof ConstraintLayout)) {
			updateLayout((ConstraintLayout) parent);
		}
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		ViewParent parent = getParent();
		if (parent != null && (parent instanceof ConstraintLayout)) {
			updateLayout((ConstraintLayout) parent);
		}
	}

	protected ConstraintHelperView() {
		super(null);
	}
}
