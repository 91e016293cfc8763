package com.ixvonix.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Arrays;

/**
 * A view placed in a ConstraintLayout that acts on other children of that layout, the ones it
 * references by id.
 */
public abstract class ConstraintHelperBase extends View {
    /**
     * Ids of the referenced views; only the first referencedCount entries are used.
     */
    protected int[] referencedIds = new int[4];
    protected int referencedCount;

    public ConstraintHelperBase(Context context) {
        super(context);
    }

    /**
     * Lets the helper act on container, the layout holding it and its referenced views.
     */
    public abstract void applyLayout(ConstraintLayout container);

    /**
     * Reads the referenced views from the constraint_referenced_ids attribute, a comma separated
     * list of id names. Names that are no id of the app are skipped.
     */
    public void loadAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray array = getContext().obtainStyledAttributes(attrs, Styleable.ConstraintLayout_Layout);
        String names = array.getString(Styleable.ConstraintLayout_Layout_constraint_referenced_ids);
        array.recycle();
        if (names == null) {
            return;
        }
        for (String name : names.split(",")) {
            String trimmed = name.trim();
            if (trimmed.isEmpty()) {
                continue;
            }
            int id = getResources().getIdentifier(trimmed, "id", getContext().getPackageName());
            if (id != 0) {
                if (referencedCount == referencedIds.length) {
                    referencedIds = Arrays.copyOf(referencedIds, referencedCount * 2);
                }
                referencedIds[referencedCount++] = id;
            }
        }
    }

    /**
     * Gives every referenced child of container this helper's visibility and, when positive,
     * its elevation as translation Z. Ids with no such child are skipped.
     */
    public void updateLayout(ConstraintLayout container) {
        int visibility = getVisibility();
        float elevation = getElevation();
        for (int i = 0; i < referencedCount; i++) {
            View view = container.getViewById(referencedIds[i]);
            if (view != null) {
                view.setVisibility(visibility);
                if (elevation > 0.0f) {
                    view.setTranslationZ(elevation);
                }
            }
        }
    }
}
