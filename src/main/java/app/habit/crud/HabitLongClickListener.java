package app.habit.crud;

import android.view.View;

import app.habit.list.HabitListHost;
import app.habit.list.RegularHabitViewHolder;

import com.pritedor.time.tracker.domain.tag.Tag;
import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD;

import habit.summary.FullyLoadedHabit;

import navigation.action.ActionGlobalDialogFragmentSynoVex;

public final class HabitLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;
    
    public HabitLongClickListener(FragmentHabitCRUD fragment, Tag tag) {
        kind = 0;
        this.target = fragment;
        this.payload = tag;
    }

    public HabitLongClickListener(RegularHabitViewHolder holder, FullyLoadedHabit fullyLoadedHabit) {
        kind = 1;
        this.target = holder;
        this.payload = fullyLoadedHabit;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            case 0: {
                FragmentHabitCRUD fragment = (FragmentHabitCRUD) this.target;
                Tag tag = (Tag) this.payload;
                d3.b_2.k(fragment, "");
                d3.b_2.k(tag, "");
                int defaultIndex = FragmentHabitCRUD.DEFAULT_INDEX;
                e.e_2.e(fragment, "RequestKeyDialogFragmentSynoVex", new HabitCrudTagResultListener(fragment));
                g5.a_2.d(fragment).m(new ActionGlobalDialogFragmentSynoVex(tag));
                return true;
            }
            default: {
                RegularHabitViewHolder holder = (RegularHabitViewHolder) this.target;
                FullyLoadedHabit fullyLoadedHabit = (FullyLoadedHabit) this.payload;
                int viewType = RegularHabitViewHolder.VIEW_TYPE;
                d3.b_2.k(holder, "");
                d3.b_2.k(fullyLoadedHabit, "$fullyLoadedHabit");
                HabitListHost host = holder.host;
                if (host != null) {
                    int position = holder.e();
                    d3.b_2.j(view, "");
                    host.onHabitLongClick(fullyLoadedHabit, position, view);
                }
                return true;
            }
        }
    }
}
