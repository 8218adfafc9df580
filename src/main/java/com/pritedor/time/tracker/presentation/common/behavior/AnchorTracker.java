/*
 * Maps a view to an anchor kind and keeps, for each kind given at construction, where the view is
 * drawn and its height. Behaviors call isTracked to pick their dependencies, recordAnchor when a
 * dependency changes and resetIfDetached when it is removed. They then read the summed height to
 * offset their child.
 */
package com.pritedor.time.tracker.presentation.common.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pritedor.time.tracker.R;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.collections.CollectionsKt;

/**
 * Keeps the offset and height of the tracked anchor views, so that dependent views
 * can be moved above all of them.
 */
public final class AnchorTracker {

    public enum AnchorType {
        FAB_BAR, BOTTOM_BAR
    }

    public final ArrayList<AnchorType> anchors;
    public final HashMap<AnchorType, Float> anchorOffsets;
    public final HashMap<AnchorType, Integer> displayedItemsHeight;

    /**
     * Both maps get one entry per listed anchor, holding values that mean "not shown yet".
     */
    public AnchorTracker(ArrayList<AnchorType> anchors) {
        this.anchors = anchors;

        {
            this.anchorOffsets = new HashMap<>();

            for (AnchorType anchor : this.anchors) {
                // Float.MAX_VALUE marks an anchor whose position has not been recorded.
                this.anchorOffsets.put(anchor, Float.MAX_VALUE);
            }
        }

        {
            this.displayedItemsHeight = new HashMap<>();

            for (AnchorType type : this.anchors) {
                // Zero, so an anchor not yet recorded adds nothing to the total height.
                this.displayedItemsHeight.put(type, 0);
            }
        }
    }

    public final boolean isTracked(View view) {
        // anchorTypeOf gives null for a view of neither kind, and the anchor list is searched for
        // that result.
        return CollectionsKt.contains(this.anchors, anchorTypeOf(view));
    }

    public final boolean recordAnchor(View view) {
        if (!isTracked(view)) {
            return false;
        } else {
            final AnchorType anchorType = anchorTypeOf(view);
            assert anchorType != null;

            {
                // Includes translation, so a sliding bar is recorded where it is drawn: top 1800
                // plus translationY 56 gives 1856.
                float offset = view.getY();
                this.anchorOffsets.put(anchorType, offset);
            }

            // The latest height replaces the stored one rather than adding to it, so repeated
            // changes do not accumulate.
            this.displayedItemsHeight.put(anchorType, view.getHeight());

            return true;
        }
    }

    public final void resetIfDetached(CoordinatorLayout parent, View view) {
        if (!isTracked(view)) {
            return;
        }

        // indexOfChild returns -1 only when the view is no longer a direct child; a view that is
        // still attached keeps its recorded values.
        if (parent.indexOfChild(view) == -1) {

            AnchorType anchorType = anchorTypeOf(view);
            assert anchorType != null;

            anchorOffsets.put(anchorType, Float.MAX_VALUE);
            displayedItemsHeight.put(anchorType, 0);
        }
    }

    public final int getTotalDisplayedHeight() {
        int total = 0;

        {
            Iterable<Integer> heights = this.displayedItemsHeight.values();
            // Sums every tracked kind, for example a 56 px and an 80 px bar give 136.
            for (Integer height : heights) {
                total += height;
            }
        }

        return total;
    }

    public final AnchorType anchorTypeOf(View view) {
        // The id is checked first, so a BottomNavigationView carrying this id counts as FAB_BAR.
        if (view.getId() == R.id.included_zalbe_ren) {
            return AnchorType.FAB_BAR;
        } else if (view instanceof BottomNavigationView) {
            return AnchorType.BOTTOM_BAR;
        }

        return null;
    }
}
