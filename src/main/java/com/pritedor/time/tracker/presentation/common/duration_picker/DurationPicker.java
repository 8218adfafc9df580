package com.pritedor.time.tracker.presentation.common.duration_picker;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import callback.SliderChangeListener;

import com.google.android.material.slider.Slider;
import com.pritedor.time.tracker.R;

import d3.b_2;

import e.f_2;

import picker.DurationTextWatcher;

import o.FragmentMediatorQuestion1DidForgetBinding;

import text.strings.TextPadding;

import s7.ViewUtils;

import w5.x3_2;

import x3.DurationLabelFormatter;

import ze.ListExtensions;

import java.util.ArrayList;

/**
 * Duration input made of a slider with preset values and editable hours and minutes fields.
 */
public final class DurationPicker extends FrameLayout {

    /**
     * Current value in minutes; 30 after construction.
     */
    public long valueDurationInMinutes;

    public interface OnDurationChangedListener {
        void onDurationChanged(long value);
    }

    public final DurationTextWatcher textWatcher;
    public OnDurationChangedListener listener;

    /**
     * Slider positions 0 to 11 index this list: 5 to 60 minutes in steps of 5.
     */
    public final ArrayList<Long> sliderDurationInMinutesValues = ViewUtils.toArrayList(
            5L, 10L, 15L, 20L, 25L, 30L, 35L, 40L, 45L, 50L, 55L, 60L
    );

    public FragmentMediatorQuestion1DidForgetBinding binding;

    public DurationPicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        b_2.k(context, "context");

        {
            // Inflated without attaching, then added once with addView.
            final View view = LayoutInflater.from(context)
                    .inflate(R.layout.view_duration_picker, /* root = */ this,
                            /* attachToRoot = */ false);

            addView(view);

            // missingId follows the lookup in progress, so the exception names the first absent
            // view.
            int missingId = R.id.edit_text_hours;
            AppCompatEditText editTextHours = (AppCompatEditText) f_2.f(view, R.id.edit_text_hours);
            if (editTextHours != null) {
                missingId = R.id.edit_text_minutes;
                AppCompatEditText editTextMinutes = (AppCompatEditText) f_2.f(view, R.id.edit_text_minutes);
                if (editTextMinutes != null) {
                    missingId = R.id.slider;
                    Slider slider = (Slider) f_2.f(view, R.id.slider);
                    if (slider != null) {
                        missingId = R.id.text_view_separator;
                        TextView textViewSeparator = (TextView) f_2.f(view, R.id.text_view_separator);
                        if (textViewSeparator != null) {
                            this.binding = new FragmentMediatorQuestion1DidForgetBinding(
                                    (ConstraintLayout) view, editTextHours, editTextMinutes, slider, textViewSeparator
                            );
                            // Set directly rather than through the setter, so no listener is
                            // called.
                            this.valueDurationInMinutes = 30L;

                            // Reached only when every view was found; otherwise the constructor
                            // throws.
                            this.textWatcher = new DurationTextWatcher(this);
                            return;
                        }
                    }
                }
            }

            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * Reads the hours and minutes fields into the duration; a field that is not a number counts as zero.
     */
    public static final void updateFromTextFields(DurationPicker picker) {
        Editable hoursText = ((AppCompatEditText) picker.binding.editTextHours).getText();
        int minutes = 0;
        int hours = 0;
        try {
            // Empty text, non-digits or values outside int range leave 0. For example, "2" and
            // "15" give 135 minutes.
            hours = Integer.parseInt(String.valueOf(hoursText));
        } catch (Exception ignored) {}
        // The long factor widens before multiplying.
        long hoursInMinutes = hours * 60L;

        Editable minutesText = ((AppCompatEditText) picker.binding.editTextMinutes).getText();
        try {
            minutes = Integer.parseInt(String.valueOf(minutesText));
        } catch (Exception ignored) {}

        picker.setValueDurationInMinutes(hoursInMinutes + minutes);
    }

    public final void updateTextFields() {
        ((AppCompatEditText) this.binding.editTextHours).removeTextChangedListener(this.textWatcher);
        ((AppCompatEditText) this.binding.editTextMinutes).removeTextChangedListener(this.textWatcher);

        {
            // For example, 135 gives "2" and "15", and 65 gives "1" and "05".
            final String hours = String.valueOf((getValueDurationInMinutes() / 60L));

            ((AppCompatEditText) this.binding.editTextHours).setText(hours);
            ((AppCompatEditText) this.binding.editTextMinutes).setText(
                    TextPadding.padStart(
                            String.valueOf((getValueDurationInMinutes() % 60L)), 2, '0'
                    )
            );
        }

        registerTextWatchers();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        final Slider slider = (Slider) binding.slider;

        {
            slider.setValueFrom(0f);

            // The range is 0 to 11 with step 1, so the value is always a whole index for the cast
            // below.
            slider.setValueTo(ViewUtils.lastIndex(sliderDurationInMinutesValues));
            slider.setStepSize(1.0f);

            {
                slider.setLabelFormatter(
                        new DurationLabelFormatter(slider, this)
                );
            }

            // the slider value is an index into sliderDurationInMinutesValues
            slider.changeListeners.add(
                    (SliderChangeListener<Slider>) (changedSlider, value, fromUser) -> {
                        // Only user moves change the duration; setValue from updateSlider arrives
                        // with fromUser false and does not loop.
                        if (fromUser) {

                            DurationPicker.this.setValueDurationInMinutes(
                                    sliderDurationInMinutesValues.get((int) value)
                            );

                            DurationPicker.this.updateTextFields();
                        }
                    }
            );
        }

        // Watchers are attached only after the binding's views are in place.
        registerTextWatchers();
    }

    private long getValueDurationInMinutes() {
        return this.valueDurationInMinutes;
    }

    /**
     * Every change reaches the listener, whether it comes from the slider, the text fields or
     * setDurationInMinutes.
     */
    private void setValueDurationInMinutes(long durationInMinutes) {
        this.valueDurationInMinutes = durationInMinutes;

        {
            if (this.listener != null) {
                this.listener.onDurationChanged(durationInMinutes);
            }
        }
    }

    public final void updateSlider() {
        final Slider slider = (Slider) binding.slider;

        // Maps linearly against 60 minutes and caps at 1. For example, 30 minutes gives 0.5 × 11 =
        // 5.5 before x3_2.k; anything above 60 goes to the last index.
        float fraction = ((float) getValueDurationInMinutes() / ListExtensions.last(sliderDurationInMinutesValues).floatValue());
        if (fraction > 1.0f) {
            fraction = 1.0f;
        }

        slider.setValue(
                x3_2.k(fraction * ViewUtils.lastIndex(sliderDurationInMinutesValues))
        );
    }

    public final void registerTextWatchers() {
        ((AppCompatEditText) this.binding.editTextHours).addTextChangedListener(this.textWatcher);
        ((AppCompatEditText) this.binding.editTextMinutes).addTextChangedListener(this.textWatcher);
    }

    /**
     * The value is set first, so updateSlider and updateTextFields read the new duration. The
     * listener fires once here, not from the field writes.
     */
    public final void setDurationInMinutes(long durationInMinutes) {
        setValueDurationInMinutes(durationInMinutes);

        updateSlider();
        updateTextFields();
    }

    public final void setListener(@NonNull OnDurationChangedListener listener) {
        b_2.k(listener, "listener");
        this.listener = listener;
    }

    public static final int DEFAULT_INDEX = 0;
}
