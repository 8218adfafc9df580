/*
 * Handles a button press in the date picker dialog. The action fixed at construction chooses the
 * path, not the button index passed to onClick. Action 0 reads the calendar selection and either
 * sends it through the fragment or dismisses the dialog. Every other action sends the current
 * moment.
 */
package app.datepicker;

import android.content.DialogInterface;

import com.pritedor.time.tracker.databinding.FragmentDatePickerBinding;

import app.flow.CalendarDay;
import app.util.UtilsKt;


import java.util.Date;
import java.util.Objects;

public final class DatePickerClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final DatePickerDialogFragment dialog;


    public DatePickerClickListener(DatePickerDialogFragment dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int what) {
        // Only the stored action is switched on; the what argument is not read.
        switch (action) {
            case 0:
                DatePickerDialogFragment fragment = dialog;
                int REQUEST_CODE = DatePickerDialogFragment.DEFAULT_FLAG;
                //read the date picked in the calendar
                FragmentDatePickerBinding ui = fragment.getBinding();
                // getBinding returning null stops here with NullPointerException, before the
                // calendar is read.
                Objects.requireNonNull(ui);
                CalendarDay selectedDateRaw = ui.materialCalendarView.getSelectedDate();
                // A selected CalendarDay is turned into a Date using the fragment's context. No
                // selection gives null, which leads to the dismissal below.
                Date selectedDate = selectedDateRaw != null
                    ? UtilsKt.toDate(selectedDateRaw, fragment.requireContext())
                    : null;

                if (selectedDate == null) {
                    //nothing is picked, false to all
                    fragment.dismiss();
                } else {
                    //date is picked! send it
                    fragment.sendSelectedDate(selectedDate);
                }
                break;
            default:
                DatePickerDialogFragment todayFragment = dialog;
                int REQUEST1 = DatePickerDialogFragment.DEFAULT_FLAG;
                //send the current date
                todayFragment.sendSelectedDate(new Date());
                break;
        }
    }
}
