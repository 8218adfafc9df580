/*
 * A no-argument Kotlin function object that, when invoked, calls setupArchiveAndDelete on the
 * FragmentHabitCRUD it was built with and returns Unit, so code expecting a Function0 can trigger
 * that refresh.
 */
package com.pritedor.time.tracker.presentation.feature.habit_crud;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CrudRefreshAction extends Lambda<Unit> implements Function0<Unit> {

    public final FragmentHabitCRUD crud;

    @Override
    public Unit invoke() {
        FragmentHabitCRUD crud = this.crud;
        int index = FragmentHabitCRUD.DEFAULT_INDEX;
        crud.setupArchiveAndDelete();
        return Unit.INSTANCE;
    }

    public CrudRefreshAction(FragmentHabitCRUD habitCRUD) {
        super(0);
        this.crud = habitCRUD;
    }
}
