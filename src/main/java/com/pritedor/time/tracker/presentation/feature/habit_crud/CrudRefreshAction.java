package com.pritedor.time.tracker.presentation.feature.habit_crud;

import hf.i_2;

import gf.a_2;

import ye.p_2;

/**
 * Zero-argument callback that refreshes the wrapped CRUD fragment every time it is invoked.
 */
public final class CrudRefreshAction extends i_2 implements a_2 {

    public final FragmentHabitCRUD crud;

    @Override
    public Object a() {
        FragmentHabitCRUD crud = this.crud;
        int index = FragmentHabitCRUD.DEFAULT_INDEX;
        crud.refresh();
        return p_2.a;
    }

    public CrudRefreshAction(FragmentHabitCRUD habitCRUD) {
        super(0);
        this.crud = habitCRUD;
    }
}
