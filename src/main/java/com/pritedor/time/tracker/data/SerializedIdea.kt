/*
 * Holds one decoded idea: name and description resource names, plus goal, period, custom-unit and
 * auto-note settings typed by Habit's nested types.
 */
package com.pritedor.time.tracker.data

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only name and description use renamed JSON keys, and the other keys match the property names.
 */
@Keep
@Serializable
data class SerializedIdea(
    @SerialName("name")
    val nameResourceName: String,

    @SerialName("description")
    val descriptionResourceName: String,

    val buildOrQuit: Habit.BuildOrQuit,
    val goalType: Habit.GoalType,
    val goalValue: Long,
    val goalDurationInMinutes: Long,
    val period: Habit.Period,
    val useCustomUnit: Boolean,
    val customUnit: String,
    val autoNote: Habit.AutoNote
)
