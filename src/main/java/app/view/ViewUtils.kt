package app.view

import android.content.Context
import app.util.getCalendar
import java.util.Calendar
import java.util.Date

/**
 * Day comparisons on the user's calendar (first day of week from "firstDayOfWeekPref").
 */
object ViewUtils {
    @JvmStatic
    fun isSameDay(context: Context, first: Date, second: Date): Boolean {
        val a = context.getCalendar().apply { time = first }
        val b = context.getCalendar().apply { time = second }
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * Whether the date falls on yesterday.
     */
    @JvmStatic
    fun isSameDay(context: Context, date: Date): Boolean {
        val yesterday = context.getCalendar().apply { add(Calendar.DAY_OF_YEAR, -1) }
        return isSameDay(context, yesterday.time, date)
    }

    /**
     * Whether the date falls in the current year.
     */
    @JvmStatic
    fun isSameYear(context: Context, date: Date): Boolean =
        context.getCalendar().apply { time = date }.get(Calendar.YEAR) == context.getCalendar().get(Calendar.YEAR)
}
