/*
 * Holds the country codes listed under show_splash_store, defaults to a list containing only US,
 * and compares instances by that list's contents.
 */
package com.norsalix.art.request;

import kotlin.collections.CollectionsKt;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ixvonix.lib.AppInfoUtils;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

@JsonObject
public final class CountryConfigResponse {
    public CountryConfigResponse() {
        // Kotlin's listOf with one element returns a read-only list, so the default cannot be
        // added to in place.
        List<String> showSplashStoreList = CollectionsKt.listOf("US");
        showSplashStore = showSplashStoreList;
    }

    @JsonField(name = "show_splash_store")
    public List<String> showSplashStore;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CountryConfigResponse)) {
            return false;
        }
        CountryConfigResponse that = (CountryConfigResponse) other;
        // Two null lists count as equal, and otherwise List.equals compares the elements in order.
        return Intrinsics.areEqual(this.showSplashStore, that.showSplashStore);
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null list, consistent with equals treating two null lists as equal.
        return showSplashStore == null ? 0 : showSplashStore.hashCode();
    }

    @Override
    public String toString() {
        return "CountryConfigResponse(showSplashStoreList=" + showSplashStore + ')';
    }
}
