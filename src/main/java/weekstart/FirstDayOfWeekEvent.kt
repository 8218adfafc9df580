package weekstart

/**
 * What the first-day-of-week dialog reports to its view model.
 */
sealed class FirstDayOfWeekEvent {
    /** [dayOfWeek] is a java.util.Calendar day: Calendar.SUNDAY (1) or Calendar.MONDAY (2). */
    class DaySelected(@JvmField val dayOfWeek: Int) : FirstDayOfWeekEvent()
}
