package settings

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.pritedor.time.tracker.R

/**
 * Theme picker of the settings screen: light, dark or automatic. The choice is applied at once,
 * kept under "nightMode" in "themeUtil" (read again when the app starts) and passed to
 * SettingsViewModel, which relabels the theme button.
 */
class SettingsDialogFragment : DialogFragment() {

    private val settingsViewModel: SettingsViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Automatic follows the system from API 29 on, and the battery saver before.
        val automatic = if (Build.VERSION.SDK_INT >= 29) AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        else AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
        val modes = intArrayOf(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_YES, automatic)
        val labels = arrayOf(
            getString(R.string.fragment_settings_button_theme_light),
            getString(R.string.fragment_settings_button_theme_dark),
            getString(R.string.fragment_settings_button_theme_automatic)
        )
        val current = modes.indexOf(settingsViewModel.themeState.value).let { if (it < 0) 2 else it }
        return AlertDialog.Builder(requireContext(), R.style.Theme_HabiTime_Dialog)
            .setTitle(R.string.fragment_settings_theme)
            .setSingleChoiceItems(labels, current) { dialog, which ->
                val mode = modes[which]
                requireContext().getSharedPreferences("themeUtil", Context.MODE_PRIVATE)
                    .edit().putInt("nightMode", mode).apply()
                settingsViewModel.themeState.value = mode
                dialog.dismiss()
                AppCompatDelegate.setDefaultNightMode(mode)
            }
            .create()
    }
}
