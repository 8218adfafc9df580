package habit.list;

import navigation.action.ActionGlobalFragmentHabitCRUD;

import android.view.View;

import com.pritedor.time.tracker.data.Habit;
import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD;

import kotlin.Unit;

import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import ui.ViewUtils;

public final class CreateHabitClickListener extends Lambda implements Function1 {
    public final FragmentHabitOfTheDay fragment;

    public CreateHabitClickListener(FragmentHabitOfTheDay fragmentHabitOfTheDay) {
        super(1);
        this.fragment = fragmentHabitOfTheDay;
    }

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        ViewUtils.handleClick(view);
        // Opens the habit CRUD screen with a new habit built from the fragment's context, launched
        // for NoReason. CreateHabitButtonClickListener does the same.
        FragmentKt.findNavController(this.fragment).navigate(new ActionGlobalFragmentHabitCRUD(Habit.Companion.newInstance(this.fragment.u0()), false, FragmentHabitCRUD.LaunchedFor.NoReason));
        return Unit.INSTANCE;
    }
}
