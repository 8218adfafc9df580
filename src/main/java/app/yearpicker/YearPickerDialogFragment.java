/*
 * Builds a year picker dialog from a fixed row of buttons, labelling each Button child of the
 * container with the next year in turn. Years after the current one are hidden, and the year
 * passed in the arguments is disabled. Each remaining button selects its year through
 * YearSelectAction. Besides these buttons, the dialog has only a cancel button.
 */
package app.yearpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.core.view.ViewGroupKt;
import androidx.viewbinding.ViewBindings;

import app.ui.click.ViewExtensionsKt;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.databinding.FragmentYearPickerBinding;

import java.time.LocalDate;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class YearPickerDialogFragment extends BaseInjectedDialogFragment {
    public static final int defaultIndex = 0;
    public FragmentYearPickerBinding binding;
    public final String tag;

    public YearPickerDialogFragment() {
        this.tag = "FragmentYearPicker";
    }

    @Override
    public String getScreenName() {
        // The fixed tag FragmentYearPicker doubles as the screen name.
        return this.tag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        View dialogView = this.getLayoutInflater().inflate(R.layout.fragment_year_picker, null, false);
        // missingId names whichever required view is being checked, so the exception at the end
        // reports the right one.
        int missingId = R.id.container_year_button;
        LinearLayoutCompat containerYearButton = (LinearLayoutCompat) ViewBindings.findChildViewById(dialogView, R.id.container_year_button);
        if (containerYearButton != null) {
            missingId = R.id.text_view_title;
            AppCompatTextView textViewTitle = (AppCompatTextView) ViewBindings.findChildViewById(dialogView, R.id.text_view_title);
            if (textViewTitle != null) {
                this.binding = FragmentYearPickerBinding.bind((LinearLayout) dialogView);
                int thisYear = LocalDate.now().getYear();
                LinearLayoutCompat containerYearButton2 = this.binding.containerYearButton;
                Sequence<View> buttons = SequencesKt.filter(ViewGroupKt.getChildren(containerYearButton2), ButtonInstanceFilter.INSTANCE);
                Iterator<View> iterator = buttons.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    int position = index++;
                    // Guards against the int index wrapping negative; throwIndexOverflow throws,
                    // so the next line is never reached.
                    if (position < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    Button button = (Button) next;
                    // One button per year, the first one stands for 2021
                    int year = 2021 + position;
                    button.setText(String.valueOf(year));
                    // In 2024 with six buttons, for example, 2021 to 2024 are shown, while 2025
                    // and 2026 are set GONE and get no listener.
                    if (year > thisYear) {
                        button.setVisibility(8);
                    } else if (this.requireArguments().getInt("ARG_YEAR") == year) {
                        button.setEnabled(false);
                    } else {
                        button.setEnabled(true);
                        ViewExtensionsKt.setDebouncedClickListener(button, 0L, new YearSelectAction(this, year), 1);
                    }
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext(), R.style.Theme_HabiTime_Dialog);
                // A null listener on the negative button means it only closes the dialog.
                return builder.setView(this.binding.getRoot()).setNegativeButton(R.string.fragment_year_picker_button_cancel, null).create();
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed views are not held after onDestroyView.
        this.binding = null;
    }
}
