/*
 * Handles a click in the spinner's popup list: records the clicked item, forwards the click to the
 * spinner's own listener if one is set, then dismisses the popup.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
    public final SpinnerPopup spinner;

    public SpinnerItemClickListener(final SpinnerPopup spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View v, int position, long id) {
        // A negative position means the row is unknown, so the item comes from the popup list's
        // selection, or null while the popup is hidden.
        SpinnerPopup.setSelectedItem(spinner, position < 0 ?
                spinner.popup.isShowing() ? spinner.popup.listView.getSelectedItem() : null :
                spinner.getAdapter().getItem(position));
        AdapterView.OnItemClickListener userOnItemClickListener = spinner.getOnItemClickListener();
        if (userOnItemClickListener != null) {
            if (v == null || position < 0) {
                v = spinner.popup.isShowing() ? spinner.popup.listView.getSelectedView() : null;
                position = spinner.popup.isShowing() ? spinner.popup.listView.getSelectedItemPosition() : AdapterView.INVALID_POSITION;
                id = spinner.popup.isShowing() ? spinner.popup.listView.getSelectedItemId() : AdapterView.INVALID_ROW_ID;
            }
            // The click is forwarded with the popup's list view as parent, not the adapter view
            // that received it.
            userOnItemClickListener.onItemClick(spinner.popup.listView, v, position, id);
        }

        spinner.popup.dismiss();
    }
}
