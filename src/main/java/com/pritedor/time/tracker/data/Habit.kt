package com.pritedor.time.tracker.data

import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.pritedor.time.tracker.R
import format.formatDuration
import java.util.Calendar
import java.util.Date
import java.util.UUID

data class Habit(val id: String = "",
                 val creationDate: Date = defaultDateForOldHabitThatDoNotHaveCreationDate(), // old habits in the database have no creation date
                 val name: String = "",
                 val buildOrQuit: BuildOrQuit = BuildOrQuit.Build,
                 val why: String = "",
                 val goalType: GoalType = GoalType.Once,
                 val goalValue: Long = 0,
                 val goalDurationInMinutes: Long = 0,
                 val period: Period = Period.Daily,
                 val useCustomUnit: Boolean = false,
                 val customUnit: String = "",
                 val autoNote: AutoNote = AutoNote.Never,
                 val showAutoNoteMessage: Boolean = true,
                 val reminders: List<Reminder> = emptyList(),
                 val days: ArrayList<Int> = arrayListOf(
                                     Calendar.MONDAY,
                                     Calendar.TUESDAY,
                                     Calendar.WEDNESDAY,
                                     Calendar.THURSDAY,
                                     Calendar.FRIDAY,
                                     Calendar.SATURDAY,
                                     Calendar.SUNDAY),
                 val index: Int = 0,
                 val color: Int = Color.BLACK, // store color as number
                 val lastMediatorShown: Date? = null,
                 val archivedAt: Date? = null,
                 val tagsId: List<String> = emptyList()): Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Habit> = Creator()

        fun newInstance(context: Context): Habit {
            val id = UUID.randomUUID().toString()
            val creationDate = Date() // now
            // parseColor throws if an entry in the array is not a valid color string.
            val colorList = context.resources.getStringArray(R.array.habit_colors)
            val randomColor = colorList.random()
            val color = Color.parseColor(randomColor)
            val habit = Habit(id = id, creationDate = creationDate, color = color)
            return habit
        }
    }

    class Creator : Parcelable.Creator<Habit> {
        override fun createFromParcel(parcel: Parcel): Habit {
            // Fields are read in exactly the order writeToParcel writes them, so any added,
            // removed or reordered field must change both methods together.
            val id = parcel.readString()
            val creationDate = parcel.readSerializable() as Date
            val name = parcel.readString()
            // Enums travel by name, so renaming a constant makes valueOf throw on a parcel written
            // with the old name.
            val buildOrQuit = BuildOrQuit.valueOf(parcel.readString()!!)
            val why = parcel.readString()
            val goalType = GoalType.valueOf(parcel.readString()!!)
            val goalValue = parcel.readLong()
            val goalDurationInMinutes = parcel.readLong()
            val period = Period.valueOf(parcel.readString()!!)
            val useCustomUnit = parcel.readInt() != 0
            val customUnit = parcel.readString()
            val autoNote = AutoNote.valueOf(parcel.readString()!!)
            val showAutoNoteMessage = parcel.readInt() != 0

            // The reminder count comes first, then each reminder is read by its own creator,
            // mirroring writeToParcel.
            val readRemindersSize = parcel.readInt()
            val reminders = ArrayList<Reminder>(readRemindersSize)
            for (i in 0..<readRemindersSize)  {
                reminders.add(Reminder.CREATOR.createFromParcel(parcel))
            }

            val readDaysSize = parcel.readInt()
            val days = ArrayList<Int>(readDaysSize)
            for (i in 0..<readDaysSize)  days.add(parcel.readInt())

            val index = parcel.readInt()
            val color = parcel.readInt()
            // A null date is written and read back as null, which matches the nullable fields.
            val lastMediatorShown = parcel.readSerializable() as Date?
            val archivedAt = parcel.readSerializable() as Date?
            val tagsId = parcel.createStringArrayList()
            // These non-null assertions hold because writeToParcel writes each value from a
            // non-null field.
            val habit = Habit(id!!, creationDate, name!!, buildOrQuit, why!!, goalType, goalValue, goalDurationInMinutes, period, useCustomUnit, customUnit!!, autoNote, showAutoNoteMessage, reminders, days, index, color, lastMediatorShown, archivedAt, tagsId!!)
            return habit
        }

        override fun newArray(size: Int): Array<Habit?> = arrayOfNulls(size)
    }

    enum class BuildOrQuit {
        Build, Quit
    }

    enum class GoalType {
        Once, ReachValue, Duration
    }

    enum class Period {
        Daily,
        Weekly,
        Monthly,
        Yearly
    }

    enum class AutoNote {
        Never, WhenLogAdded, WhenHabitFinished
    }

    fun formatGoalDuration(context: Context): String {
        // Minutes become milliseconds here, so 90 minutes passes 5,400,000.
        return formatDuration(context, goalDurationInMinutes * 60000L, Int.MAX_VALUE)
    }

    // fields that do not affect the streak are taken from newHabit before comparing
    fun shouldUpdateStreakWhenUpdatedTo(newHabit: Habit): Boolean {
        // Changing only name, color, index, reminders or unit returns false, while changing
        // period, days or goalType returns true.
        return newHabit != copy(
            name = newHabit.name,
            useCustomUnit = newHabit.useCustomUnit,
            customUnit = newHabit.customUnit,
            autoNote = newHabit.autoNote,
            reminders = newHabit.reminders,
            index = newHabit.index,
            color = newHabit.color
        )
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeSerializable(creationDate)
        out.writeString(name)
        out.writeString(buildOrQuit.name)
        out.writeString(why)
        out.writeString(goalType.name)
        out.writeLong(goalValue)
        out.writeLong(goalDurationInMinutes)
        out.writeString(period.name)
        // Booleans are stored as 1 or 0, and any nonzero value reads back as true.
        out.writeInt(if (useCustomUnit) 1 else 0)
        out.writeString(customUnit)
        out.writeString(autoNote.name)
        out.writeInt(if (showAutoNoteMessage) 1 else 0)
        // The count goes first so createFromParcel knows how many reminders to read back.
        out.writeInt(reminders.size)
        for (r in reminders) r.writeToParcel(out, flags)
        out.writeInt(days.size)
        for (day in days) out.writeInt(day)
        out.writeInt(index)
        out.writeInt(color)
        out.writeSerializable(lastMediatorShown)
        out.writeSerializable(archivedAt)
        out.writeStringList(tagsId)
    }
}
