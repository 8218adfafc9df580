package habit.list;

import ads.internal.CalendarUtil;

import coroutine.context.Continuation;

import core.Unit;

import coroutines.ContinuationImpl;
import coroutines.DebugMetadata;

import functions.Function2;

import tracking.Tracker;

import ui.ViewUtils;

/**
 * Runs when the habit-of-the-day screen is shown and tracks the visit for the current date.
 */
@DebugMetadata(c = "com.pritedor.time.tracker.presentation.feature.habit_list.habit_of_the_day.FragmentHabitOfTheDay$onFragmentDisplayed$1", f = "FragmentHabitOfTheDay.kt", l = {}, m = "invokeSuspend")
public final class FragmentDisplayedSuspendLambda extends ContinuationImpl implements Function2 {
    public final HabitOfTheDayFragment fragment;

    public FragmentDisplayedSuspendLambda(HabitOfTheDayFragment habitOfTheDayFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = habitOfTheDayFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FragmentDisplayedSuspendLambda(this.fragment, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance with its own continuation instead of reusing this one;
        // the result is always Unit.
        Continuation continuation = (Continuation) obj2;
        FragmentDisplayedSuspendLambda lambda = new FragmentDisplayedSuspendLambda(this.fragment, continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure handed in on resume is rethrown before any work is done.
        ViewUtils.throwOnFailure(obj);
        int requestCode = HabitOfTheDayFragment.DEFAULT_REQUEST_CODE;
        // Tracking happens only while the day still has unfinished habits; the day is passed as a
        // count of days since the reference date.
        if (this.fragment.getHabitOfTheDayViewModel().hasUnfinishedHabits()) {
            this.fragment.getTrackingViewModel().track(CalendarUtil.getDaysSinceReference(this.fragment.getDateArgument(), this.fragment.u0()), Tracker.TriggerSource.USER_SWITCHED_TO_THAT_SCREEN);
        }
        return Unit.INSTANCE;
    }
}
