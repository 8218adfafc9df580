/*
 * Handles the year picker's fragment result. It acts only on the request key
 * "REQUEST_KEY_PICK_YEAR" and reads the picked year from "BUNDLE_KEY_YEAR". It then moves the
 * stats calendar to that year, comparing it with the first year in the view model's replay cache.
 * A year earlier than the current one opens on its December 1, and any other year opens on January
 * 1. Results with other keys are ignored, and Unit is returned either way.
 */
package app.melvibex;

import android.os.Bundle;

import app.flow.CalendarDay;
import com.pritedor.time.tracker.databinding.ActivityHabitStatsBinding;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PickYearResultListener extends Lambda implements Function2 {

    public final MelviBexFragment fragment;

    public PickYearResultListener(final MelviBexFragment melviBexFragment) {
        super(2);
        this.fragment = melviBexFragment;
    }

    @Override
    public Object invoke(final Object key, final Object result) {
        final String string = (String) key;
        final Bundle o = (Bundle) result;
        Intrinsics.checkNotNullParameter(string, "requestKey");
        Intrinsics.checkNotNullParameter(o, "bundle");
        if (Intrinsics.areEqual(
                string,
                "REQUEST_KEY_PICK_YEAR"
        )) {
            Intrinsics.checkNotNullParameter(
                    o,
                    "bundle"
            );
            final int int1 = o.getInt(
                    "BUNDLE_KEY_YEAR"
            );
            final ActivityHabitStatsBinding binding = this.fragment.getBinding();
            Intrinsics.checkNotNull(binding);
            binding.materialCalendarView.setCurrentDate(
                    int1 < ((Number) CollectionsKt.first(this.fragment.getViewModel().getYear().getReplayCache())).intValue()
                            ? new CalendarDay(int1, 12, 1)
                            : new CalendarDay(int1, 1, 1)
            );
        }
        return Unit.INSTANCE;
    }
}
