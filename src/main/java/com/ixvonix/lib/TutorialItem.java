/*
 * Holds one fixed tutorial page; title and description are checked for null when it is built,
 * while imageRes is a plain resource id with no check.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

/**
 * One page of a tutorial: title, description and picture.
 */
public class TutorialItem {
    public final String title;
    public final String description;
    public final int imageRes;

    public TutorialItem(String title, String description, int imageRes) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        this.title = title;
        this.description = description;
        this.imageRes = imageRes;
    }
}
