/*
 * Compound view holding a duration in minutes, 30 by default, edited through a slider of twelve
 * presets or two hours and minutes fields. A user move of the slider stores the preset and
 * rewrites the fields. setDurationInMinutes pushes an outside value to both controls. Every value
 * change goes to the listener. updateTextFields detaches the text watcher while it writes, so its
 * own writes do not count as user edits. The constructor must find all four child views or it
 * throws.
 */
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


import com.google.android.material.slider.Slider;
import com.pritedor.time.tracker.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import picker.DurationTextWatcher;

import com.pritedor.time.tracker.databinding.ViewDurationPickerBinding;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import kotlin.math.MathKt;



import java.util.ArrayList;

/**
 * Duration input made of a slider with preset values and editable hours and minutes fields.
 */
public final class DurationPicker extends FrameLayout {

    /**
     * Set to 30 in the constructor and changed only through setValueDurationInMinutes.
     */
    public long valueDurationInMinutes;

    public interface OnDurationChangedListener {
        void onDurationChanged(long value);
    }

    public final DurationTextWatcher textWatcher;
    public OnDurationChangedListener listener;

    /**
     * Slider position i selects element i, so positions 0 to 11 mean 5 to 60 minutes in steps of
     * five.
     */
    public final ArrayList<Long> sliderDurationInMinutesValues = CollectionsKt.arrayListOf(
            5L, 10L, 15L, 20L, 25L, 30L, 35L, 40L, 45L, 50L, 55L, 60L
    );

    public ViewDurationPickerBinding binding;

    public DurationPicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");

        {
            // The parent is passed so that layout params are made, but attachToRoot is false, so
            // the view is added explicitly on the next line.
            final View view = LayoutInflater.from(context)
                    .inflate(R.layout.view_duration_picker, /* root = */ this,
                            /* attachToRoot = */ false);

            addView(view);

            // missingId always holds the id being checked, so the exception names the first view
            // that is absent.
            int missingId = R.id.edit_text_hours;
            AppCompatEditText editTextHours = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.edit_text_hours);
            if (editTextHours != null) {
                missingId = R.id.edit_text_minutes;
                AppCompatEditText editTextMinutes = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.edit_text_minutes);
                if (editTextMinutes != null) {
                    missingId = R.id.slider;
                    Slider slider = (Slider) ViewBindings.findChildViewById(view, R.id.slider);
                    if (slider != null) {
                        missingId = R.id.text_view_separator;
                        TextView textViewSeparator = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_separator);
                        if (textViewSeparator != null) {
                            // The binding is created only after all four views were found, so it
                            // never sees a missing one.
                            this.binding = ViewDurationPickerBinding.bind(view);
                            this.valueDurationInMinutes = 30L;

                            this.textWatcher = new DurationTextWatcher(this);
                            return;
                        }
                    }
                }
            }

            // For example, if the slider is absent, the message ends with the slider's resource
            // name.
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
            // An empty or non-numeric field leaves 0. Minutes are not capped, so hours "1" and
            // minutes "75" give 135.
            hours = Integer.parseInt(String.valueOf(hoursText));
        } catch (Exception ignored) {}
        // The long constant makes the multiplication run in long arithmetic.
        long hoursInMinutes = hours * 60L;

        Editable minutesText = ((AppCompatEditText) picker.binding.editTextMinutes).getText();
        try {
            minutes = Integer.parseInt(String.valueOf(minutesText));
        } catch (Exception ignored) {}

        // Only the value and the listener are updated; the slider and fields are left as they are.
        picker.setValueDurationInMinutes(hoursInMinutes + minutes);
    }

    public final void updateTextFields() {
        ((AppCompatEditText) this.binding.editTextHours).removeTextChangedListener(this.textWatcher);
        ((AppCompatEditText) this.binding.editTextMinutes).removeTextChangedListener(this.textWatcher);

        {
            // 135 minutes becomes "2" and "15"; 65 minutes becomes "1" and "05".
            final String hours = String.valueOf((getValueDurationInMinutes() / 60L));

            ((AppCompatEditText) this.binding.editTextHours).setText(hours);
            ((AppCompatEditText) this.binding.editTextMinutes).setText(
                    StringsKt.padStart(
                            String.valueOf((getValueDurationInMinutes() % 60L)), 2, '0'
                    )
            );
        }

        // Watchers are attached again only after both fields were written.
        registerTextWatchers();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // binding was set by the constructor, which completes before inflation finishes.
        final Slider slider = (Slider) binding.slider;

        {
            slider.setValueFrom(0f);

            // Sets the top of the range to index 11, so the slider moves by index, not by minutes.
            slider.setValueTo(CollectionsKt.getLastIndex(sliderDurationInMinutesValues));
            slider.setStepSize(1.0f);

            {
                // The label shows the preset minutes for the index instead of the raw index.
                slider.setLabelFormatter(
                        value -> getContext().getString(R.string.duration_format_pleasantly_short_minutes,
                                sliderDurationInMinutesValues.get((int) value))
                );
            }

            // the slider value is an index into sliderDurationInMinutesValues
            slider.addOnChangeListener(
                    (changedSlider, value, fromUser) -> {
                        // updateSlider's setValue calls back with fromUser false, so programmatic
                        // moves do not loop back into the value.
                        if (fromUser) {

                            DurationPicker.this.setValueDurationInMinutes(
                                    sliderDurationInMinutesValues.get((int) value)
                            );

                            // Text fields follow the slider, for example index 3 sets 20 minutes
                            // and writes "0" and "20".
                            DurationPicker.this.updateTextFields();
                        }
                    }
            );
        }

        // First registration of the watchers; updateTextFields removes and re-adds them each time
        // it writes.
        registerTextWatchers();
    }

    private long getValueDurationInMinutes() {
        return this.valueDurationInMinutes;
    }

    /**
     * The listener is notified even when the value did not change.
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

        // Maps linearly from 5 to 60 minutes and caps at 0 and 1. For example, 30 minutes gives
        // 25 / 55 × 11 = 5 before roundToInt; anything above 60 goes to the last index.
        float first = CollectionsKt.first(sliderDurationInMinutesValues).floatValue();
        float fraction = (((float) getValueDurationInMinutes() - first) / (CollectionsKt.last(sliderDurationInMinutesValues).floatValue() - first));
        if (fraction > 1.0f) {
            fraction = 1.0f;
        }
        if (fraction < 0.0f) {
            fraction = 0.0f;
        }

        // Values between presets snap to the nearest position while the stored value stays put: 33
        // minutes gives 28 / 55 × 11 = 5.6, rounded to 6, which is labelled 35.
        slider.setValue(
                MathKt.roundToInt(fraction * CollectionsKt.getLastIndex(sliderDurationInMinutesValues))
        );
    }

    public final void registerTextWatchers() {
        ((AppCompatEditText) this.binding.editTextHours).addTextChangedListener(this.textWatcher);
        ((AppCompatEditText) this.binding.editTextMinutes).addTextChangedListener(this.textWatcher);
    }

    /**
     * Only the first step notifies the listener: the slider update comes back with fromUser false,
     * and the fields are written with the watcher detached.
     */
    public final void setDurationInMinutes(long durationInMinutes) {
        setValueDurationInMinutes(durationInMinutes);

        updateSlider();
        updateTextFields();
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    public final void setListener(@NonNull OnDurationChangedListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public static final int DEFAULT_INDEX = 0;
}
