package com.ixvonix.lib;

public interface MenuItemView {

    void initialize(MenuBuilder builder);

    /**
     * The item data and the menu type are supplied together when binding.
     */
    interface BoundItemView{
        void bind(MenuItemData itemData, int menuType);
        MenuItemData getItemData();
    }
}
