/*
 * Builds an AlertDialog in which the user picks a duration in minutes for a habit, backed by
 * DurationViewModel. onCreateDialog inflates the layout, checks each required child view, binds
 * it, fills in the habit name, its colour and the picker's starting value, and wires the
 * listeners. Picker changes flow back to the view model through DurationChangeListener, and the
 * date and time buttons serve as confirm and cancel through lazies that read binding. The real
 * positive-button handler is attached only after the dialog is shown, by PositiveButtonBinder.
 */
package duration.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewbinding.ViewBindings;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.presentation.common.duration_picker.DurationPicker;

import com.pritedor.time.tracker.databinding.FragmentValuePickerDurationBinding;
import app.ui.click.ViewExtensionsKt;
import datepicker.DatePickerClickListener;
import datepicker.TimeButtonClickListener;
import observer.DateObserver;
import app.archive.ViewModelStoresKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class DurationPickerDialogFragment extends DurationPickerDialogBase {
    /**
     * Non-null only from the point in onCreateDialog where every required view was found until
     * onDestroyView clears it.
     */
    public FragmentValuePickerDurationBinding binding;
    public final String screenName;
    /**
     * Scoped to this fragment itself, because the owner supplier returns the fragment.
     */
    public final Lazy viewModelLazy;
    /**
     * On first access the button is read from binding and then cached; if binding is still null at
     * that moment, checkNotNull throws.
     */
    public final Lazy buttonDateLazy;
    public final Lazy buttonTimeLazy;

    public DurationPickerDialogFragment() {
        this.screenName = "FragmentValuePickerDuration";
        // ownerLazy uses LazyThreadSafetyMode.NONE, so it must only be touched from one thread,
        // here the main thread where view models are requested.
        final Function0 ownerProvider = new Function0() {
            @Override
            public Object invoke() {
                return DurationPickerDialogFragment.this;
            }
        };
        final Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0() {
            @Override
            public Object invoke() {
                return (ViewModelStoreOwner) ownerProvider.invoke();
            }
        });

        // The store comes from the owner. The extras fall back to CreationExtras.Empty and the
        // factory falls back to this fragment's Hilt-wrapped default factory, in each case only
        // when the owner lacks HasDefaultViewModelProviderFactory or returns null.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DurationViewModel.class), new Function0() {
            @Override
            public Object invoke() {
                return ViewModelStoresKt.storeOf(ownerLazy, "owner.viewModelStore");
            }
        }, new Function0() {
            @Override
            public Object invoke() {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
                HasDefaultViewModelProviderFactory owner2 = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                CreationExtras creationExtras = owner2 != null ? owner2.getDefaultViewModelCreationExtras() : null;
                return creationExtras == null ? CreationExtras.Empty.INSTANCE : creationExtras;
            }
        }, new Function0() {
            @Override
            public Object invoke() {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
                HasDefaultViewModelProviderFactory owner2 = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                androidx.lifecycle.ViewModelProvider.Factory factory = owner2 != null ? owner2.getDefaultViewModelProviderFactory() : null;
                return factory == null ? DurationPickerDialogFragment.this.getDefaultViewModelProviderFactory() : factory;
            }
        });

        this.buttonDateLazy = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                FragmentValuePickerDurationBinding viewBinding = DurationPickerDialogFragment.this.binding;
                Intrinsics.checkNotNull(viewBinding);
                return (AppCompatButton) viewBinding.buttonDate;
            }
        });
        this.buttonTimeLazy = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                FragmentValuePickerDurationBinding viewBinding = DurationPickerDialogFragment.this.binding;
                Intrinsics.checkNotNull(viewBinding);
                return (AppCompatButton) viewBinding.buttonTime;
            }
        });
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    @Override
    public Button getConfirmButton() {
        // The confirm role is filled by the layout's date button; it is resolved through
        // buttonDateLazy, so the first call must come after binding is set.
        Object value = this.buttonDateLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-buttonDate>(...)");
        return (Button) value;
    }

    @Override
    public Button getCancelButton() {
        // The cancel role is filled by the layout's time button, under the same binding rule as
        // the confirm button.
        Object value = this.buttonTimeLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-buttonTime>(...)");
        return (Button) value;
    }

    @Override
    public DurationViewModel getViewModel() {
        return (DurationViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog returned by super is discarded; only the AlertDialog built below is returned.
        super.onCreateDialog(savedInstanceState);
        // Inflated with a null parent because the AlertDialog supplies its own container through
        // setView.
        View dialogView = getLayoutInflater().inflate(R.layout.fragment_value_picker_duration, null, false);
        // id always holds the view currently being checked, so the exception below names the first
        // missing one; for example, if button_time is absent, id is R.id.button_time when the
        // nesting falls through.
        int id = R.id.button_date;
        AppCompatButton buttonDate = (AppCompatButton) ViewBindings.findChildViewById(dialogView, id);
        if (buttonDate != null) {
            id = R.id.button_time;
            AppCompatButton buttonTime = (AppCompatButton) ViewBindings.findChildViewById(dialogView, id);
            if (buttonTime != null) {
                id = R.id.duration_picker;
                DurationPicker durationPicker = (DurationPicker) ViewBindings.findChildViewById(dialogView, id);
                if (durationPicker != null) {
                    id = R.id.text_view_error_value;
                    AppCompatTextView errorMessage = (AppCompatTextView) ViewBindings.findChildViewById(dialogView, id);
                    if (errorMessage != null) {
                        id = R.id.text_view_habit_name;
                        AppCompatTextView habitName = (AppCompatTextView) ViewBindings.findChildViewById(dialogView, id);
                        if (habitName != null) {
                            // Binding happens only after all five views were found, so binding
                            // never points at a partial layout.
                            this.binding = FragmentValuePickerDurationBinding.bind(dialogView);
                            FragmentValuePickerDurationBinding viewBinding = this.binding;
                            ((AppCompatTextView) viewBinding.textViewHabitName).setText(this.getHabit().getName());
                            viewBinding = this.binding;
                            Intrinsics.checkNotNull(viewBinding);
                            ((AppCompatTextView) viewBinding.textViewHabitName).setTextColor(this.getHabit().getColor());
                            viewBinding = this.binding;
                            Intrinsics.checkNotNull(viewBinding);
                            ((DurationPicker) viewBinding.durationPicker).setDurationInMinutes(this.getViewModel().durationInMinutes);
                            viewBinding = this.binding;
                            Intrinsics.checkNotNull(viewBinding);
                            ((DurationPicker) viewBinding.durationPicker).setListener(new DurationChangeListener(this));
                            ViewExtensionsKt.setDebouncedClickListener(this.getConfirmButton(), 0L, new DatePickerClickListener(this), 1);
                            ViewExtensionsKt.setDebouncedClickListener(this.getCancelButton(), 0L, new TimeButtonClickListener(this), 1);
                            // The fragment is the lifecycle owner, so DateObserver stops receiving
                            // dates once the fragment is destroyed.
                            this.getViewModel().selectedDate.observe(this, new DateObserver(this));
                            AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext(), R.style.Theme_HabiTime_Dialog);
                            viewBinding = this.binding;
                            Intrinsics.checkNotNull(viewBinding);
                            // The positive button gets a placeholder listener here and is replaced
                            // on show; the negative button's null listener leaves AlertDialog's
                            // default of dismissing on click.
                            AlertDialog alertDialog = builder.setView(viewBinding.getRoot()).setPositiveButton(R.string.fragment_value_picker_count_ok, DismissClickListener.INSTANCE).setNegativeButton(R.string.fragment_value_picker_count_cancel, null).create();
                            // getButton only returns the dialog's buttons once it has been shown,
                            // so the positive handler is attached in the show listener.
                            alertDialog.setOnShowListener(new PositiveButtonBinder(alertDialog, this));

                            return alertDialog;
                        }
                    }
                }
            }
        }

        // Reached only when some findChildViewById returned null; the message names that view's
        // resource.
        String resourceName = dialogView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that no view outlives the fragment's view, but views already cached by the
        // button lazies stay referenced.
        this.binding = null;
    }
}
