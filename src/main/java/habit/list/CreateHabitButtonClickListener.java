package habit.list;

import app.util.ViewKeyboardKt;

import navigation.action.ActionGlobalFragmentHabitCRUD;

import android.view.View;

import com.pritedor.time.tracker.data.Habit;
import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD;

import kotlin.Unit;

import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;


public final class CreateHabitButtonClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final FragmentHabitOfTheDay fragment;

    public CreateHabitButtonClickListener(FragmentHabitOfTheDay fragmentHabitOfTheDay) {
        super(1);
        this.fragment = fragmentHabitOfTheDay;
    }

    @Override
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        ViewKeyboardKt.hideKeyboard(view);
        // Opens the habit CRUD screen with a new habit built from the fragment's context, launched
        // for NoReason. CreateHabitClickListener does the same.
        FragmentKt.findNavController(this.fragment).navigate(new ActionGlobalFragmentHabitCRUD(Habit.Companion.newInstance(this.fragment.requireContext()), false, FragmentHabitCRUD.LaunchedFor.NoReason));
        return Unit.INSTANCE;
    }
}
