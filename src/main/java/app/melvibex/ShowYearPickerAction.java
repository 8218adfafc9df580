package app.melvibex;

import android.os.Bundle;
import android.view.View;

import app.yearpicker.YearPickerDialogFragment;
import d3.Intrinsics;
import gf.Function1;
import hf.Lambda;
import s7.ViewUtils;
import ye.Unit;
import ze.l_2;

public final class ShowYearPickerAction extends Lambda implements Function1 {

    public final MelviBexFragment fragment;

    public ShowYearPickerAction(final MelviBexFragment melviBexFragment) {
        super(1);
        this.fragment = melviBexFragment;
    }

    @Override
    public Object m(final Object o) {
        final View view = (View) o;
        Intrinsics.k(view, "");
        ViewUtils.s(view);
        final int intValue = ((Number) l_2.I(MelviBexFragment.getViewModel(this.fragment).years.c())).intValue();
        final YearPickerDialogFragment yearPickerDialogFragment = new YearPickerDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putString(
                "ARG_REQUEST_CODE",
                "REQUEST_KEY_PICK_YEAR"
        );
        bundle.putInt(
                "ARG_YEAR",
                intValue
        );
        yearPickerDialogFragment.y0(
                bundle
        );
        yearPickerDialogFragment.G0(
                this.fragment.B(),
                null
        );
        e.e_2.e(
                yearPickerDialogFragment,
                "REQUEST_KEY_PICK_YEAR",
                new PickYearResultListener(
                        this.fragment
                )
        );
        return Unit.a;
    }
}
