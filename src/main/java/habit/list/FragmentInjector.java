/*
 * Hilt entry point that injects a FragmentHabitOfTheDay; HiltFragmentBase casts its component to
 * it.
 */
package habit.list;

public interface FragmentInjector {
    void inject(FragmentHabitOfTheDay habitOfTheDayFragment);
}
