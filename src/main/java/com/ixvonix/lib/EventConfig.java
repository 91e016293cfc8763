/*
 * Holds a dialog's title, description, button text and image resource as final public fields, set
 * once by the constructor.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

/**
 * Texts and picture of the event reward dialog.
 */
public class EventConfig {
    public final String title;
    public final String description;
    public final String buttonText;
    public final int imageRes;

    public EventConfig(String title, String description, String buttonText, int imageRes) {
        // Each check throws when its argument is null, so an instance always has non-null texts;
        // imageRes is an int and is not checked.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(buttonText, "buttonText");
        this.title = title;
        this.description = description;
        this.buttonText = buttonText;
        this.imageRes = imageRes;
    }
}
