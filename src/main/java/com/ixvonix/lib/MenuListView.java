package com.ixvonix.lib;

import android.content.Context;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * A list view that shows the items of a menu, one row per item, and keeps the callback to tell
 * when the menu closes.
 */
public class MenuListView extends ListView {
    /**
     * Told when the menu shown here closes; may be null.
     */
    public MenuPresenter.Callback callback;

    public MenuListView(Context context) {
        super(context);
    }

    /**
     * The adapter of a menu list: each position holds a menu item.
     */
    public interface Adapter extends ListAdapter {
        @Override
        MenuItemImpl getItem(int position);
    }
}
