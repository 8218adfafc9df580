/*
 * Supplies the two pages of the habit details pager. Position 0 is a MelviBexFragment titled with
 * the stats string, and position 1 is a RenreTixFragment titled with the journal string.
 * getItemCount, the title map and the switch in createFragment must cover the same positions,
 * because any other position throws.
 */
package app.chart2;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.pritedor.time.tracker.R;

import renretix.RenreTixFragment;
import app.melvibex.MelviBexFragment;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class HabitDetailsPagerAdapter extends FragmentStateAdapter {

    public HashMap<Integer, String> pageTitles;

    public HabitDetailsPagerAdapter(Fragment fragment) {
        super(fragment);
        this.pageTitles = MapsKt.hashMapOf(
                new Pair<>(0, fragment.getString(R.string.fragment_habit_details_page_title_stats)),
                new Pair<>(1, fragment.getString(R.string.fragment_habit_details_page_title_journal))
        );
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public Fragment createFragment(int position) {
        try {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new MelviBexFragment();
                    break;
                case 1:
                    fragment = new RenreTixFragment();
                    break;
            }
            if (fragment != null) {
                return fragment;
            } else {
                // A position other than 0 or 1 raises a checked Exception, which sneakyThrow
                // passes on to the pager without wrapping it.
                throw new Exception("createFragment: unknown fragment for position " + position);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the same Throwable is thrown unchanged. The
        // RuntimeException return type is never reached and only lets callers write throw.
        throw (T) thrown;
    }
}
