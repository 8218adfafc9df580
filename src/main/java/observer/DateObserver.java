package observer;

import androidx.lifecycle.Observer;

import datepicker.ValuePickerFragment;

import java.util.Date;

/**
 * Shows the picked date on the picker's date button and the picked time on its time button.
 */
public final class DateObserver implements Observer<Date> {
    public final ValuePickerFragment fragment;

    public DateObserver(ValuePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Date date) {
        this.fragment.getConfirmButton().setText(this.fragment.dateFormat.format(date));
        this.fragment.getCancelButton().setText(this.fragment.timeFormat.format(date));
    }
}
