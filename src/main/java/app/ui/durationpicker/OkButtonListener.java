/*
 * Turns a click on the duration picker's OK button into a fragment result that holds the view
 * model's current minutes as a long. Whichever screen listens under the argument's request key
 * receives the value.
 */
package app.ui.durationpicker;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentKt;

/**
 * OK sends the picked duration under the request code from ARG_REQUEST_CODE.
 */
public final class OkButtonListener implements DialogInterface.OnClickListener {
    public final DurationPickerDialogFragment fragment;

    public OkButtonListener(DurationPickerDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // requireArguments throws if the dialog was created without arguments.
        String requestCode = fragment.requireArguments().getString("ARG_REQUEST_CODE");
        Bundle result = new Bundle();
        result.putLong("BUNDLE_KEY_DURATION_IN_MINUTES", fragment.getDurationViewModel().durationInMinutes);
        FragmentKt.setFragmentResult(fragment, requestCode, result);
    }
}
