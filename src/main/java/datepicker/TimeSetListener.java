package datepicker;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

/**
 * Receives the time picked in a TimePickerDialog, applies it to a Calendar that already holds the
 * selected date, and stores the result in the owner's view model.
 */
public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final Calendar calendar;
    public final ValuePickerFragment owner;

    public TimeSetListener(Calendar calendar, ValuePickerFragment owner) {
        this.calendar = calendar;
        this.owner = owner;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minuteOfHour) {
        Calendar calendar = this.calendar;
        ValuePickerFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(calendar, "$calendar");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        calendar.set(11, hourOfDay);
        calendar.set(12, minuteOfHour);
        fragment.getViewModel().selectedDate.setValue(calendar.getTime());
    }
}
