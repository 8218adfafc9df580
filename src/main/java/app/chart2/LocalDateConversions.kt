@file:JvmName("LocalDateConversions")

package app.chart2

import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/**
 * Conversions between the statistics' LocalDate days and Date instants, in the system zone.
 */
fun LocalDate.startOfDayDate(): Date =
    Date.from(atStartOfDay(ZoneId.systemDefault()).toInstant())

/**
 * The last millisecond of the day.
 */
fun LocalDate.endOfDayDate(): Date =
    Date(plusDays(1).startOfDayDate().time - 1)

fun Date.toLocalDate(): LocalDate =
    toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
