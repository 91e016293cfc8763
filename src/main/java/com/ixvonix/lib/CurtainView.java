package com.ixvonix.lib;

import android.view.View;

/**
 * The curtain whose list view {@link FadeOutRunnable} slides away ({@link ListTranslateListener}
 * translates rvList by its own height).
 */
public class CurtainView {
    public View rvList;
}
