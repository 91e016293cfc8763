package com.ixvonix.lib;

import android.annotation.SuppressLint;
import android.widget.ImageButton;

@SuppressLint("AppCompatCustomView")
public class UserVisibilityImageButton extends ImageButton {

    /**
     * Last visibility requested through setVisibility or a recorded update. After unrecorded calls
     * it can differ from the actual visibility.
     */
    public int userSetVisibility;

    /**
     * Sets the view's visibility, and if {@param recordVisibility} is true,
     * assigns the view's desired visibility to the given {@param visibility}.
     *
     * @param visibility the visibility to set on the view
     * @param recordVisibility true if this update should be recorded as the user's desired
     * visibility
     */
    public final void setVisibilityAndRecord(int visibility, boolean recordVisibility) {
        // With recordVisibility false the view changes, but the recorded value keeps the earlier
        // request.
        super.setVisibility(visibility);
        if (recordVisibility) {
            userSetVisibility = visibility;
        }
    }

    /**
     * @return the view's current user-set visibility
     */
    public final int getUserSetVisibility() {
        return userSetVisibility;
    }

    @Override
    public void setVisibility(int visibility) {
        // Every plain setVisibility call counts as the user's desired visibility.
        super.setVisibility(visibility);
        userSetVisibility = visibility;
    }

    protected UserVisibilityImageButton() {
        super(null);
    }
}
