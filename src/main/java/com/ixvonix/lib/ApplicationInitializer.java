/*
 * Only checks at construction that the given Application is non-null, throwing if it is null, and
 * keeps no reference to it.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.app.Application;

public final class ApplicationInitializer {

    public ApplicationInitializer(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
    }
}
