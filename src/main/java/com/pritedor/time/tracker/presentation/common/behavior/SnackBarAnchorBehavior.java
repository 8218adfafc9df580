/*
 * Lifts a snackbar-like child above any bottom navigation bar in the same CoordinatorLayout. It
 * declares a dependency only on BOTTOM_BAR views and records each bar's height as it changes. The
 * child is animated up by the summed height, and the offset drops back to 0 once a removed bar is
 * no longer a child of the layout.
 */
package com.pritedor.time.tracker.presentation.common.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;


/**
 * @description A bounded snackBar locked with the top edge of BottomBarNavigation.
 */
public final class SnackBarAnchorBehavior extends CoordinatorLayout.Behavior<View> {

    public final AnchorTracker anchorTracker;

    public SnackBarAnchorBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");

        // Tracking only BOTTOM_BAR makes layoutDependsOn true for BottomNavigationView children,
        // except one with the FAB bar id.
        this.anchorTracker = new AnchorTracker(
                CollectionsKt.arrayListOf(AnchorTracker.AnchorType.BOTTOM_BAR)
        );
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");

        // CoordinatorLayout calls onDependentViewChanged and onDependentViewRemoved only for views
        // for which this returns true.
        return this.anchorTracker.isTracked(dependency);
    }

    @Override
    public boolean onDependentViewChanged(
            @NonNull CoordinatorLayout parent,
            @NonNull View child,
            @NonNull View dependency
    ) {
        Intrinsics.checkNotNullParameter(dependency, "dependency");

        if (this.anchorTracker.recordAnchor(dependency)) {
            // A bar 200 px tall moves the child to translationY -200, so its bottom edge sits on
            // the bar's top.
            child.animate().translationY(-anchorTracker.getTotalDisplayedHeight());
            return true;
        }

        // False reports that the child was not moved.
        return false;
    }

    @Override
    public void onDependentViewRemoved(
            @NonNull CoordinatorLayout parent,
            @NonNull View child,
            @NonNull View dependency
    ) {
        this.anchorTracker.resetIfDetached(parent, dependency);
        // After a bar detaches, its height is reset to 0, so the child animates back to
        // translationY 0.
        child.animate().translationY(-anchorTracker.getTotalDisplayedHeight());
    }
}
