package duration.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.r0_2;
import androidx.lifecycle.k_2;
import androidx.lifecycle.u0_2;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.presentation.common.duration_picker.DurationPicker;

import ads.internal.DialogPickerBinding;
import app.ui.click.ViewExtensionsKt;
import datepicker.DatePickerClickListener;
import datepicker.TimeButtonClickListener;
import observer.ValuePickerObserver;
import app.archive.ViewModelStoresKt;

/**
 * Dialog for picking a duration in minutes. The view model, not the picker, keeps the value, and
 * the views are reached through binding, which is set in E0 and cleared in d0.
 */
public final class DurationPickerDialogFragment extends DurationPickerDialogBase {
    public DialogPickerBinding binding;
    public final String screenName;
    public final ye.f_2 viewModelLazy;
    public final ye.f_2 buttonDateLazy;
    public final ye.f_2 buttonTimeLazy;

    public DurationPickerDialogFragment() {
        this.screenName = "FragmentValuePickerDuration";
        // This fragment is itself the owner of the view model store.
        final gf.a_2 ownerProvider = new gf.a_2() {
            @Override
            public Object a() {
                return DurationPickerDialogFragment.this;
            }
        };
        final ye.f_2 ownerLazy = ye.g_2.b(ye.h_2.NONE, new gf.a_2() {
            @Override
            public Object a() {
                return (u0_2) ownerProvider.a();
            }
        });

        // The view model is scoped to this fragment, so every read in this class gets the same
        // instance.
        this.viewModelLazy = r0_2.b(this, hf.p_2.a(DurationViewModel.class), new gf.a_2() {
            @Override
            public Object a() {
                return ViewModelStoresKt.storeOf(ownerLazy, "owner.viewModelStore");
            }
        }, new gf.a_2() {
            // Creation extras come from the owner when it provides them, otherwise from the empty
            // default.
            @Override
            public Object a() {
                u0_2 owner = r0_2.a(ownerLazy);
                k_2 owner2 = owner instanceof k_2 ? (k_2) owner : null;
                z0.a_2 creationExtras = owner2 != null ? owner2.s() : null;
                return creationExtras == null ? z0.a_2.a_3.b : creationExtras;
            }
        }, new gf.a_2() {
            // The factory comes from the owner when it provides one, otherwise from this
            // fragment's own r().
            @Override
            public Object a() {
                u0_2 owner = r0_2.a(ownerLazy);
                k_2 owner2 = owner instanceof k_2 ? (k_2) owner : null;
                androidx.lifecycle.r0_2.b_2 factory = owner2 != null ? owner2.r() : null;
                return factory == null ? DurationPickerDialogFragment.this.r() : factory;
            }
        });

        // Reads binding when evaluated, so it must run after E0 has set binding. The assertion
        // fails otherwise.
        this.buttonDateLazy = ye.g_2.a(new gf.a_2() {
            @Override
            public Object a() {
                DialogPickerBinding viewBinding = DurationPickerDialogFragment.this.binding;
                d3.b_2.h(viewBinding);
                return (AppCompatButton) viewBinding.buttonDate;
            }
        });
        // The same rule applies here: binding has to be set before this is evaluated.
        this.buttonTimeLazy = ye.g_2.a(new gf.a_2() {
            @Override
            public Object a() {
                DialogPickerBinding viewBinding = DurationPickerDialogFragment.this.binding;
                d3.b_2.h(viewBinding);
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
        Object value = this.buttonDateLazy.getValue();
        d3.b_2.j(value, "<get-buttonDate>(...)");
        return (Button) value;
    }

    @Override
    public Button getCancelButton() {
        Object value = this.buttonTimeLazy.getValue();
        d3.b_2.j(value, "<get-buttonTime>(...)");
        return (Button) value;
    }

    @Override
    public DurationViewModel getViewModel() {
        return (DurationViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public Dialog E0(Bundle savedInstanceState) {
        super.E0(savedInstanceState);
        // Inflated with a null parent because the dialog, not a container, hosts the view.
        View dialogView = I().inflate(R.layout.fragment_value_picker_duration, null, false);
        // id is updated before each lookup, so the exception below names the first missing view.
        // For example, it names button_time when only button_date was found.
        int id = R.id.button_date;
        AppCompatButton buttonDate = (AppCompatButton) e.f_2.f(dialogView, id);
        if (buttonDate != null) {
            id = R.id.button_time;
            AppCompatButton buttonTime = (AppCompatButton) e.f_2.f(dialogView, id);
            if (buttonTime != null) {
                id = R.id.duration_picker;
                DurationPicker durationPicker = (DurationPicker) e.f_2.f(dialogView, id);
                if (durationPicker != null) {
                    id = R.id.text_view_error_value;
                    AppCompatTextView errorMessage = (AppCompatTextView) e.f_2.f(dialogView, id);
                    if (errorMessage != null) {
                        id = R.id.text_view_habit_name;
                        AppCompatTextView habitName = (AppCompatTextView) e.f_2.f(dialogView, id);
                        if (habitName != null) {
                            this.binding = new DialogPickerBinding((FrameLayout) dialogView, buttonDate, buttonTime, durationPicker, errorMessage, habitName);
                            DialogPickerBinding viewBinding = this.binding;
                            ((AppCompatTextView) viewBinding.habitName).setText(this.getHabit().getName());
                            viewBinding = this.binding;
                            d3.b_2.h(viewBinding);
                            ((AppCompatTextView) viewBinding.habitName).setTextColor(this.getHabit().getColor());
                            viewBinding = this.binding;
                            d3.b_2.h(viewBinding);
                            ((DurationPicker) viewBinding.durationPicker).setDurationInMinutes(this.getViewModel().durationMinutes);
                            viewBinding = this.binding;
                            d3.b_2.h(viewBinding);
                            ((DurationPicker) viewBinding.durationPicker).setListener(new DurationChangeListener(this));
                            ViewExtensionsKt.setDebouncedClickListener(this.getConfirmButton(), 0L, new DatePickerClickListener(this), 1);
                            ViewExtensionsKt.setDebouncedClickListener(this.getCancelButton(), 0L, new TimeButtonClickListener(this), 1);
                            // Observes selectedDate with this fragment as the lifecycle owner.
                            this.getViewModel().selectedDate.e(this, new ValuePickerObserver(this));
                            AlertDialog.Builder builder = new AlertDialog.Builder(this.u0(), R.style.Theme_HabiTime_Dialog);
                            viewBinding = this.binding;
                            d3.b_2.h(viewBinding);
                            // The positive button gets a placeholder here and its real handler in
                            // PositiveButtonBinder. The negative button has no listener, so it
                            // only dismisses.
                            AlertDialog alertDialog = builder.setView(viewBinding.getRoot()).setPositiveButton(R.string.fragment_value_picker_count_ok, DismissClickListener.INSTANCE).setNegativeButton(R.string.fragment_value_picker_count_cancel, null).create();
                            // Must be set before the dialog is shown, otherwise the positive
                            // button keeps the placeholder.
                            alertDialog.setOnShowListener(new PositiveButtonBinder(alertDialog, this));

                            return alertDialog;
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. id still holds that view's id.
        String resourceName = dialogView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void d0() {
        super.d0();
        // Cleared here, so any code that reads binding after this point sees null.
        this.binding = null;
    }
}
