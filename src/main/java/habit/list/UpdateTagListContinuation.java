/*
 * Continuation state for the suspending refreshTagFilters of ViewModelHabitOfTheDay. L$0, L$1 and
 * label hold the saved locals and the resume point between suspensions. invokeSuspend stores the
 * resumed result, sets the sign bit of label, and re-enters refreshTagFilters with this object as
 * its continuation.
 */
package habit.list;

import com.pritedor.time.tracker.presentation.feature.habit_list.habit_of_the_day.ViewModelHabitOfTheDay;

import coroutine.context.Continuation;

import coroutines.BaseContinuationImpl;
import coroutines.DebugMetadata;

@DebugMetadata(c = "com.pritedor.time.tracker.presentation.feature.habit_list.habit_of_the_day.ViewModelHabitOfTheDay", f = "ViewModelHabitOfTheDay.kt", l = {79, 81, 82}, m = "updateTagList")
public final class UpdateTagListContinuation extends BaseContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final ViewModelHabitOfTheDay this$0;

    public UpdateTagListContinuation(ViewModelHabitOfTheDay viewModelHabitOfTheDay, Continuation continuation) {
        super(continuation);
        this.this$0 = viewModelHabitOfTheDay;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ViewModelHabitOfTheDay.refreshTagFilters(this.this$0, null, this);
    }
}
