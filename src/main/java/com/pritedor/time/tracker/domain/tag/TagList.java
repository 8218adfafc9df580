package com.pritedor.time.tracker.domain.tag;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Tag list implementation simply storing its collection of {@link Tag}s.
 *
 * Parcelable implementation to allow
 * this collection to be written to and read from a {@link Parcel}.
 */
@Keep
public final class TagList implements Parcelable {

  /**
   * @see Parcelable.Creator
   */
  public static final Parcelable.Creator<TagList> CREATOR = new Creator();

  /**
   * Never null: both the constructor and the setter reject null.
   */
  private List<Tag> tags;

  /**
   * Creates an empty tag list.
   */
  public TagList() {
    // Mask bit 1 selects the default, so this list starts as EmptyList.
    this(null, 1, null);
  }

  /**
   * List cannot be nullable.
   */
  public TagList(List<Tag> tags) {
    Intrinsics.checkNotNullParameter(tags, "tags");
    this.tags = tags;
  }

  public TagList(List list, int mask,  DefaultConstructorMarker marker) {
    // When bit 1 of mask is set, the passed list is ignored and EmptyList is used.
    this((mask & 1) != 0 ? EmptyList.INSTANCE : list);
  }

  /**
   * @see Parcelable#writeToParcel(Parcel, int)
   */
  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    Intrinsics.checkNotNullParameter(parcel, "out");
    List<Tag> tags = this.tags;
    // Parcel layout is the tag count, then each Tag in list order. createFromParcel reads the same
    // layout, so both must change together.
    parcel.writeInt(tags.size());
    for (Tag tag : tags) {
      tag.writeToParcel(parcel, flags);
    }
  }

  /**
   * @see Parcelable#describeContents()
   */
  @Override
  public int describeContents() {
    // 0 means the parcel holds no file descriptors.
    return 0;
  }

  /**
   * Tag list.
   */
  public final List<Tag> getTags() {
    // Returns the held list itself, so changes through it affect this object.
    return this.tags;
  }

  /**
   * Tag list.
   */
  public final void setTags(List<Tag> tags) {
    Intrinsics.checkNotNullParameter(tags, "<set-?>");
    this.tags = tags;
  }

  /**
   * Reads a {@link TagList} written by {@link #writeToParcel(Parcel, int)}.
   */
  public static final class Creator implements Parcelable.Creator {

    /**
     * @see Parcelable.Creator#createFromParcel(Parcel)
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      int size = parcel.readInt();
      // A negative count read from the parcel makes this constructor throw
      // IllegalArgumentException.
      ArrayList list = new ArrayList(size);
      int index = 0;

      // Reads exactly size tags, in the order writeToParcel wrote them.
      while(index != size) {
        ++index;
        list.add((Tag)((Parcelable.Creator)Tag.CREATOR).createFromParcel(parcel));
      }

      return new TagList((List)list);
    }

    /**
     * @see Parcelable.Creator#newArray(int)
     */
    @Override
    public Object[] newArray(int i) {
      return new TagList[i];
    }
  }

}
