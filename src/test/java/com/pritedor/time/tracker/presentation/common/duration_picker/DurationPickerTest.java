package com.pritedor.time.tracker.presentation.common.duration_picker;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.databinding.FragmentValuePickerDurationBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Manual log of a duration: the picker of the duration dialog turns what is typed or slid into
 * minutes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DurationPickerTest {

    private DurationPicker inflatePicker() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        return FragmentValuePickerDurationBinding.inflate(LayoutInflater.from(context)).durationPicker;
    }

    @Test
    public void typedHoursAndMinutesGiveTheDurationAndFillTheSlider() {
        DurationPicker picker = inflatePicker();
        long[] reported = {-1L};
        picker.setListener(value -> reported[0] = value);

        picker.binding.editTextHours.setText("2");
        picker.binding.editTextMinutes.setText("15");

        assertEquals(135L, reported[0]);
        // Past the last preset (60 minutes) the slider stays on its last position.
        assertEquals(11f, picker.binding.slider.getValue(), 0f);
    }

    @Test
    public void aSetDurationShowsAsHoursAndPaddedMinutes() {
        DurationPicker picker = inflatePicker();

        picker.setDurationInMinutes(65L);

        assertEquals("1", picker.binding.editTextHours.getText().toString());
        assertEquals("05", picker.binding.editTextMinutes.getText().toString());
    }

    @Test
    public void aSetPresetDurationPutsTheSliderOnThatPreset() {
        DurationPicker picker = inflatePicker();

        picker.setDurationInMinutes(30L);

        // Slider positions 0 to 11 stand for 5 to 60 minutes, so 30 minutes is position 5.
        assertEquals(5f, picker.binding.slider.getValue(), 0f);
    }
}
