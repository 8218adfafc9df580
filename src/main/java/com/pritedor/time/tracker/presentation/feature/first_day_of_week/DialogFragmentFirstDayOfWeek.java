/*
 * Builds an AlertDialog with Monday and Sunday radio buttons for choosing the first day of the
 * week. onCreateDialog checks the inflated layout, ticks the button that matches the value saved
 * under firstDayOfWeek in the firstDayOfWeekPref preferences, then attaches a
 * DayCheckedChangeListener to each button. The constructor builds the ViewModelFirstDayOfWeek lazy
 * from three producers sharing one owner lazy, which resolves to this fragment. Every dismissal
 * posts a fragment result for the caller.
 */
package com.pritedor.time.tracker.presentation.feature.first_day_of_week;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBindings;

import ads.internal.FirstDayPrefsKt;


import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.databinding.DialogFragmentFirstDayOfWeekBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.jvm.internal.Reflection;

import weekstart.DayCheckedChangeListener;
import weekstart.HiltFirstDayOfWeekFragment;

public final class DialogFragmentFirstDayOfWeek extends HiltFirstDayOfWeekFragment {
    public static final int $stable = 0;

    public final String fragmentTag = "FragmentFirstDayOfWeek";

    public final Lazy viewModelDelegate;
    /**
     * Non-null only from onCreateDialog until onDestroyView.
     */
    public DialogFragmentFirstDayOfWeekBinding binding;

    @Override
    public String getScreenName() {
        return this.fragmentTag;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        super.onCreateDialog(bundle);

        View view = getLayoutInflater().inflate(R.layout.dialog_fragment_first_day_of_week, null, false);
        // Tracks the id of the child view looked up last, for the error message below
        int viewId = R.id.radio_monday;
        // For example, a missing radio_sunday leaves viewId at R.id.radio_sunday, and the thrown
        // message names it.
        AppCompatRadioButton radioMonday = ViewBindings.findChildViewById(view, R.id.radio_monday);
        if (radioMonday != null) {
            viewId = R.id.radio_sunday;
            AppCompatRadioButton radioSunday = ViewBindings.findChildViewById(view, R.id.radio_sunday);
            if (radioSunday != null) {
                this.binding = DialogFragmentFirstDayOfWeekBinding.bind(view);

                // ViewModelFirstDayOfWeek.saveFirstDayOfWeek writes this same file and key, so a
                // saved choice is shown the next time the dialog opens.
                SharedPreferences sharedPreferences = requireContext().getSharedPreferences("firstDayOfWeekPref", Context.MODE_PRIVATE);
                int firstDayOfWeek = FirstDayPrefsKt.readInt(sharedPreferences, "firstDayOfWeek");

                // A stored value of 2 checks the Monday button, anything else the Sunday button
                if (firstDayOfWeek == 2) {
                    DialogFragmentFirstDayOfWeekBinding mainBinding = this.binding;
                    mainBinding.radioMonday.setChecked(true);
                } else {
                    DialogFragmentFirstDayOfWeekBinding mainBinding2 = this.binding;
                    mainBinding2.radioSunday.setChecked(true);
                }

                // Listeners are attached only after the initial setChecked, so restoring the saved
                // state cannot trigger them.
                DialogFragmentFirstDayOfWeekBinding mainBinding3 = this.binding;
                mainBinding3.radioMonday.setOnCheckedChangeListener(new DayCheckedChangeListener(this, 0));

                DialogFragmentFirstDayOfWeekBinding mainBinding4 = this.binding;
                // Both buttons use the same listener type, with index 0 for Monday and 1 for
                // Sunday.
                mainBinding4.radioSunday.setOnCheckedChangeListener(new DayCheckedChangeListener(this, 1));

                // The negative button has no listener, but AlertDialog still dismisses itself on
                // that press, which leads to onDismiss.
                AlertDialog create = new AlertDialog.Builder(requireContext(), R.style.Theme_HabiTime_Dialog)
                        .setView(this.binding.getRoot())
                        .setTitle(R.string.dialog_fragment_first_day_of_week_title)
                        .setNegativeButton(R.string.dialog_fragment_first_day_of_week_close, null)
                        .create();
                return create;
            }
        }
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public DialogFragmentFirstDayOfWeek() {
        // LazyThreadSafetyMode.NONE means no locking, so the owner lazy should first be read on a
        // single thread, such as the main thread.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE,
                new DialogFragmentFirstDayOfWeek$OwnerInitializer(new DialogFragmentFirstDayOfWeek$OwnerProducer(this)));
        // Nothing is created here; the producers run when viewModelDelegate is first read.
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ViewModelFirstDayOfWeek.class),
                new DialogFragmentFirstDayOfWeek$ViewModelStoreProducer(ownerLazy),
                new DialogFragmentFirstDayOfWeek$CreationExtrasProducer(null, ownerLazy),
                new DialogFragmentFirstDayOfWeek$FactoryProducer(this, ownerLazy));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment keeps no reference to a destroyed view, and binding stays null
        // until the next onCreateDialog.
        this.binding = null;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Posted on every dismissal with RESULT_BUNDLE_KEY_CHANGED set to true, whether or not a
        // different day was picked.
        FragmentKt.setFragmentResult(this, "RequestCodeDialogFragmentFirstDayOfWeek",
                BundleKt.bundleOf(new Pair<>("RESULT_BUNDLE_KEY_CHANGED", Boolean.TRUE)));
    }
}
