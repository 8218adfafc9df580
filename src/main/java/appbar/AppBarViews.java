/*
 * Looks up and holds the views of an inflated app bar binding, so callers can update the title and
 * the start and end buttons with their indicators. All lookups happen once, in the constructor.
 * The Toolbar and the CollapsingToolbarLayout are taken only from the app bar's direct children,
 * while the buttons and indicators are searched anywhere below the root.
 */
package appbar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.core.view.ViewGroupKt;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.databinding.AppBarBinding;

import kotlin.sequences.SequencesKt;

public final class AppBarViews {
    public final TextView titleView;
    public final ImageButton startButton;
    public final ImageView startIndicator;
    public final ImageButton endButton;
    public final ImageView endIndicator;
    /**
     * Platform short animation time in milliseconds, read from resources.
     */
    public final long animationDuration;
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * Not final, unlike the view fields; it starts as an empty string.
     */
    public String title;

    public AppBarViews(AppBarBinding dialogFragmentSynoVexBinding) {
        this.animationDuration = ((AppBarLayout) dialogFragmentSynoVexBinding.root).getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        // First direct child of the app bar that is a CollapsingToolbarLayout, if any.
        AppBarLayout appBarLayout = (AppBarLayout) dialogFragmentSynoVexBinding.root;
        this.collapsingToolbar = (CollapsingToolbarLayout) SequencesKt.firstOrNull(SequencesKt.filter(ViewGroupKt.getChildren(appBarLayout),
                CollapsingToolbarLayout.class::isInstance));
        AppBarLayout appBarLayout2 = (AppBarLayout) dialogFragmentSynoVexBinding.root;
        // Only a direct-child Toolbar is used; when there is none, titleView stays null instead of
        // the lookup throwing.
        ViewGroup toolbar = (Toolbar) SequencesKt.firstOrNull(SequencesKt.filter(ViewGroupKt.getChildren(appBarLayout2),
                Toolbar.class::isInstance));
        this.titleView = toolbar != null ? (TextView) toolbar.findViewById(R.id.toolbar_title) : null;
        // These ids are resolved with findViewById over the whole app bar tree, so they may sit
        // inside the toolbar or the collapsing layout. A missing id yields null, and a view of
        // another type throws ClassCastException at the cast.
        View findViewById = ((AppBarLayout) dialogFragmentSynoVexBinding.root).findViewById(R.id.toolbar_button_start);
        this.startButton = (ImageButton) findViewById;
        View findViewById2 = ((AppBarLayout) dialogFragmentSynoVexBinding.root).findViewById(R.id.toolbar_button_start_indicator);
        this.startIndicator = (ImageView) findViewById2;
        View findViewById3 = ((AppBarLayout) dialogFragmentSynoVexBinding.root).findViewById(R.id.toolbar_button_end);
        this.endButton = (ImageButton) findViewById3;
        View findViewById4 = ((AppBarLayout) dialogFragmentSynoVexBinding.root).findViewById(R.id.toolbar_button_end_indicator);
        this.endIndicator = (ImageView) findViewById4;
        this.title = "";
    }
}
