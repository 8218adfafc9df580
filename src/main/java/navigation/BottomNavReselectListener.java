package navigation;

import android.view.MenuItem;

import androidx.navigation.NavController;

import com.google.android.material.navigation.NavigationBarView;
import com.pritedor.time.tracker.presentation.main.ActivityMain;

/**
 * Tapping the bottom navigation item of the shown section again goes back to that section's
 * first screen.
 */
public final class BottomNavReselectListener implements NavigationBarView.OnItemReselectedListener {
    public final NavController navController;
    public final ActivityMain activity;

    public BottomNavReselectListener(NavController navController, ActivityMain activity) {
        this.navController = navController;
        this.activity = activity;
    }

    @Override
    public void onNavigationItemReselected(MenuItem item) {
        navController.popBackStack(item.getItemId(), false);
    }
}
