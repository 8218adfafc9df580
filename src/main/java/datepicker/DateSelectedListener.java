/*
 * A one-argument Kotlin callback that receives a picked Date and stores it as the owner view
 * model's selected date. Anything observing that LiveData then updates.
 */
package datepicker;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

import kotlin.jvm.internal.Lambda;

public final class DateSelectedListener extends Lambda implements Function1 {

    public final ValuePickerFragment owner;

    @Override
    public Object invoke(Object p0) {
        Date date = (Date)p0;
        Intrinsics.checkNotNullParameter(date, "date");
        // setValue must run on the main thread. This is the case when the callback comes from the
        // picker UI.
        owner.getViewModel().selectedDate.setValue(date);
        return Unit.INSTANCE;
    }

    public DateSelectedListener(ValuePickerFragment owner) {
        super(1);
        this.owner = owner;
    }
}
