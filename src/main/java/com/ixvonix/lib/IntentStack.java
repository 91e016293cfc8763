/*
 * Collects Intents in a list alongside a Context and lets callers iterate over them;
 * SupportParentable is for types that can supply a parent activity Intent.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;

public final class IntentStack implements Iterable<Intent> {
    public final ArrayList<Intent> intents = new ArrayList<>();
    public final Context context;

    public IntentStack(Context context) {
        this.context = context;
    }

    @Override
    @Deprecated
    public Iterator<Intent> iterator() {
        return intents.iterator();
    }

    public interface SupportParentable {
        Intent getSupportParentActivityIntent();
    }
}
