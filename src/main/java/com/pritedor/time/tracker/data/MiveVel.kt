package com.pritedor.time.tracker.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date
import java.util.UUID

/**
 * One log of a habit, stored under users/{uid}/habits/{habitId}/logs/{id}. value counts the
 * goal's unit: 1 for Once, the count for ReachValue, seconds for Duration. A skip log marks its
 * day as skipped.
 */
@Parcelize
data class MiveVel(
    val id: String = "",
    val date: Date = Date(),
    val goalType: Habit.GoalType = Habit.GoalType.Once,
    val value: Long = 1L,
    @JvmField val isHabitSkip: Boolean = false,
    val skipReason: String = ""
) : Parcelable {

    companion object {
        /**
         * Each call gets a fresh random UUID id.
         */
        fun newInstance(
            goalType: Habit.GoalType,
            date: Date,
            value: Long = 1L
        ): MiveVel {
            return MiveVel(
                id = UUID.randomUUID().toString(),
                date = date,
                goalType = goalType,
                value = value
            )
        }
    }
}
