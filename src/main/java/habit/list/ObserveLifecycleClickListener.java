package habit.list;

import app.util.ViewKeyboardKt;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;


public final class ObserveLifecycleClickListener extends Lambda implements Function1 {
    public final FragmentHabitOfTheDay fragment;

    public ObserveLifecycleClickListener(FragmentHabitOfTheDay fragmentHabitOfTheDay) {
        super(1);
        this.fragment = fragmentHabitOfTheDay;
    }

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        ViewKeyboardKt.hideKeyboard(view);
        androidx.lifecycle.u_2 owner = this.fragment.Q();
        Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        // Launched on the view lifecycle owner's scope with launchWhenStarted, so the loader runs
        // only while the view is at least started.
        LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted(new JourneyNotStartedLoader(this.fragment, null));
        return Unit.INSTANCE;
    }
}
