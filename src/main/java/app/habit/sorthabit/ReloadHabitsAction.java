/*
 * Callback with no arguments that only pops the held sort fragment off the navigation back stack;
 * nothing is reloaded or saved here.
 */
package app.habit.sorthabit;

import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import com.pritedor.time.tracker.presentation.feature.sort_habit.FragmentSortHabit;

import kotlin.Unit;

public final class ReloadHabitsAction extends Lambda implements Function0 {

  public final FragmentSortHabit fragment;

  public ReloadHabitsAction(FragmentSortHabit fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override public Object invoke() {
    NavHostFragment.findNavController(this.fragment).popBackStack();
    return Unit.INSTANCE;
  }
}
