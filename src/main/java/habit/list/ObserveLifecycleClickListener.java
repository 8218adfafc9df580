/*
 * Click handler that runs the shared click handling, then launches a JourneyNotStartedLoader on
 * the lifecycle scope of the owner returned by the fragment's Q(). It uses launchWhenStarted, so
 * the loader only runs while that lifecycle is at least started. The owner is checked non-null
 * first.
 */
package habit.list;

import android.view.View;

import core.Unit;

import functions.Function1;

import lifecycle.LifecycleScopes;

import runtime.Intrinsics;

import support.Lambda;

import ui.ViewUtils;

public final class ObserveLifecycleClickListener extends Lambda implements Function1 {
    public final HabitOfTheDayFragment fragment;

    public ObserveLifecycleClickListener(HabitOfTheDayFragment habitOfTheDayFragment) {
        super(1);
        this.fragment = habitOfTheDayFragment;
    }

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        ViewUtils.handleClick(view);
        androidx.lifecycle.u_2 owner = this.fragment.Q();
        Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        LifecycleScopes.lifecycleScope(owner).launchWhenStarted(new JourneyNotStartedLoader(this.fragment, null));
        return Unit.INSTANCE;
    }
}
