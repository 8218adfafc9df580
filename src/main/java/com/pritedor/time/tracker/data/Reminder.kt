/*
 * Holds a habit's reminder settings: whether it is active, whether it fires only when the habit is
 * undone, and the hour and minute. writeToParcel writes the six fields in a fixed order, and the
 * nested Creator reads them back in that same order, so both methods must change together.
 */
package com.pritedor.time.tracker.data

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class Reminder(
    val id: String = UUID.randomUUID().toString(),
    val habitId: String = "",
    val active: Boolean = true,
    val notifyOnlyIfUndone: Boolean = true,
    val hour: Int = 12,
    val minute: Int = 0,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(habitId)
        // Booleans are written as ints, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeInt(if (notifyOnlyIfUndone) 1 else 0)
        parcel.writeInt(hour)
        parcel.writeInt(minute)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Reminder> {
        override fun createFromParcel(parcel: Parcel): Reminder {
            return Reminder(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Reminder?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Reminder> = Creator()
    }

}
