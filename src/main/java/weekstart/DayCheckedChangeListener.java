package weekstart;

import android.widget.CompoundButton;

import com.pritedor.time.tracker.presentation.feature.first_day_of_week.DialogFragmentFirstDayOfWeek;
import com.pritedor.time.tracker.presentation.feature.first_day_of_week.ViewModelFirstDayOfWeek;

import java.util.Calendar;

/**
 * One listener class for both radio buttons of the first-day-of-week dialog: 0 for Monday, 1 for
 * Sunday. Checking a button saves its day.
 */
public final class DayCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final DialogFragmentFirstDayOfWeek fragment;
    public final int day;

    public DayCheckedChangeListener(DialogFragmentFirstDayOfWeek fragment, int day) {
        this.fragment = fragment;
        this.day = day;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking the other button also calls here; only the checked one saves.
        if (!isChecked) {
            return;
        }
        ViewModelFirstDayOfWeek viewModel = (ViewModelFirstDayOfWeek) fragment.viewModelDelegate.getValue();
        viewModel.saveFirstDayOfWeek(new FirstDayOfWeekEvent.DaySelected(day == 0 ? Calendar.MONDAY : Calendar.SUNDAY));
    }
}
