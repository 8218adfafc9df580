/*
 * Coroutine body that runs when the habit-of-the-day fragment is displayed. If the day's view
 * model reports unfinished habits, it asks the tracking view model to pop konfetti for the day
 * index of the fragment's date, tagged as triggered by the user switching to that screen. The body
 * never suspends, so invoke runs it to completion on a fresh copy and returns Unit.
 */
package habit.list;

import ads.internal.CalendarUtil;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.jvm.functions.Function2;

import app.konfetti.KonfettiViewModel;

import kotlin.ResultKt;

@DebugMetadata(c = "com.pritedor.time.tracker.presentation.feature.habit_list.habit_of_the_day.FragmentHabitOfTheDay$onFragmentDisplayed$1", f = "FragmentHabitOfTheDay.kt", l = {}, m = "invokeSuspend")
public final class FragmentDisplayedSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FragmentHabitOfTheDay fragment;

    public FragmentDisplayedSuspendLambda(FragmentHabitOfTheDay habitOfTheDayFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = habitOfTheDayFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FragmentDisplayedSuspendLambda(this.fragment, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        // A fresh instance is built for each call because a suspend lambda instance holds its own
        // continuation; create follows the same pattern.
        FragmentDisplayedSuspendLambda lambda = new FragmentDisplayedSuspendLambda(this.fragment, continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (this.fragment.getHabitOfTheDayViewModel().hasUnfinishedHabits()) {
            this.fragment.getTrackingViewModel().popKonfetti(CalendarUtil.getDaysSinceReference(this.fragment.getDate(), this.fragment.requireContext()), KonfettiViewModel.TriggerSource.USER_SWITCHED_TO_THAT_SCREEN);
        }
        return Unit.INSTANCE;
    }
}
