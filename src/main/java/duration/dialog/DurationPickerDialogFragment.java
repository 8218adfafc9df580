package duration.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.databinding.FragmentValuePickerDurationBinding;

import app.ui.click.ViewExtensionsKt;
import datepicker.DatePickerClickListener;
import datepicker.TimeButtonClickListener;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import valuepicker.dialog.CreationExtrasProvider;
import valuepicker.dialog.OwnerFragmentProvider;
import valuepicker.dialog.StoreOwnerProvider;
import valuepicker.dialog.ViewModelFactoryProvider;
import valuepicker.dialog.ViewModelStoreProvider;

/**
 * Dialog for picking a duration in minutes. The view model, not the picker, keeps the value, and
 * the views are reached through binding, which is set in onCreateDialog and cleared in onDestroyView.
 */
public final class DurationPickerDialogFragment extends DurationPickerDialogBase {
    public FragmentValuePickerDurationBinding binding;
    public final String screenName;
    public final Lazy viewModelLazy;
    public final Lazy buttonDateLazy;
    public final Lazy buttonTimeLazy;

    public DurationPickerDialogFragment() {
        this.screenName = "FragmentValuePickerDuration";
        // This fragment is itself the owner of the view model store.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(new OwnerFragmentProvider(this)));
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DurationViewModel.class),
                new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(null, ownerLazy), new ViewModelFactoryProvider(this, ownerLazy));
        // Read only once the dialog has set binding.
        this.buttonDateLazy = LazyKt.lazy(() -> {
            FragmentValuePickerDurationBinding viewBinding = DurationPickerDialogFragment.this.binding;
            Intrinsics.checkNotNull(viewBinding);
            return (AppCompatButton) viewBinding.buttonDate;
        });
        this.buttonTimeLazy = LazyKt.lazy(() -> {
            FragmentValuePickerDurationBinding viewBinding = DurationPickerDialogFragment.this.binding;
            Intrinsics.checkNotNull(viewBinding);
            return (AppCompatButton) viewBinding.buttonTime;
        });
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    @Override
    public Button getConfirmButton() {
        Object value = this.buttonDateLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-buttonDate>(...)");
        return (Button) value;
    }

    @Override
    public Button getCancelButton() {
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
        super.onCreateDialog(savedInstanceState);
        // Inflated with a null parent because the dialog, not a container, hosts the view.
        this.binding = FragmentValuePickerDurationBinding.inflate(getLayoutInflater());
        FragmentValuePickerDurationBinding viewBinding = this.binding;
        viewBinding.textViewHabitName.setText(this.getHabit().getName());
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.textViewHabitName.setTextColor(this.getHabit().getColor());
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.durationPicker.setDurationInMinutes(this.getViewModel().durationInMinutes);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.durationPicker.setListener(new DurationChangeListener(this));
        ViewExtensionsKt.setDebouncedClickListener(this.getConfirmButton(), 0L, new DatePickerClickListener(this), 1);
        ViewExtensionsKt.setDebouncedClickListener(this.getCancelButton(), 0L, new TimeButtonClickListener(this), 1);
        // Observes selectedDate with this fragment as the lifecycle owner.
        this.getViewModel().selectedDate.observe(this, date -> {
            getConfirmButton().setText(dateFormat.format(date));
            getCancelButton().setText(timeFormat.format(date));
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext(), R.style.Theme_HabiTime_Dialog);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        // The positive button gets a placeholder here and its real handler in
        // PositiveButtonBinder. The negative button has no listener, so it
        // only dismisses.
        AlertDialog alertDialog = builder.setView(viewBinding.getRoot()).setPositiveButton(R.string.fragment_value_picker_count_ok, DismissClickListener.INSTANCE).setNegativeButton(R.string.fragment_value_picker_count_cancel, null).create();
        // Must be set before the dialog is shown, otherwise the positive
        // button keeps the placeholder.
        alertDialog.setOnShowListener(new PositiveButtonBinder(alertDialog, this));

        return alertDialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared here, so any code that reads binding after this point sees null.
        this.binding = null;
    }
}
