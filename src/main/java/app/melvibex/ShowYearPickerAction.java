/*
 * A click action that opens a YearPickerDialogFragment seeded with the current year and wires its
 * result back into the stats screen. It hides the keyboard, reads the first replayed year from the
 * view model and passes it with the request key as dialog arguments. It shows the dialog in the
 * child fragment manager and registers a PickYearResultListener under the same key. That listener
 * only reacts to "REQUEST_KEY_PICK_YEAR", so this key must match its check.
 */
package app.melvibex;

import android.os.Bundle;
import android.view.View;

import app.util.ViewUtils;
import app.yearpicker.YearPickerDialogFragment;
import androidx.fragment.app.FragmentKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowYearPickerAction extends Lambda implements Function1 {

    public final MelviBexFragment fragment;

    public ShowYearPickerAction(final MelviBexFragment melviBexFragment) {
        super(1);
        this.fragment = melviBexFragment;
    }

    @Override
    public Object invoke(final Object o) {
        final View view = (View) o;
        // A null view fails this check with an exception before anything is shown.
        Intrinsics.checkNotNullParameter(view, "");
        ViewUtils.hideKeyboard(view);
        // Throws NoSuchElementException if the year flow has not replayed a value yet.
        final int intValue = ((Number) CollectionsKt.first(this.fragment.getViewModel().getYear().getReplayCache())).intValue();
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
        yearPickerDialogFragment.setArguments(
                bundle
        );
        yearPickerDialogFragment.show(
                this.fragment.getChildFragmentManager(),
                null
        );
        // Registered through the dialog fragment using the same key it received as
        // ARG_REQUEST_CODE, so the result reaches PickYearResultListener.
        FragmentKt.setFragmentResultListener(
                yearPickerDialogFragment,
                "REQUEST_KEY_PICK_YEAR",
                new PickYearResultListener(
                        this.fragment
                )
        );
        return Unit.INSTANCE;
    }
}
