package com.pritedor.time.tracker.presentation.common.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import d3.b_2;

import s7.ViewUtils;

/**
 * @description A bounded snackBar locked with the top edge of BottomBarNavigation.
 */
public final class SnackBarAnchorBehavior extends CoordinatorLayout.Behavior<View> {

    public final AnchorTracker anchorTracker;

    public SnackBarAnchorBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        b_2.k(context, "context");
        b_2.k(attributeSet, "attributeSet");

        // Only the bottom navigation bar is tracked, so the snackbar sits on its top edge.
        this.anchorTracker = new AnchorTracker(
                ViewUtils.toArrayList(AnchorTracker.AnchorType.BOTTOM_BAR)
        );
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        b_2.k(parent, "parent");
        b_2.k(child, "child");

        return this.anchorTracker.isTracked(dependency);
    }

    @Override
    public boolean onDependentViewChanged(
            @NonNull CoordinatorLayout parent,
            @NonNull View child,
            @NonNull View dependency
    ) {
        b_2.k(dependency, "dependency");

        if (this.anchorTracker.recordAnchor(dependency)) {
            // A negative translation moves the view up: a 56 px bar gives translationY -56.
            child.animate().translationY(-anchorTracker.getTotalDisplayedHeight());
            return true;
        }

        return false;
    }

    @Override
    public void onDependentViewRemoved(
            @NonNull CoordinatorLayout parent,
            @NonNull View child,
            @NonNull View dependency
    ) {
        // Runs even for untracked views; the tracker then changes nothing and the child keeps its
        // current lift.
        this.anchorTracker.resetIfDetached(parent, dependency);
        child.animate().translationY(-anchorTracker.getTotalDisplayedHeight());
    }
}
