/*
 * Listens to the settings switches and writes each new checked state to a boolean in shared
 * preferences. switchType chooses both the key and the file.
 */
package settings;

import android.widget.CompoundButton;

import com.pritedor.time.tracker.presentation.feature.settings.FragmentSettings;

public final class SettingsSwitchListener
        implements CompoundButton.OnCheckedChangeListener {

    public final FragmentSettings fragment;
    // selects the preference this switch writes
    public final int switchType;

    public SettingsSwitchListener(FragmentSettings fragment,int switchType)
    {
        this.switchType = switchType;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
    boolean isChecked) {
    // Values 0, 1 and 2 write keys in "preferenceMediator". Any other value, such as 3 or -1,
    // falls to default and writes MEDIATOR_ENABLED in "dataStoreMediator".
    switch(this.switchType)
    {
        case 0:
            // 3 is HapticFeedbackConstants.KEYBOARD_TAP, the same feedback the click actions give;
            // case 2 gives none.
            buttonView.performHapticFeedback(3);
            // Mode 0 is MODE_PRIVATE. apply updates the in-memory values at once and writes to
            // disk in the background without reporting failure.
            fragment.requireContext().getSharedPreferences("preferenceMediator", 0).edit().putBoolean("SEARCH_BLOCK_ENABLED", isChecked)
                    .apply();
            return;
        case 1:
            buttonView.performHapticFeedback(3);
            fragment.requireContext().getSharedPreferences("preferenceMediator", 0).edit().putBoolean("TAG_BLOCK_ENABLED", isChecked)
                    .apply();
            return;
        case 2:
            fragment.requireContext().getSharedPreferences("preferenceMediator", 0).edit()
                    .putBoolean("PREFERENCE_KEY_PUT_FINISHED_HABIT_AT_BOTTOM_OF_THE_LIST", isChecked).apply();
            return;
        default:
            buttonView.performHapticFeedback(3);
            fragment.requireContext().getSharedPreferences("dataStoreMediator", 0).edit().putBoolean("MEDIATOR_ENABLED", isChecked).apply();
            return;
    }
    }
}
