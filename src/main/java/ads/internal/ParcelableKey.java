/*
 * Parcelable key made of an id held by TaggedFrame, an optional display name and a tag, always
 * written and read in the order id, display name, tag. Equality requires exactly the same class
 * and matching fields, comparing display name and tag in a null-tolerant way. hashCode mixes the
 * same three fields, so equal keys hash alike.
 */
package ads.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.HashCombiner;

public final class ParcelableKey extends TaggedFrame {

	public static final Parcelable.Creator<ParcelableKey> CREATOR = new ParcelableKeyCreator();
	public final String displayName;
	public final String tag;

	/**
	 * The read order must match writeToParcel, or fields shift into the wrong slots.
	 */
	public ParcelableKey(Parcel parcel) {
		super(parcel.readString());
		this.displayName = parcel.readString();
		this.tag = parcel.readString();
	}

	public ParcelableKey(String id, String tag) {
		super(id);
		// Keys built here always have a null display name.
		this.displayName = null;
		this.tag = tag;
	}

	@Override public final void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.id);
		parcel.writeString(this.displayName);
		parcel.writeString(this.tag);
	}

	@Override public final boolean equals(Object other) {
		if(this == other) {
			return true;
		} else if(other != null && ParcelableKey.class == other.getClass()) {
			ParcelableKey key = (ParcelableKey)other;
			// id is compared with equals, so a key with a null id throws NullPointerException
			// here.
			return this.id.equals(key.id) && ObjectUtils.equal(this.displayName, key.displayName) && ObjectUtils.equal(this.tag, key.tag);
		} else {
			return false;
		}
	}

	@Override public final int hashCode() {
		// Starts from combineHash of the id with 527 and 31, then folds in the display name and
		// the tag with multiplier 31, counting null as 0.
		int result = HashCombiner.combineHash(this.id, 527, 31);
		String displayName = this.displayName;
		int combined = (result + (displayName != null ? displayName.hashCode() : 0)) * 31;
		String tag = this.tag;
		return combined + (tag != null ? tag.hashCode() : 0);
	}
}
