/*
 * Holds the date being picked, for the value picker screens.
 */
package datepicker;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.pritedor.time.tracker.data.Habit;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public class DatePickerViewModel extends ViewModel {

    public final MutableLiveData<Date> selectedDate;
    public DatePickerViewModel(SavedStateHandle stateHandle) {
        Intrinsics.checkNotNullParameter(stateHandle, "stateHandle");
        Habit habit = stateHandle.get("ARG_HABIT");
        // getLiveData binds selectedDate to the "ARG_DATE" entry of the saved state. Values set on
        // it are written back to the handle, so they survive process recreation. The date listener
        // and the time listener both write here.
        MutableLiveData<Date> arg_date = stateHandle.getLiveData("ARG_DATE");
        selectedDate = arg_date;

    }
}
