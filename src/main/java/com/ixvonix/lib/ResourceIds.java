/*
 * Holds two integer resource constants; one is assigned in a static initializer, the other inline.
 */
package com.ixvonix.lib;

public final class ResourceIds {
    public static final int abc_action_bar_embed_tabs;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;

    static {
        abc_action_bar_embed_tabs = 2131034112;
    }
}
