package calendar;

import android.content.Context;

import java.util.Calendar;
import java.util.Locale;

import ads.internal.FirstDayPrefsKt;

/**
 * A calendar whose weeks start on the day the user chose: US weeks (Sunday) for a stored 1, UK
 * weeks (Monday) otherwise, and whose first week of the year is the first full week.
 */
public final class CalendarFactory {

    public static Calendar getInstance(Context context) {
        Calendar calendar = Calendar.getInstance(FirstDayPrefsKt.getFirstDayOfWeek(context.getSharedPreferences("firstDayOfWeekPref", 0),
                "firstDayOfWeek") == 1 ? Locale.US : Locale.UK);
        calendar.setMinimalDaysInFirstWeek(7);
        return calendar;
    }
}
