package com.pritedor.time.tracker.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A habit idea of an idea category (see [SerializedIdea]); picking it pre-fills the habit form.
 */
@Parcelize
data class Idea(
    val name: String,
    val description: String,
    val buildOrQuit: Habit.BuildOrQuit,
    val goalType: Habit.GoalType,
    val goalValue: Long,
    val goalDurationInMinutes: Long,
    val period: Habit.Period,
    val useCustomUnit: Boolean,
    val customUnit: String,
    val autoNote: Habit.AutoNote
) : Parcelable
