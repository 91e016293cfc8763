package com.ixvonix.lib;

import android.content.Context;

/**
 * Defines how an object presents a MenuBuilder: it flags action items, expands and collapses
 * action views, and reports closes.
 */
public interface MenuPresenter {
    /**
     * Lets the presenter's owner hear when menus close and when submenus open.
     */
    public interface Callback {
        void onCloseMenu(MenuBuilder menuBuilder, boolean closingAll);

        boolean onOpenSubMenuSelected(MenuBuilder menuBuilder);
    }

    boolean collapseItemActionView(MenuBuilder menuBuilder, MenuItemImpl menuItemImpl);

    boolean expandItemActionView(MenuBuilder menuBuilder, MenuItemImpl menuItemImpl);

    boolean flagActionItems();

    void initForMenu(Context context, MenuBuilder menuBuilder);

    void onCloseMenu(MenuBuilder menuBuilder, boolean closingAll);

    boolean onSubMenuSelected(SubMenuBuilder subMenuBuilder);

    void setCallback(Callback callback);

    void updateMenuView(boolean cleared);
}
