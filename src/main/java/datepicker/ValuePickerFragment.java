/*
 * Abstract base for dialog fragments that edit a date and time for a habit. Subclasses supply the
 * confirm and cancel buttons and a DatePickerViewModel, which the date and time listeners read and
 * update. The habit and the result request key are read from the fragment's arguments. Shared
 * SHORT-style date and time formatters are built once per instance.
 */
package datepicker;

import android.widget.Button;

import app.ui.base.BaseDialogFragment;

import com.pritedor.time.tracker.data.Habit;

import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormat;

public abstract class ValuePickerFragment
        extends BaseDialogFragment {

    public abstract Button getConfirmButton();

    public abstract Button getCancelButton();


    /**
     * The fixed screen name that getScreenName returns, "FragmentValuePicker".
     */
    public final String tag;

    @Override
    public String getScreenName() {
        return tag;
    }

    public abstract DatePickerViewModel getViewModel();

    public final DateFormat dateFormat;
    public final DateFormat timeFormat;

    /**
     * requireArguments throws if no arguments were set. A missing "ARG_HABIT" makes checkNotNull
     * throw, so callers never receive null.
     */
    public final Habit getHabit() {
        Habit habit = this.requireArguments().getParcelable("ARG_HABIT");
        Intrinsics.checkNotNull(habit);
        return (Habit)habit;
    }

    /**
     * Works like getHabit, but reads the required "ARG_REQUEST_CODE" string.
     */
    public final String getRequestKey() {
        String string = requireArguments().getString("ARG_REQUEST_CODE");
        Intrinsics.checkNotNull(string);
        return (String) string;
    }

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    public ValuePickerFragment() {

        tag = "FragmentValuePicker";
        // Style 3 is DateFormat.SHORT, so dates and times are shown in the short form of the
        // default locale.
        dateFormat = DateFormat.getDateInstance(3);
        timeFormat = DateFormat.getTimeInstance(3);
    }
}
