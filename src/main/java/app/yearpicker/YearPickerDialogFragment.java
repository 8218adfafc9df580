package app.yearpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.core.MultiRoleHolder;
import app.ui.click.ViewExtensionsKt;

import com.pritedor.time.tracker.R;

import j$.time.LocalDate;

import k0.f0_2$a;

import kotlin.sequences.a_2$a;

import nf.i_2;

public final class YearPickerDialogFragment extends BaseInjectedDialogFragment {
    public static final int defaultIndex = 0;
    public MultiRoleHolder binding;
    public final String tag;

    public YearPickerDialogFragment() {
        this.tag = "FragmentYearPicker";
    }

    @Override
    public String getScreenName() {
        return this.tag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        View dialogView = this.getLayoutInflater().inflate(R.layout.fragment_year_picker, null, false);
        int missingId = R.id.container_year_button;
        // Required views are looked up in order, and missingId names the one reported if a lookup
        // fails.
        LinearLayoutCompat containerYearButton = (LinearLayoutCompat) e.f_2.f(dialogView, R.id.container_year_button);
        if (containerYearButton != null) {
            missingId = R.id.text_view_title;
            AppCompatTextView textViewTitle = (AppCompatTextView) e.f_2.f(dialogView, R.id.text_view_title);
            if (textViewTitle != null) {
                this.binding = new MultiRoleHolder((LinearLayout) dialogView, containerYearButton, textViewTitle);
                int thisYear = LocalDate.now().getYear();
                MultiRoleHolder multiRoleHolder = this.binding;
                LinearLayoutCompat containerYearButton2 = (LinearLayoutCompat) multiRoleHolder.secondary;
                // Only Button children of the container are used, in layout order, so button
                // position sets its year.
                kotlin.sequences.a_2 buttons = (kotlin.sequences.a_2) i_2.m(new f0_2$a(containerYearButton2), ButtonInstanceFilter.INSTANCE);
                a_2$a iterator = new a_2$a(buttons);
                int index = 0;
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    int position = index++;
                    // A negative position can only come from int overflow, and that path throws.
                    if (position < 0) {
                        s7.d_2.t();
                        throw null;
                    }
                    Button button = (Button) next;
                    // One button per year, the first one stands for 2021
                    int year = 2021 + position;
                    button.setText(String.valueOf(year));
                    // Future years are hidden as GONE. In 2024, buttons for 2025 onward disappear.
                    if (year > thisYear) {
                        button.setVisibility(8);
                    } else if (this.requireArguments().getInt("ARG_YEAR") == year) {
                        button.setEnabled(false);
                    } else {
                        button.setEnabled(true);
                        ViewExtensionsKt.setDebouncedClickListener$default(button, 0L, new YearSelectAction(this, year), 1);
                    }
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext(), R.style.Theme_HabiTime_Dialog);
                MultiRoleHolder multiRoleHolder2 = this.binding;
                // Cancel has no listener and only dismisses the dialog.
                return builder.setView(multiRoleHolder2.getLinearRoot()).setNegativeButton(R.string.fragment_year_picker_button_cancel, null).create();
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the binding does not outlive the destroyed view.
        this.binding = null;
    }
}
