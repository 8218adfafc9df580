package app.habit.sorthabit;

import com.pritedor.time.tracker.presentation.feature.sort_habit.FragmentSortHabit;

import ye.p_2;

/**
 * Runs on the fragment the same call that back uses when nothing changed.
 */
public final class ReloadHabitsAction extends hf.i_2 implements gf.a_2 {

  public final FragmentSortHabit fragment;

  public ReloadHabitsAction(FragmentSortHabit fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override public Object a() {
    g5.a_2.d(this.fragment).n();
    return p_2.a;
  }
}
