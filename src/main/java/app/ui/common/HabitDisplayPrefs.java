/*
 * Reads how many habits to show per row from a private preferences file, keeping a separate count
 * for landscape and for portrait.
 */
package app.ui.common;

import android.app.Application;
import android.content.SharedPreferences;

import com.pritedor.time.tracker.R;

public final class HabitDisplayPrefs {

    public enum DisplayMode {
        Regular("Regular"),
        Compact("Compact");

        DisplayMode(final String displayName) {
        }
    }
    public final SharedPreferences preferences;

    public final Application application;

    public HabitDisplayPrefs(final Application application) {
        this.application = application;
        // Mode 0 is Context.MODE_PRIVATE.
        this.preferences = this.application.getSharedPreferences("habitDisplayMode", 0);
    }

    public final int getHabitsPerRow() {
        // Orientation comes from a boolean resource, so it follows the active configuration; with
        // nothing stored the defaults are 2 in landscape and 1 in portrait.
        return this.application.getResources().getBoolean(R.bool.isInLandscape) ? this.preferences.getInt("habitPerRowInLandscape", 2) : this.preferences.getInt("habitPerRowInPortrait", 1);

    }






}
