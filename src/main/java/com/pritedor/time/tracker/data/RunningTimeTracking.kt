/*
 * Records a habit timer that is running, with its own id, the habit's id and name, and its start
 * moment. newInstance starts one now with a random id. The Parcel methods write the fields and
 * read them back in field order, with the date sent as a Serializable. convertToMiveVel passes the
 * elapsed time so far to MiveVel.newInstance as a Duration value.
 */
package com.pritedor.time.tracker.data

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

data class RunningTimeTracking(
    val id: String = "",
    val habitId: String = "",
    val habitName: String = "",
    val startDate: Date = Date(),
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(habitId)
        parcel.writeString(habitName)
        parcel.writeSerializable(startDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Elapsed seconds are truncated and clamped at zero if the clock reads earlier than startDate;
     * for example, 90500 ms since the start gives 90.
     */
    fun convertToMiveVel() = MiveVel.newInstance(
        Habit.GoalType.Duration,
        startDate,
        TimeUnit.SECONDS.convert(
            ((Date().time - startDate.time).coerceAtLeast(0L)),
            TimeUnit.MILLISECONDS
        )
    )

    class Creator : Parcelable.Creator<RunningTimeTracking> {
        override fun createFromParcel(parcel: Parcel): RunningTimeTracking {
            return RunningTimeTracking(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable()!! as Date
            )
        }

        override fun newArray(size: Int): Array<RunningTimeTracking?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RunningTimeTracking> = Creator()

        fun newInstance(habit: Habit) = RunningTimeTracking(
            UUID.randomUUID().toString(),
            habit.id,
            habit.name,
            Date()
        )
    }

}
