/*
 * Shows a dialog of five radio buttons for choosing how the habit list is ordered. When the dialog
 * opens, the button for the order passed in through the navigation arguments is checked. argsLazy
 * and viewModelLazy are set up in the constructor and resolved on first use. applyOrder writes the
 * chosen order to shared preferences and pushes it into the view model's search parameters. Every
 * dismissal posts a fragment result that flags a change, and the binding exists only between
 * onCreateDialog and onDestroyView.
 */
package com.pritedor.time.tracker.presentation.feature.habit_list.habit_of_the_day.search_and_order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.pritedor.time.tracker.databinding.DialogFragmentOrderPickerBinding;

import app.ui.click.ViewExtensionsKt;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.presentation.feature.habit_list.ViewModelHabitList;

import androidx.navigation.NavArgsLazy;

import kotlin.jvm.internal.Reflection;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import androidx.viewbinding.ViewBindings;

import app.search.DialogFragmentOrderPickerArgs;
import app.search.OrderAlphabeticalClick;
import app.search.OrderAlphabeticalReversedClick;
import app.search.OrderColorClick;
import app.search.OrderIndexClick;
import app.search.OrderPickerFragmentBase;
import app.search.OrderRandomClick;
import app.search.SearchParams;

import kotlin.Lazy;
import kotlin.Pair;

import com.pritedor.time.tracker.presentation.feature.habit_list.ActivityViewModelStoreProvider;
import com.pritedor.time.tracker.presentation.feature.habit_list.DefaultViewModelFactoryProvider;
import com.pritedor.time.tracker.presentation.feature.habit_list.ViewModelStoreProvider;

public final class DialogFragmentOrderPicker extends OrderPickerFragmentBase {
    /**
     * Set in onCreateDialog only after every radio button is found, and cleared in onDestroyView,
     * so it is null outside that span.
     */
    public DialogFragmentOrderPickerBinding binding;
    public final String screenName;
    /**
     * Reads the navigation arguments from the fragment's bundle on the first getValue, and throws
     * IllegalStateException if the fragment has no arguments.
     */
    public final NavArgsLazy<DialogFragmentOrderPickerArgs> argsLazy;
    public final Lazy<ViewModelHabitList> viewModelLazy;

    // Persists the chosen order and applies it to the habit list
    public static final void applyOrder(DialogFragmentOrderPicker fragment, SearchOrder searchOrder) {
        Context context = fragment.requireContext();
        // Mode 0 is Context.MODE_PRIVATE. The value is the enum's toString, which is its constant
        // name (for example "COLOR") because SearchOrder does not override it.
        context.getSharedPreferences("preferenceMediator", 0).edit().putString("SAVED_ORDER", searchOrder.toString()).apply();
        ViewModelHabitList viewModel = fragment.viewModelLazy.getValue();
        // The copy is assigned to viewModel.search before updateSearch runs, so the field and the
        // update carry the same new order. Only the order is supplied here, with null and 1 passed
        // for the other copy arguments.
        viewModel.updateSearch(viewModel.search = SearchParams.copy(viewModel.search, null, searchOrder, 1));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The base class's dialog is built but not returned; the AlertDialog created below is the
        // one shown.
        super.onCreateDialog(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.dialog_fragment_order_picker, null, false);
        // missingId always names the view currently being looked up, so a null lookup makes the
        // exception below report exactly that ID. For example, if radio_color_order is absent, the
        // first two checks pass, missingId is radio_color_order, and the message names it.
        int missingId = R.id.radio_alphabetical_order;
        AppCompatRadioButton radioAlphabeticalOrder = (AppCompatRadioButton) ViewBindings.findChildViewById(view,
                R.id.radio_alphabetical_order);
        if (radioAlphabeticalOrder != null) {
            missingId = R.id.radio_alphabetical_reversed_order;
            AppCompatRadioButton radioAlphabeticalReversedOrder = (AppCompatRadioButton) ViewBindings.findChildViewById(view,
                    R.id.radio_alphabetical_reversed_order);
            if (radioAlphabeticalReversedOrder != null) {
                missingId = R.id.radio_color_order;
                AppCompatRadioButton radioColorOrder = (AppCompatRadioButton) ViewBindings.findChildViewById(view,
                        R.id.radio_color_order);
                if (radioColorOrder != null) {
                    missingId = R.id.radio_default_order;
                    AppCompatRadioButton radioDefaultOrder = (AppCompatRadioButton) ViewBindings.findChildViewById(view,
                            R.id.radio_default_order);
                    if (radioDefaultOrder != null) {
                        missingId = R.id.radio_random_order;
                        AppCompatRadioButton radioRandomOrder = (AppCompatRadioButton) ViewBindings.findChildViewById(view,
                                R.id.radio_random_order);
                        if (radioRandomOrder != null) {
                            // The root is cast to FrameLayout, so the layout's root view must be
                            // one.
                            this.binding = DialogFragmentOrderPickerBinding.bind((FrameLayout) view);
                            DialogFragmentOrderPickerBinding bindingLocal = this.binding;

                            // Checks the button that matches the incoming order, so
                            // ALPHABETICAL_REVERSED checks radioAlphabeticalReversedOrder and
                            // INDEX checks radioDefaultOrder.
                            SearchOrder searchOrder = argsLazy.getValue().searchOrder;

                            switch (searchOrder) {
                                case INDEX:
                                    ((AppCompatRadioButton) bindingLocal.radioDefaultOrder).setChecked(true);
                                    break;
                                case ALPHABETICAL:
                                    ((AppCompatRadioButton) bindingLocal.radioAlphabeticalOrder).setChecked(true);
                                    break;
                                case ALPHABETICAL_REVERSED:
                                    ((AppCompatRadioButton) bindingLocal.radioAlphabeticalReversedOrder).setChecked(true);
                                    break;
                                case COLOR:
                                    ((AppCompatRadioButton) bindingLocal.radioColorOrder).setChecked(true);
                                    break;
                                case RANDOM:
                                    ((AppCompatRadioButton) bindingLocal.radioRandomOrder).setChecked(true);
                                    break;
                                default:
                                    break;
                            }

                            // Each radio button gets its own click handler built around this
                            // fragment. Checking a button above does not by itself change the
                            // list's order.
                            ViewExtensionsKt.setDebouncedClickListener(
                                    (AppCompatRadioButton) bindingLocal.radioDefaultOrder, 0L, new OrderIndexClick(this), 1);

                            ViewExtensionsKt.setDebouncedClickListener(
                                    (AppCompatRadioButton) bindingLocal.radioAlphabeticalOrder, 0L, new OrderAlphabeticalClick(this), 1);

                            ViewExtensionsKt.setDebouncedClickListener(
                                    (AppCompatRadioButton) bindingLocal.radioAlphabeticalReversedOrder, 0L,
                                    new OrderAlphabeticalReversedClick(this), 1);

                            ViewExtensionsKt.setDebouncedClickListener(
                                    (AppCompatRadioButton) bindingLocal.radioColorOrder, 0L, new OrderColorClick(this), 1);

                            ViewExtensionsKt.setDebouncedClickListener(
                                    (AppCompatRadioButton) bindingLocal.radioRandomOrder, 0L, new OrderRandomClick(this), 1);

                            // The negative button has no listener, so it only dismisses the
                            // dialog, and that dismissal still runs onDismiss below.
                            return new AlertDialog.Builder(
                                    requireContext(),
                                    R.style.Theme_HabiTime_Dialog
                            )
                                    .setView(this.binding.getRoot())
                                    .setTitle(R.string.dialog_fragment_habit_order_picker_title)
                                    .setNegativeButton(
                                            R.string.dialog_fragment_habit_order_picker_cancel,
                                            null
                                    )
                                    .create();
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Posted on every dismissal, whichever way the dialog closes, with
        // RESULT_BUNDLE_KEY_CHANGED always true. A listener on this request key therefore gets the
        // same result whether or not a new order was picked.
        FragmentKt.setFragmentResult(
                this,
                "RequestCodeDialogFragmentOrderPicker",
                BundleKt.bundleOf(new Pair[]{new Pair<>("RESULT_BUNDLE_KEY_CHANGED", Boolean.TRUE)})
        );
    }

    public DialogFragmentOrderPicker() {
        screenName = "FragmentOrder";
        // NavArgsLazy takes the KClass of the args type and a supplier for the bundle. The
        // supplier runs only when the args are first read.
        argsLazy = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(DialogFragmentOrderPickerArgs.class),
                new FragmentArgumentsProvider(this));
        // The list's view model lives in the activity, so the chosen order reaches the list.
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ViewModelHabitList.class),
                new ViewModelStoreProvider(this), new ActivityViewModelStoreProvider(null, this),
                new DefaultViewModelFactoryProvider(this));
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops the binding so the destroyed views are not kept reachable; any later read of
        // binding gets null.
        binding = null;
    }
}
