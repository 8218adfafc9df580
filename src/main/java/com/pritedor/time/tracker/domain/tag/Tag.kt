/*
 * Immutable tag with a random UUID by default, made Parcelable by hand: writeToParcel writes uuid
 * then name, and TagCreator reads both back in that same order.
 */
package com.pritedor.time.tracker.domain.tag

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.UUID

@Keep
data class Tag(
    val uuid: String = UUID.randomUUID().toString(),
    val name: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tag> = TagCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)
        out.writeString(name)
    }

    class TagCreator : Parcelable.Creator<Tag> {
        override fun createFromParcel(source: Parcel): Tag = with(source) {
            // Each !! read throws NullPointerException if that string was written as null.
            Tag(
                readString()!!,
                readString()!!
            )
        }

        override fun newArray(size: Int): Array<Tag?> = arrayOfNulls(size)
    }
}
