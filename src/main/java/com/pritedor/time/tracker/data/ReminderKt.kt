@file:JvmName("ReminderKt")

package com.pritedor.time.tracker.data

import android.content.Context
import ads.internal.getFirstDayOfWeek
import java.util.Calendar
import java.util.Locale

fun Reminder.getCalendar(
    context: Context,
    // A stored value of 1 means the week starts on Sunday (US), otherwise on Monday (UK)
    calendar: Calendar = Calendar.getInstance(
        if (context.getSharedPreferences("firstDayOfWeekPref", 0).getFirstDayOfWeek(
                "firstDayOfWeek"
            ) == 1
        ) Locale.US else Locale.UK
    ).apply { this.minimalDaysInFirstWeek = 7 }): Calendar {
    // Works on a clone so the given calendar stays unchanged. Only hour and minute are replaced;
    // date and seconds are kept.
    return (calendar.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
    }
}
