/*
 * Wraps the habit helpers so Kotlin can call them either as extensions of Habit or as plain
 * functions, and each wrapper returns the result of the call it forwards to unchanged. An
 * extension compiles to a static method that takes its receiver first, so Habit.getProgress(logs)
 * and getProgress(habit, logs) would both become getProgress(Habit, List) in this class. The
 * @JvmName on each clashing plain function, such as progressOf, keeps the two apart, and the
 * file's JvmName makes Java see them all under HabitCalls.
 */
@file:JvmName("HabitCalls")

package com.pritedor.time.tracker.data

import android.content.Context
import app.ui.common.HabitDisplayPrefs
import java.util.Calendar
import java.util.Date

// HabitKt holds these functions as Java statics. The Kotlin files call them in the two forms
// below, as extensions of Habit and as plain functions taking the habit first.

fun Habit.getColor(context: Context): Int = HabitKt.getColor(this, context)

fun Habit.getCalendar(context: Context, date: Date): Calendar = HabitKt.getCalendar(this, context, date)

fun Habit.getNextCalendar(context: Context, date: Date): Calendar = HabitKt.getNextCalendar(this, context, date)

fun Habit.getPreviousCalendar(context: Context, date: Date): Calendar = HabitKt.getPreviousCalendar(this, context, date)

fun Habit.getProgress(logs: List<MiveVel>): Float = HabitKt.getProgress(this, logs)

fun Habit.getStreakCount(context: Context, streaks: ArrayList<Streak>, date: Date): Int =
    HabitKt.getStreakCount(this, context, streaks, date)

fun Habit.getPreviousStreakCount(context: Context, streaks: ArrayList<Streak>, date: Date): Int =
    HabitKt.getPreviousStreakCount(this, context, streaks, date)

fun Habit.getStreakText(context: Context, streakCount: Int, displayMode: HabitDisplayPrefs.DisplayMode): String =
    HabitKt.getStreakText(this, context, streakCount, displayMode)

fun Habit.getPreviousStreakText(context: Context, streakCount: Int, displayMode: HabitDisplayPrefs.DisplayMode): String =
    HabitKt.getPreviousStreakText(this, context, streakCount, displayMode)

/**
 * Unlike the extension, this form takes a nullable date and hands it on to HabitKt as it is.
 */
@JvmName("calendarOf")
fun getCalendar(habit: Habit, context: Context, date: Date?): Calendar = HabitKt.getCalendar(habit, context, date)

/**
 * The only wrapper that does not forward to HabitKt. It can share the JVM name calendarOf with the
 * habit form because the parameter types differ.
 */
@JvmName("calendarOf")
fun getCalendar(reminder: Reminder, context: Context, calendar: Calendar): Calendar = reminder.getCalendar(context, calendar)

@JvmName("nextCalendarOf")
fun getNextCalendar(habit: Habit, context: Context, date: Date?): Calendar = HabitKt.getNextCalendar(habit, context, date)

@JvmName("previousCalendarOf")
fun getPreviousCalendar(habit: Habit, context: Context, date: Date): Calendar = HabitKt.getPreviousCalendar(habit, context, date)

@JvmName("progressOf")
fun getProgress(habit: Habit, logs: List<MiveVel>): Float = HabitKt.getProgress(habit, logs)

@JvmName("streakCountOf")
fun getStreakCount(habit: Habit, context: Context, streaks: ArrayList<Streak>, date: Date): Int =
    HabitKt.getStreakCount(habit, context, streaks, date)

/**
 * This function and the next two have no extension form, so they keep their own names on the JVM.
 */
fun highestStreakLength(habit: Habit, context: Context, streaks: ArrayList<Streak>, date: Date): Int =
    HabitKt.highestStreakLength(habit, context, streaks, date)

fun formatLogValue(habit: Habit, context: Context, removedLog: MiveVel): String = HabitKt.formatLogValue(habit, context, removedLog)

fun defaultDateForOldHabitThatDoNotHaveCreationDate(): Date = HabitKt.defaultDateForOldHabitThatDoNotHaveCreationDate()
