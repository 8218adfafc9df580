/*
 * Parcelable array of ParcelItem values, built from a list or read back from a Parcel, whose
 * equality and hash code depend on the array contents element by element.
 */
package ads.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

public final class ItemArray implements Parcelable {
    public static final Parcelable.Creator<ItemArray> CREATOR = new ItemArrayCreator();
    public final ParcelItem[] items;

    public ItemArray(Parcel parcel) {
        // Reads the count and then each item, in the same order that writeToParcel writes them, so
        // a change to one side must be mirrored in the other.
        this.items = new ParcelItem[parcel.readInt()];
        for (int i = 0; i < this.items.length; i++) {
            this.items[i] = (ParcelItem) parcel.readParcelable(ParcelItem.class.getClassLoader());
        }
    }

    public ItemArray(List list) {
        this.items = new ParcelItem[list.size()];
        // Each list element must be a ParcelItem, or toArray throws ArrayStoreException.
        list.toArray(this.items);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj != null && ItemArray.class == obj.getClass() && Arrays.equals(this.items, ((ItemArray) obj).items);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.items);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.items.length);
        for (ParcelItem item : this.items) {
            parcel.writeParcelable(item, 0);
        }
    }
}
