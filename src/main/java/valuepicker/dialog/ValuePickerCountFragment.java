/*
 * Shows an AlertDialog where the user enters a count for a habit, next to date and time buttons,
 * and reports the outcome through the fragment result API. The constructor sets up a lazily
 * created ViewModelValuePickerCount, whose store, extras and factory all come from one owner lazy
 * that resolves to this fragment. onCreateDialog checks and binds the layout, fills in the habit's
 * name and color, attaches listeners and observes the selected date. DialogShowListener then takes
 * over the OK button and focuses the input. The binding exists only between onCreateDialog and
 * onDestroyView, and everything that reads it must run in that window.
 */
package valuepicker.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.data.Habit;
import com.pritedor.time.tracker.data.MiveVel;
import com.pritedor.time.tracker.presentation.feature.value_picker.value_picker_count.ViewModelValuePickerCount;

import com.pritedor.time.tracker.databinding.FragmentValuePickerCountBinding;
import app.ui.click.ViewExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import datepicker.DatePickerClickListener;
import datepicker.DatePickerViewModel;
import datepicker.TimeButtonClickListener;
import androidx.viewbinding.ViewBindings;
import androidx.fragment.app.FragmentKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import observer.DateObserver;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.util.Date;

/**
 * Dialog that asks for a non-zero count for the habit. A valid OK returns a MiveVel under the
 * request code; any other dismissal returns an empty Bundle.
 */
public final class ValuePickerCountFragment extends HiltDialogFragment {

    /**
     * Returned by getScreenName.
     */
    public final String fragmentTag;

    /**
     * Resolved on the first getValue, which happens through getViewModel or submitValue.
     */
    public final Lazy viewModel;

    /**
     * Null before onCreateDialog binds it and after onDestroyView; the button lazies,
     * FocusKeyboardRunnable and submitValue all dereference it.
     */
    public FragmentValuePickerCountBinding binding;

    /**
     * Set only after a successful submit, so that onDismiss skips the empty-bundle result.
     */
    public boolean submitted = false;

    /**
     * Evaluated on the first getConfirmButton, which must come after the binding is set, or the
     * provider dereferences null.
     */
    public final Lazy buttonDateDelegate;

    public final Lazy buttonTimeDelegate;

    public ValuePickerCountFragment() {
        fragmentTag = "FragmentValuePickerCount";
        OwnerFragmentProvider ownerProducer = new OwnerFragmentProvider(this);
        // NONE means the lazy is unsynchronized, so it has to be read from a single thread.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(ownerProducer));
        // All three providers share the same owner lazy, which resolves through
        // OwnerFragmentProvider to this fragment, so the view model is scoped to this dialog.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ViewModelValuePickerCount.class), new ViewModelStoreProvider(owner), new CreationExtrasProvider(null, owner), new ViewModelFactoryProvider(this, owner));
        buttonDateDelegate = LazyKt.lazy(new ButtonDateProvider());
        buttonTimeDelegate = LazyKt.lazy(new ButtonTimeProvider());
    }
    
    @Override
    public String getScreenName() {
        return this.fragmentTag;
    }
    
    @Override
    public DatePickerViewModel getViewModel() {
        return (ViewModelValuePickerCount)this.viewModel.getValue();
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog returned by super is discarded; this method builds and returns its own.
        super.onCreateDialog(savedInstanceState);
        
        // Inflate layout
        LayoutInflater inflater = getLayoutInflater();
        View layoutView = inflater.inflate(R.layout.fragment_value_picker_count,null,false);
        
        // Setup view binding; the id tracks the first child view that is missing
        int id = R.id.button_date;
        AppCompatButton buttonDate = (AppCompatButton) ViewBindings.findChildViewById(layoutView, R.id.button_date);
        if (buttonDate != null) {
            id = R.id.button_time;
            AppCompatButton buttonTime = (AppCompatButton) ViewBindings.findChildViewById(layoutView, R.id.button_time);
            if (buttonTime != null) {
                id = R.id.edit_text_value;
                AppCompatEditText editTextValue = (AppCompatEditText) ViewBindings.findChildViewById(layoutView,
                        R.id.edit_text_value);
                if (editTextValue != null) {
                    id = R.id.text_view_error_value;
                    AppCompatTextView textViewErrorValue = (AppCompatTextView) ViewBindings.findChildViewById(layoutView,
                            R.id.text_view_error_value);
                    if (textViewErrorValue != null) {
                        id = R.id.text_view_habit_name;
                        AppCompatTextView textViewHabitName = (AppCompatTextView) ViewBindings.findChildViewById(layoutView,
                                R.id.text_view_habit_name);
                        if (textViewHabitName != null) {
                            // Reached only when all five required views are present.
                            this.binding = FragmentValuePickerCountBinding.bind(layoutView);

                            // Set habit information
                            binding.textViewHabitName.setText(getHabit().getName());
                            binding.textViewHabitName.setTextColor(getHabit().getColor());

                            // Setup edit text action listener
                            binding.editTextValue.setOnEditorActionListener(new EditorActionListener(this));

                            // Setup button listeners
                            ViewExtensionsKt.setDebouncedClickListener(getConfirmButton(), 0L, new DatePickerClickListener(this), 1);
                            ViewExtensionsKt.setDebouncedClickListener(getCancelButton(), 0L, new TimeButtonClickListener(this), 1);

                            // Observe date changes
                            getViewModel().selectedDate.observe(this, new DateObserver(this));

                            // Build alert dialog
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext(), R.style.Theme_HabiTime_Dialog)
                                .setView(binding.getRoot())
                                .setPositiveButton(R.string.fragment_value_picker_count_ok, NoOpClickListener.INSTANCE)
                                .setNegativeButton(R.string.fragment_value_picker_count_cancel, null);

                            // Create dialog and set show listener
                            AlertDialog dialog = dialogBuilder.create();
                            // Dialog buttons are available only once the dialog is shown, so the
                            // show listener wires them.
                            dialog.setOnShowListener(new DialogShowListener(dialog, this));

                            return dialog;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; id names the first missing view.
        String resourceName = layoutView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public Button getConfirmButton() {
        Object value = buttonDateDelegate.getValue();
        return (Button)value;
    }
    
    @Override
    public Button getCancelButton() {
        Object value = buttonTimeDelegate.getValue();
        return (Button)value;
    }

    public final void submitValue() {
        long value;
        try {
            // Empty or non-numeric text, or a value outside the long range, throws
            // NumberFormatException. For example, "12" gives 12 and "" shows the error; negative
            // input such as "-3" parses and passes.
            value = Long.parseLong(String.valueOf(binding.editTextValue.getText()));
            // Zero is sent into the same catch as a parse failure.
            if(value == 0L){
                throw new Exception();
            }
            binding.textViewErrorValue.setVisibility(View.GONE);
        } catch (Exception exception) {
            // Shows the error and refocuses the keyboard without dismissing, so the user can
            // correct the value.
            binding.textViewErrorValue.setVisibility(View.VISIBLE);
            binding.editTextValue.post(new FocusKeyboardRunnable(this));
            return;
        }
        String requestCode = getRequestKey();
        Bundle resultBundle = new Bundle();

        Habit.GoalType goalType = getHabit().getGoalType();
        // selectedDate must already hold a value; checkNotNull throws if it is null.
        Object selectedDate = ((ViewModelValuePickerCount) viewModel.getValue()).selectedDate.getValue();
        Intrinsics.checkNotNull(selectedDate);
        resultBundle.putParcelable(
            "BUNDLE_KEY_LOG",
            MiveVel.Companion.newInstance(
                goalType,
                (Date) selectedDate,
                value
            )
        );

        // The result is posted and submitted is set before dismiss, so onDismiss sees the flag and
        // does not overwrite the result with an empty Bundle.
        FragmentKt.setFragmentResult(this, requestCode, resultBundle);
        submitted = true;
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views; the button lazies and listeners must not touch the binding after
        // this point.
        this.binding = null;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Any dismissal without a successful submit, such as cancel, posts an empty Bundle under
        // the same key, so the requester always gets one result.
        if (!submitted) {
            FragmentKt.setFragmentResult(this, getRequestKey(), new Bundle());
        }
        super.onDismiss(dialog);
    }

    /**
     * Supplies buttonDateDelegate from the binding at first evaluation.
     */
    private final class ButtonDateProvider extends Lambda implements Function0 {
        @Override
        public Object invoke() {
             return (AppCompatButton) binding.buttonDate;
        }

        ButtonDateProvider() {
            super(0);
        }
    }

    /**
     * Supplies buttonTimeDelegate from the binding at first evaluation.
     */
    private final class ButtonTimeProvider extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            return (AppCompatButton) binding.buttonTime;
        }

        ButtonTimeProvider() {
            super(0);
        }
    }
}
