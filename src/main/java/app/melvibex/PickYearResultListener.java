package app.melvibex;

import android.os.Bundle;

import app.flow.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import d3.Intrinsics;
import gf.Function2;
import hf.Lambda;
import i4.DialogFragmentSynoVexBinding;
import ye.Unit;
import ze.l_2;

public final class PickYearResultListener extends Lambda implements Function2 {

    public final MelviBexFragment fragment;

    public PickYearResultListener(final MelviBexFragment melviBexFragment) {
        super(2);
        this.fragment = melviBexFragment;
    }

    @Override
    public Object i(final Object key, final Object result) {
        final String string = (String) key;
        final Bundle o = (Bundle) result;
        Intrinsics.k(string, "requestKey");
        Intrinsics.k(o, "bundle");
        if (Intrinsics.f(
                string,
                "REQUEST_KEY_PICK_YEAR"
        )) {
            Intrinsics.k(
                    o,
                    "bundle"
            );
            final int int1 = o.getInt(
                    "BUNDLE_KEY_YEAR"
            );
            final DialogFragmentSynoVexBinding binding = this.fragment.binding;
            Intrinsics.h(binding);
            ((MaterialCalendarView) binding.e).setCurrentDate(
                    int1 < ((Number) l_2.I(MelviBexFragment.getViewModel(this.fragment).years.c())).intValue()
                            ? new CalendarDay(int1, 12, 1)
                            : new CalendarDay(int1, 1, 1)
            );
        }
        return Unit.a;
    }
}
