package app.zalberen;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.databinding.ZalbeRenBinding;

/**
 * The three buttons of the FAB bar, and how far down a hidden button slides.
 */
public final class ZalbeRenViews {
    public final FloatingActionButton firstFab;
    public final FloatingActionButton secondFab;
    public final FloatingActionButton thirdFab;
    public final float invisibleOffsetY;

    public ZalbeRenViews(ZalbeRenBinding binding) {
        this.firstFab = binding.fabStart;
        this.secondFab = binding.fabCenter;
        this.thirdFab = binding.fabEnd;
        this.invisibleOffsetY = binding.getRoot().getResources().getDimension(R.dimen.fab_bar_height);
    }
}
