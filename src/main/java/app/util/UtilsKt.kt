/*
 * Top-level Android helpers: hiding the soft keyboard, a lenient "%s" string formatter, and
 * conversions between Date and CalendarDay. The conversions build their Calendar from a
 * first-day-of-week value stored in shared preferences. The file also holds a null-first
 * comparator and an AnimatorSet helper that pads the set to its longest child. workerThread is
 * shared mutable state that nothing in this file reads or writes.
 */
@file:JvmName("UtilsKt")

package app.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import app.flow.CalendarDay
import ads.internal.getFirstDayOfWeek
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger

var workerThread: Thread? = null

fun hideKeyboard(activity: Activity) {
    val imm: InputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    // When nothing has focus, a new unattached View stands in, so the hide and clearFocus calls
    // still have a receiver.
    val currentFocusedView = activity.currentFocus ?: View(activity)
    imm.hideSoftInputFromWindow(currentFocusedView.windowToken, 0)
    currentFocusedView.clearFocus()
}

@JvmName("hideKeyboardFromFragment")
fun Fragment.hideKeyboard() {
    // Does nothing while the fragment has no activity.
    this.activity?.let {
        hideKeyboard(it)
    }
}

fun String?.isNullOrEmpty(): Boolean {
    return this == null || this.isEmpty()
}

/**
 * Only "%s" is recognised, and a null receiver becomes the template "null". For example, "a %s b"
 * with arguments 1 and 2 gives "a 1 b [2]", while "%s and %s" with only 1 gives "1 and %s".
 */
fun String?.format(vararg tokenPairs: Any?): String {
    val template: String = this.toString()

    // replace each argument by its string form in the caller's array; arguments whose toString() throws are described instead
    @Suppress("UNCHECKED_CAST")
    val args = tokenPairs as Array<Any?>
    for (index in args.indices) {
        val arg = args[index]
        args[index] = if (arg == null) {
            "null"
        } else {
            try {
                arg.toString()
            } catch (e: Exception) {
                val objectToString = arg.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(arg))
                Logger.getLogger("com.google.common.base.Strings")
                    .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                "<" + objectToString + " threw " + e.javaClass.name + ">"
            }
        }
    }

    // start substituting the arguments into the '%s' placeholders
    val builder = StringBuilder(template.length + 16 * tokenPairs.size)
    var templateStart = 0
    var i = 0
    while (i < tokenPairs.size) {
        // Searching from templateStart keeps placeholders already filled from being matched again.
        val placeholderStart = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(template, templateStart, placeholderStart)
        builder.append(tokenPairs[i])
        // Skips the two characters of "%s".
        templateStart = placeholderStart + 2
        i++
    }
    // Copies whatever template text follows the last substituted placeholder.
    builder.append(template, templateStart, template.length)

    // if we run out of placeholders, append the extra args in square braces
    if (i < tokenPairs.size) {
        builder.append(" [").append(tokenPairs[i++])
        while (i < tokenPairs.size) {
            builder.append(", ").append(tokenPairs[i++])
        }
        builder.append(']')
    }
    return builder.toString()
}

fun Date.toCalendarDay(context: Context): CalendarDay {
    val prefForFirstDayOfWeek = context.getSharedPreferences("firstDayOfWeekPref", Context.MODE_PRIVATE)
    val firstDayOfWeek = prefForFirstDayOfWeek.getFirstDayOfWeek("firstDayOfWeek")
    // A stored value of 1 selects the US locale, whose week starts on Sunday; any other value
    // selects the UK locale, whose week starts on Monday. minimalDaysInFirstWeek only changes week
    // numbering, not the year, month and day read below.
    val calendar = Calendar.getInstance(if (firstDayOfWeek == 1) Locale.US else Locale.UK)
    calendar.minimalDaysInFirstWeek = 7
    calendar.time = this
    return CalendarDay(
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH) + 1,
        calendar.get(Calendar.DAY_OF_MONTH)
    )
}

fun CalendarDay.toDate(context: Context): Date {
    val prefForFirstDayOfWeek = context.getSharedPreferences("firstDayOfWeekPref", Context.MODE_PRIVATE)
    val firstDayOfWeek = prefForFirstDayOfWeek.getFirstDayOfWeek("firstDayOfWeek")
    val calendar = Calendar.getInstance(if (firstDayOfWeek == 1) Locale.US else Locale.UK)
    calendar.minimalDaysInFirstWeek = 7
    calendar.set(Calendar.YEAR, date.year)
    // Maps the stored month to Calendar's zero-based month: 1 becomes 0 and 12 becomes 11.
    calendar.set(Calendar.MONTH, (month + 11) % 12)
    calendar.set(Calendar.DAY_OF_MONTH, day)
    // Hour, minute, second and millisecond keep the current time from getInstance, since only the
    // date fields are set.
    return calendar.time
}

/**
 * Null sorts before any value, and the same reference, including two nulls, compares as 0.
 */
fun <T : Comparable<T>> compareNullable(a: T?, b: T?): Int {
    if (a === b) {
        return 0
    }
    if (a == null) {
        return -1
    }
    if (b == null) {
        return 1
    }
    return a.compareTo(b)
}

fun AnimatorSet.playTogetherCustom(animList: MutableList<Animator>) {
    var maxLength: Long = 0
    // Each animator's end is its start delay plus its duration. Delays 100 and 0 with durations
    // 300 and 500 give ends of 400 and 500, so maxLength is 500.
    for (i in 0 until animList.size) {
        val anim = animList[i]
        val finalDuration = anim.startDelay + anim.duration
        maxLength = Math.max(maxLength, finalDuration)
    }
    // a dummy animator spanning the longest delay plus duration, put first in the caller's list
    val animDummy = ValueAnimator.ofInt(0, 0)
    animDummy.duration = maxLength
    animList.add(0, animDummy)
    this.playTogether(animList)
}
