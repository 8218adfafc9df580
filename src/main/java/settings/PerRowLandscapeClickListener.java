/*
 * Click action that opens the habit-per-row picker in Landscape mode through the navigation
 * controller of FragmentSettings. It ignores the clicked view and gives no haptic feedback.
 */
package settings;

import com.pritedor.time.tracker.presentation.feature.habit_per_row_picker.DialogFragmentHabitPerRowPicker;
import com.pritedor.time.tracker.presentation.feature.settings.FragmentSettings;

import androidx.navigation.NavController;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class PerRowLandscapeClickListener
        extends Lambda implements Function1 {

    public final FragmentSettings fragment;

    public PerRowLandscapeClickListener(FragmentSettings fragment) {
        super(1);
        this.fragment = fragment;}

    @Override
    public Object invoke(Object param1) {
        // Throws IllegalStateException if the fragment is not inside a navigation host.
        NavController controller = NavHostFragment.findNavController(fragment);
        controller.navigate(
                new PerRowPickerAction(
                        DialogFragmentHabitPerRowPicker.LaunchMode.Landscape
                )
        );
        return Unit.INSTANCE;
    }
}
