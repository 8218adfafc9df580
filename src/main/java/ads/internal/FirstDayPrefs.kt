package ads.internal

import android.content.SharedPreferences
import java.util.Calendar

/**
 * The first day of the week the user chose (Calendar.SUNDAY or Calendar.MONDAY), kept under [key]
 * in the "firstDayOfWeekPref" file; the device locale's first day until one is chosen.
 */
fun SharedPreferences.getFirstDayOfWeek(key: String): Int =
    getInt(key, Calendar.getInstance().firstDayOfWeek)

/** The same read under the other names its callers use. */
fun readInt(prefs: SharedPreferences, key: String): Int = prefs.getFirstDayOfWeek(key)

fun getInt(prefs: SharedPreferences, key: String): Int = prefs.getFirstDayOfWeek(key)

object PreferenceReader {
    @JvmStatic
    fun readInt(prefs: SharedPreferences, key: String): Int = prefs.getFirstDayOfWeek(key)
}
