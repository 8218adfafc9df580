/*
 * CoordinatorLayout behavior that keeps its child above the bottom navigation bar. Only BOTTOM_BAR
 * views become dependencies. When one changes, its height is recorded and the child slides up by
 * the total with an animation. On removal the record is cleared if the bar has left the layout,
 * and the offset is applied again; it is 0 once cleared.
 */
package com.pritedor.time.tracker.presentation.common.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;


public final class MainZalbeRenBehavior extends CoordinatorLayout.Behavior<View> {

    public final AnchorTracker anchorTracker;

    public MainZalbeRenBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");

        // Only BOTTOM_BAR is tracked, so a FAB_BAR view never becomes a dependency of this child.
        this.anchorTracker = new AnchorTracker(
                CollectionsKt.arrayListOf(AnchorTracker.AnchorType.BOTTOM_BAR)
        );
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");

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
            // Negative because upward: a recorded height of 168 px gives translationY -168.
            child.animate().translationY(-anchorTracker.getTotalDisplayedHeight());
            // Returning true tells the CoordinatorLayout that the child's position changed.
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
        this.anchorTracker.resetIfDetached(parent, dependency);
        // Runs even when the bar is still attached; its height is then unchanged and the
        // translation stays the same.
        child.animate().translationY(-anchorTracker.getTotalDisplayedHeight());
    }
}
