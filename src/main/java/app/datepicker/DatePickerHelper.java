/*
 * Builds a DatePickerDialogFragment and shows it under the given fragment, passing the request
 * code and date bounds through its arguments bundle. It then registers a DateResultListener for
 * that request code, which is handed onDateSelected.
 */
package app.datepicker;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentKt;
import kotlin.jvm.functions.Function1;

import ads.internal.CalendarUtil;

import java.util.Date;

public final class DatePickerHelper {

    public static void showDatePicker(
            Fragment fragment,
            String requestCode,
            Date selectedDate,
            Date minimumDate,
            Date maximumDate,
            Function1 onDateSelected,
            int defaultsMask
    ) {
        // Bit 4 of defaultsMask sets the minimum to CalendarUtil's epoch reference. Without that
        // bit the minimum put into the bundle is null.
        if ((defaultsMask & 4) != 0) {
            minimumDate = CalendarUtil.getEpochReference();
        } else {
            minimumDate = null;
        }
        // Bit 8 clears the maximum; otherwise the caller's value is kept.
        if ((defaultsMask & 8) != 0) {
            maximumDate = null;
        }
        DatePickerDialogFragment dialog = new DatePickerDialogFragment();
        Bundle args = new Bundle();
        args.putString("ARG_REQUEST_CODE", requestCode);
        args.putSerializable("ARG_SELECTED_DATE", selectedDate);
        args.putSerializable("ARG_MINIMUM_DATE", minimumDate);
        args.putSerializable("ARG_MAXIMUM_DATE", maximumDate);
        dialog.setArguments(args);
        dialog.show(fragment.getChildFragmentManager(), null);
        FragmentKt.setFragmentResultListener(dialog, requestCode, new DateResultListener(requestCode, onDateSelected));
    }
}
