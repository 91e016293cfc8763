package com.ixvonix.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.ListPopupWindow;

/**
 * A text field that offers its adapter's items in a drop-down list below itself; the picked
 * item becomes its text.
 */
public class SpinnerPopup extends AppCompatAutoCompleteTextView {
    public final DropDown popup;

    public SpinnerPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.popup = new DropDown(context);
        this.popup.setAnchorView(this);
        this.popup.setOnItemClickListener(new SpinnerItemClickListener(this));
    }

    /**
     * Shows the item's text in the field without filtering the list by it; null clears the text.
     */
    public static void setSelectedItem(SpinnerPopup spinner, Object item) {
        spinner.setText(spinner.convertSelectionToString(item), false);
    }

    /**
     * The drop-down list window. listView is the shown list, set each time the window is shown.
     */
    public static class DropDown extends ListPopupWindow {
        public ListView listView;

        public DropDown(Context context) {
            super(context);
        }

        @Override
        public void show() {
            super.show();
            this.listView = getListView();
        }
    }
}
