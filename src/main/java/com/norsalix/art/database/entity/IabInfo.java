/*
 * Holds one purchase record as public mutable fields that LoganSquare maps to JSON and Java
 * serialization can write: SKU id, purchase token, auto-renew value and purchase state. Equality
 * and hashing use all four fields.
 */
package com.norsalix.art.database.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.Strings;

import java.io.Serializable;

/**
 * Entity to store the iab info
 */
@JsonObject
public final class IabInfo implements Serializable {

    @JsonField(name = "sku_id")
    public String skuId;

    @JsonField(name = "purchase_token")
    public String purchaseToken;

    @JsonField(name = "auto_renewing")
    public int autoRenewing;

    @JsonField(name = "purchase_state")
    public int purchaseState;

    /**
     * The defaults are two empty strings and two zeros, which the JSON mapper then overwrites
     * field by field.
     */
    @SuppressWarnings("unused")
    public IabInfo() {
        this("", "", 0, 0);
    }

    public IabInfo(final String skuId,
                   final String purchaseToken,
                   final int autoRenewing,
                   final int purchaseState) {
        // The check on skuId reports the parameter under the name id, matching the id= label that
        // toString prints for it.
        Intrinsics.checkNotNullParameter(skuId, "id");
        Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");

        this.skuId = skuId;
        this.purchaseToken = purchaseToken;
        this.autoRenewing = autoRenewing;
        this.purchaseState = purchaseState;
    }

    @Override
    public String toString() {
        return Strings.appendAndClose(Strings.newBuilder("IabInfo(id=").append(skuId)
                .append(", purchaseToken=").append(purchaseToken)
                .append(", autoRenewing=").append(autoRenewing)
                .append(", purchaseState="), purchaseState, ')');
    }

    /**
     * skuId.hashCode() is called directly, so the hash needs skuId to be non-null, which the
     * constructors ensure. The token goes through Strings.hashStep, autoRenewing is added and the
     * sum is scaled by 31, then purchaseState is added.
     */
    @Override
    public int hashCode() {
        final int result = skuId.hashCode() * 31;
        return (Strings.hashStep(purchaseToken, result, 31) + autoRenewing) * 31 + purchaseState;
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IabInfo)) {
            return false;
        }
        final IabInfo iabInfo = (IabInfo) other;
        return Intrinsics.areEqual(skuId, iabInfo.skuId) &&
                Intrinsics.areEqual(purchaseToken, iabInfo.purchaseToken) &&
                autoRenewing == iabInfo.autoRenewing &&
                purchaseState == iabInfo.purchaseState;
    }
}
