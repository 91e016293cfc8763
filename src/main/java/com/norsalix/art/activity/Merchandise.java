/*
 * Carries an item count and a merchandise type between Android components as a Parcelable value.
 * writeToParcel stores the count and then the type's name, and the parcel constructor, reached
 * through CREATOR, reads them back in that order. equals, hashCode and toString cover count, type
 * and makePurchase.
 */
package com.norsalix.art.activity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.MerchandiseType;

/**
 * A merchandise with an item count and a type.
 * Instances read from a parcel always have makePurchase set to true.
 */
public final class Merchandise implements Parcelable {

    // Data.
    public final int count;
    public final MerchandiseType type;
    /**
     * Fixed at true by its initializer, so it is not written to the parcel; equals and hashCode
     * still include it, and it always matches between instances.
     */
    public final boolean makePurchase = true;

    /**
     * The marker parameter is not used; CREATOR passes null for it.
     */
    public Merchandise(Parcel parcel, DefaultConstructorMarker marker) {
        // Fields must be read in the order writeToParcel writes them: the int count first, then
        // the type name.
        int count = parcel.readInt();
        String typeString = parcel.readString();
        // A null name in the parcel throws here instead of reaching valueOf.
        Intrinsics.checkNotNull(typeString);
        MerchandiseType type = MerchandiseType.valueOf(typeString);
        this.count = count;
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeInt(this.count);
        dest.writeString(this.type.name());
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Merchandise)) return false;

        Merchandise merchandise = (Merchandise) other;
        if (count != merchandise.count) return false;
        if (type != merchandise.type) return false;
        if (makePurchase != merchandise.makePurchase) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Worked example for count 2 and a type hash h: the result is 2, then 62 + h, then 31 ×
        // (62 + h) + 1, where the trailing 1 comes from makePurchase being true.
        int result = count;
        result = 31 * result + type.hashCode();
        result = 31 * result + (makePurchase ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Merchandise(count=" + count + ", type=" + type + ", makePurchase=" + makePurchase + ')';
    }

    public static final Parcelable.Creator<Merchandise> CREATOR = new Parcelable.Creator<Merchandise>() {
        @Override
        public Merchandise createFromParcel(Parcel parcel) {
            return new Merchandise(parcel, null);
        }

        @Override
        public Merchandise[] newArray(int size) {
            return new Merchandise[size];
        }
    };
}
