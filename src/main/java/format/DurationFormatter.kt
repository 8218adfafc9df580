@file:JvmName("DurationFormatter")

package format

import android.content.Context
import com.pritedor.time.tracker.R
import java.util.concurrent.TimeUnit

/**
 * Formats a duration shortly, from its largest unit down, e.g. 5400000 ms gives "1 h 30 min".
 * Units at zero are left out and at most maxUnits units are shown; a duration under one second
 * gives an empty string.
 */
fun formatDuration(context: Context, milliseconds: Long, maxUnits: Int = Int.MAX_VALUE): String {
    val days = TimeUnit.MILLISECONDS.toDays(milliseconds)
    val hours = TimeUnit.MILLISECONDS.toHours(milliseconds) % 24
    val minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds) % 60
    val seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds) % 60
    return listOf(
        days to R.string.duration_format_pleasantly_short_days,
        hours to R.string.duration_format_pleasantly_short_hours,
        minutes to R.string.duration_format_pleasantly_short_minutes,
        seconds to R.string.duration_format_pleasantly_short_seconds
    )
        .filter { it.first > 0 }
        .take(maxUnits)
        .joinToString(" ") { context.getString(it.second, it.first.toInt()) }
}
