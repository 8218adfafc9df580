/*
 * Coroutine body that restores the habit list's search order from the "SAVED_ORDER" preference and
 * passes it to the list view model. invoke and create each build a fresh instance bound to the
 * same fragment. invoke runs the body at once and returns Unit without suspending. A stored name
 * that is missing or unknown falls back to SearchOrder.INDEX.
 */
package app.habitlist;

import com.pritedor.time.tracker.presentation.feature.habit_list.FragmentHabitList;
import com.pritedor.time.tracker.presentation.feature.habit_list.ViewModelHabitList;
import com.pritedor.time.tracker.presentation.feature.habit_list.habit_of_the_day.search_and_order.SearchOrder;

import app.search.SearchParams;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

@DebugMetadata(c = "com.pritedor.time.tracker." +
        "presentation.feature.habit_list.FragmentHabitList$restoreSearchDefaultOrder$1",
        f = "FragmentHabitList.kt", l = {}, m = "invokeSuspend")
public final class RestoreSearchOrderCoroutine extends
        SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final FragmentHabitList fragment;

    @Override
    public final Object invoke(CoroutineScope coroutineScope,
                               Continuation<? super Unit> continuation) {
        new RestoreSearchOrderCoroutine(fragment, (Continuation) continuation)
                .invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    public RestoreSearchOrderCoroutine(FragmentHabitList fragmentHabitList, Continuation<? super RestoreSearchOrderCoroutine> continuation) {
        // Arity 2 matches the Function2 parameters: the scope and the continuation.
        super(2, (Continuation) continuation);
        fragment = fragmentHabitList;
    }

    @Override
    public final Continuation<Unit> create(Object obj,
                                           Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RestoreSearchOrderCoroutine(fragment,
                (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any preference is read.
        ResultKt.throwOnFailure(result);
        int i = FragmentHabitList.DEFAULT_POSITION;
        final ViewModelHabitList habitListViewModel = fragment.getHabitListViewModel();
        String string = fragment.requireContext().getSharedPreferences("preferenceMediator", 0)
                .getString("SAVED_ORDER", "");
        SearchOrder valueOf2;
        if (string != null) {
            try {
                // valueOf throws for any text that names no constant, including the default
                // returned for a missing key, so the catch supplies INDEX.
                valueOf2 = SearchOrder.valueOf(string);
            } catch (Exception e) {
                valueOf2 = SearchOrder.INDEX;
            }
            if (valueOf2 == null) {
                valueOf2 = SearchOrder.INDEX;
            }
        } else {
            valueOf2 = SearchOrder.INDEX;
        }

        Objects.requireNonNull(habitListViewModel);
        Intrinsics.checkNotNullParameter(valueOf2, "searchOrder");
        // The assignment runs before the call, so search already holds the new params when
        // updateSearch receives them.
        habitListViewModel.updateSearch(habitListViewModel.search =
                SearchParams.copy(habitListViewModel.search, null, valueOf2, 1));
        return Unit.INSTANCE;
    }
}
