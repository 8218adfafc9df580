package habit.list;

import ads.internal.CalendarUtil;

import app.konfetti.KonfettiViewModel;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;


/**
 * Runs when the habit-of-the-day screen is shown and pops the konfetti of a finished day.
 */
public final class FragmentDisplayedSuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final FragmentHabitOfTheDay fragment;

    public FragmentDisplayedSuspendLambda(FragmentHabitOfTheDay fragmentHabitOfTheDay) {
        this.fragment = fragmentHabitOfTheDay;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Konfetti pops only when every habit of the day is done; the day is passed as a count of
        // days since the reference date.
        if (this.fragment.getHabitOfTheDayViewModel().hasUnfinishedHabits()) {
            this.fragment.getTrackingViewModel().popKonfetti(CalendarUtil.getDaysSinceReference(this.fragment.getDate(), this.fragment.requireContext()), KonfettiViewModel.TriggerSource.USER_SWITCHED_TO_THAT_SCREEN);
        }
        return Unit.INSTANCE;
    }
}
