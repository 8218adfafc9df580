package app.util

import ads.internal.getFirstDayOfWeek
import android.content.Context
import java.util.Calendar
import java.util.Locale

/**
 * A calendar at the current time whose weeks start on the day the user chose: a stored first day
 * of week of 1 gives US weeks (Sunday), any other value UK weeks (Monday).
 */
fun Context.getCalendar(): Calendar {
    val firstDayOfWeek = getSharedPreferences("firstDayOfWeekPref", Context.MODE_PRIVATE).getFirstDayOfWeek("firstDayOfWeek")
    val calendar = Calendar.getInstance(if (firstDayOfWeek == 1) Locale.US else Locale.UK)
    calendar.minimalDaysInFirstWeek = 7
    return calendar
}
