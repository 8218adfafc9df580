/*
 * Parcelable day-range streak; newInstance builds one with a fresh random UUID id.
 */
package com.pritedor.time.tracker.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.UUID

@Parcelize
data class Streak(
    val id: String = "",
    val startDay: Long = 0L,
    val endDay: Long = 0L
) : Parcelable {

    companion object {
        /**
         * endDay defaults to startDay, so newInstance(5) gives a one-day streak with startDay =
         * endDay = 5.
         */
        fun newInstance(
            startDay: Long,
            endDay: Long = startDay
        ): Streak {
            return Streak(
                id = UUID.randomUUID().toString(),
                startDay = startDay,
                endDay = endDay
            )
        }
    }
}
