/*
 * A click handler that opens a TimePickerDialog for a ValuePickerFragment. It builds a Calendar
 * from the view model's selected date and presets the dialog with that date's hour and minute. The
 * same Calendar is passed to TimeSetListener, which changes only the time fields and writes the
 * result back. The date part is therefore kept.
 */
package datepicker;

import app.util.ViewUtils;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ads.internal.FirstDayPrefsKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Lambda;


public final class TimeButtonClickListener extends Lambda implements Function1 {

    public final ValuePickerFragment owner;

    @Override
    public Object invoke(Object p0) {
        View it = (View)p0;
        Intrinsics.checkNotNullParameter(it, "it");
        ViewUtils.hideKeyboard(it);
        Context context = owner.requireContext();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE. A stored value of 1 gives Locale.US, whose weeks start
        // on Sunday. Any other value, including a missing one, gives Locale.UK, whose weeks start
        // on Monday.
        SharedPreferences sp = context.getSharedPreferences("firstDayOfWeekPref", 0);
        Locale locale = FirstDayPrefsKt.readInt(sp, "firstDayOfWeek") == 1
                ? Locale.US
                : Locale.UK;
        Calendar instance = Calendar.getInstance(locale);
        // With 7 minimal days, week 1 is the first full week of the year in the chosen locale.
        instance.setMinimalDaysInFirstWeek(7);
        Date selected = owner.getViewModel().selectedDate.getValue();
        // The selected date must be non-null, or checkNotNull throws before the dialog opens.
        Intrinsics.checkNotNull(selected);
        instance.setTime(selected);
        FragmentActivity activity = owner.getActivity();
        ValuePickerFragment owner = this.owner;
        TimeSetListener listener = new TimeSetListener(instance, owner);
        // 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE, so the hour is read on the 0 to
        // 23 scale.
        int hourOfDay = instance.get(11);
        int minute = instance.get(12);
        // The 12-hour or 24-hour layout follows the device setting. Theme 0 leaves the dialog on
        // its default theme.
        boolean is24HourFormat = DateFormat.is24HourFormat(owner.getActivity());
        (new TimePickerDialog(activity, 0, listener, hourOfDay, minute, is24HourFormat)).show();
        return Unit.INSTANCE;
    }

    public TimeButtonClickListener(ValuePickerFragment owner) {
        super(1);
        this.owner = owner;
    }
}
