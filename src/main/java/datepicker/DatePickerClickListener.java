/*
 * A one-argument click handler that opens a date picker for a ValuePickerFragment. It hides the
 * keyboard, starts the picker from the view model's selected date and passes in a
 * DateSelectedListener. That listener writes the chosen date back into the same view model.
 */
package datepicker;

import app.util.ViewUtils;

import android.view.View;

import app.datepicker.DatePickerHelper;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

import kotlin.jvm.internal.Lambda;


public final class DatePickerClickListener extends Lambda implements Function1 {

    public final ValuePickerFragment owner;

    @Override
    public Object invoke(Object p0) {
        View it = (View)p0;
        Intrinsics.checkNotNullParameter(it, "it");
        ViewUtils.hideKeyboard(it);
        // selectedDate must already hold a value. checkNotNull throws if it is null, and the
        // picker is then never shown.
        Date selected = owner.getViewModel().selectedDate.getValue();
        Intrinsics.checkNotNull(selected);
        // The result is tied to the request key "REQUEST_KEY_PICK_A_DATE". The current time is
        // taken at the moment of the click.
        DatePickerHelper.showDatePicker(
                owner, "REQUEST_KEY_PICK_A_DATE",
                selected,
                null,
                new Date(),
                new DateSelectedListener(owner),
                4
        );
        return Unit.INSTANCE;
    }

    public DatePickerClickListener(ValuePickerFragment owner) {
        super(1);
        this.owner = owner;
    }
}
