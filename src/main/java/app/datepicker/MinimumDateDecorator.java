/*
 * Greys out calendar days that fall after a cutoff computed once, in the constructor. The cutoff
 * comes from a Calendar whose week layout follows the stored first-day-of-week preference. That
 * Calendar is passed to CalendarUtil.getCalendarForEndOfTheDay2.
 */
package app.datepicker;

import android.content.Context;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;
import app.flow.CalendarDay;
import app.flow.DayDecorator;
import app.flow.DecoratorResult;
import app.util.UtilsKt;

import com.pritedor.time.tracker.R;

import ads.internal.FirstDayPrefsKt;
import ads.internal.CalendarUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class MinimumDateDecorator implements DayDecorator {
    public final Context context;
    public final Date minimumDate;
    public final int color;

    public MinimumDateDecorator(Context context) {
        this.context = context;
        // Only a stored preference of exactly 1 picks Locale.US; every other value falls to
        // Locale.UK.
        Calendar instance = Calendar.getInstance(
                FirstDayPrefsKt.readInt(
                        context.getSharedPreferences("firstDayOfWeekPref", Context.MODE_PRIVATE),
                        "firstDayOfWeek"
                ) == 1
                        //sunday, mon, tue, wed, thu, fri, sat
                        ? Locale.US
                        //monday, tue, wed, thu, fri, sat, sun
                        : Locale.UK);
        // With 7, week 1 of a year is the first week lying wholly inside that year.
        instance.setMinimalDaysInFirstWeek(7);
        minimumDate = CalendarUtil
                .getCalendarForEndOfTheDay2(instance, context)
                .getTime();

        color = ContextCompat.getColor(context, R.color.medium_grey);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // after is strict, so a day whose converted Date equals the cutoff is not decorated. Null
        // days are skipped before conversion.
        return day != null && UtilsKt.toDate(day, context).after(minimumDate);
    }

    @Override
    public void decorate(DecoratorResult span) {
        span.addSpan(new ForegroundColorSpan(color));
    }

}
