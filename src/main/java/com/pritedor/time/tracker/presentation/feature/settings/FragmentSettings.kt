package com.pritedor.time.tracker.presentation.feature.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import appbar.ButtonLocation
import app.ui.click.setDebouncedClickListener
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.presentation.common.ads.AdDisplayerImpl
import com.pritedor.time.tracker.presentation.common.view_model.ViewModelUser
import com.pritedor.time.tracker.presentation.feature.habit_list.habit_of_the_day.search_and_order.SearchOrder
import com.pritedor.time.tracker.presentation.main.ActivityMain
import app.ui.common.ActionClickListener
import app.ui.common.HabitDisplayPrefs
import com.pritedor.time.tracker.databinding.FragmentSettingsBinding
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.handlers.ActionClickListener as HabitOrderClickListener
import ads.internal.getFirstDayOfWeek
import settings.HiltFragmentSettings
import settings.OpenDialogClickListener
import settings.PerRowLandscapeClickListener
import settings.PerRowPortraitClickListener
import settings.PrivacyClickListener
import settings.SettingsSwitchListener
import settings.SettingsViewModel
import settings.SignOutClickListener
import settings.TermsClickListener
import settings.UpdateThemeButtonLabelCoroutine
import ui.terms.TermsAndPrivacyDialogFragment

class FragmentSettings : HiltFragmentSettings() {
    @Inject
    lateinit var habitDisplayModeUtil: HabitDisplayPrefs
    private val adDisplayer: AdDisplayerImpl = AdDisplayerImpl()
    private val userViewModel: ViewModelUser by activityViewModels()
    private val settingsViewModel: SettingsViewModel by activityViewModels()
    @JvmField
    var binding: FragmentSettingsBinding? = null
    private val screenName = "FragmentSettings"

    /**
     * Uses binding!!, so this may only run while the view exists, between onCreateView and
     * onDestroyView.
     */
    private fun updateFirstDayOfWeekButton() = binding!!.apply {
        // No locale is passed, so the day name is written in the device's default language, even
        // though the locale below decides which day it is.
        val dateFormat = SimpleDateFormat("EEEE")

        val preferences = requireContext().getSharedPreferences(
            "firstDayOfWeekPref",
            Context.MODE_PRIVATE
        )
        // A stored value of 1 picks Locale.US, whose weeks start on Sunday; any other value,
        // including an unset one, picks Locale.UK, whose weeks start on Monday. Only the first day
        // of week is taken from this locale.
        val locale =
            if (preferences.getFirstDayOfWeek("firstDayOfWeek") == 1) Locale.US else Locale.UK

        Calendar.getInstance(locale).apply {
            minimalDaysInFirstWeek = 7
            set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
        }.also { calendar ->
            // Get the string that should be set to the button
            val format = dateFormat.format(calendar.time)

            // Some languages give day names in lower case, so only the first character is
            // capitalised for the label.
            buttonFirstDayOfWeek.text = format.replaceFirstChar { it.titlecase() }

            buttonFirstDayOfWeek.setOnClickListener(
                ActionClickListener(this@FragmentSettings)
            )
        }
    }

    private fun updateHabitOrderButton() = binding!!.apply {
        with(requireContext().getSharedPreferences("preferenceMediator", Context.MODE_PRIVATE)) {
            val lastOrderFromPreferences = getString("SAVED_ORDER", "")
            // The default is an empty string, and valueOf throws on an empty or unknown name, so
            // any unreadable saved order falls back to INDEX.
            val searchOrder = (if (lastOrderFromPreferences != null)
                try {
                    SearchOrder.valueOf(lastOrderFromPreferences)
                } catch (e: Exception) {
                    SearchOrder.INDEX
                } ?: SearchOrder.INDEX
            else SearchOrder.INDEX)

            buttonHabitOrder.text = searchOrder.getName(requireContext())

            buttonHabitOrder.setOnClickListener(
                HabitOrderClickListener(
                    this@FragmentSettings,
                    searchOrder
                )
            )

            switchPutFinishedHabitAtTheBottomOfTheList.isChecked =
                getBoolean("PREFERENCE_KEY_PUT_FINISHED_HABIT_AT_BOTTOM_OF_THE_LIST", true)
            // Each switch passes its own number to SettingsSwitchListener: 0 for the search block,
            // 1 for the tag block, 2 for finished habits at the bottom, and 3 for the mediator.
            switchPutFinishedHabitAtTheBottomOfTheList.setOnCheckedChangeListener(
                SettingsSwitchListener(
                    this@FragmentSettings,
                    2
                )
            )
        }
    }

    private fun updateHabitPerRowLandscapeButton() = binding!!.apply {
        //  Change the label on the button responsible for setting the number of
        //  habits per row
        buttonHabitPerRowInLandscape.apply {
            // If nothing is saved yet, landscape shows 2 per row and portrait shows 1.
            text = habitDisplayModeUtil.preferences
                .getInt("habitPerRowInLandscape", 2).toString()
        }
    }

    private fun updateHabitPerRowPortraitButton() = binding!!.apply {
        buttonHabitPerRowInPortrait.apply {
            text = habitDisplayModeUtil.preferences
                .getInt("habitPerRowInPortrait", 1).toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return FragmentSettingsBinding.inflate(inflater)
            .also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding once the view is gone. Any update called after this point would
        // throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val sharedPreferences =
            requireContext().getSharedPreferences("dataStoreMediator", Context.MODE_PRIVATE)

        with(binding!!) {
            //  Synchronize the button to enable/disable
            switchMediator.run {
                isChecked = sharedPreferences.getBoolean("MEDIATOR_ENABLED", true)
                setOnCheckedChangeListener(SettingsSwitchListener(this@FragmentSettings, 3))
            }

            //  Subscribing to be notified of changes to the color theme
            val update = UpdateThemeButtonLabelCoroutine(this@FragmentSettings, null)

            // Collect the theme values while the view lifecycle scope is alive
            settingsViewModel.themeStateFlow
                .onEach(update as suspend (Int) -> Unit)
                .launchIn(viewLifecycleOwner.lifecycleScope)

            //  Find the button that will appear to open the dialog window with
            //  a choice of theme
            buttonTheme.setDebouncedClickListener {
                OpenDialogClickListener(this@FragmentSettings).invoke(it)
            }
            //  Synchronize the button to set the number of Habit per line with the shared
            //  Preferences value
            updateHabitPerRowPortraitButton()
            //  Assign a listener to open a dialog window to select the number of
            //  Habit per line to this button
            buttonHabitPerRowInPortrait.setDebouncedClickListener {
                PerRowPortraitClickListener(this@FragmentSettings).invoke(it)
            }
            //  Synchronize the button to set the number of Habit per line with the shared
            //  Preferences value
            updateHabitPerRowLandscapeButton()
            //  Assign a listener to open a dialog window to select the number of
            //  Habit per line to this button
            buttonHabitPerRowInLandscape.setDebouncedClickListener {
                PerRowLandscapeClickListener(
                    this@FragmentSettings
                ).invoke(it)
            }

            //  Initialize the visibility of the Habit search block
            //  and its description
            switchSearchBlock.apply {
                isChecked = requireContext().getSharedPreferences("preferenceMediator", Context.MODE_PRIVATE)
                    .getBoolean("SEARCH_BLOCK_ENABLED", false)
                //  Set the switchSearchBlock button click listener
                //  to process click events
                setOnCheckedChangeListener(SettingsSwitchListener(this@FragmentSettings, 0))
            }

            //  Initialize the visibility of the Tag block in the Habit editing window
            //  and its description
            switchTagBlock.apply {
                isChecked = requireContext().getSharedPreferences("preferenceMediator", Context.MODE_PRIVATE)
                    .getBoolean("TAG_BLOCK_ENABLED", true)
                //  Set the switchTagBlock button click listener
                //  to process click events
                setOnCheckedChangeListener(SettingsSwitchListener(this@FragmentSettings, 1))
            }

            updateHabitOrderButton()

            updateFirstDayOfWeekButton()

            //  Set the textViewTerms hyperlink listener to process click events
            textViewTerms.setDebouncedClickListener {
                TermsClickListener(this@FragmentSettings).invoke(it)
            }

            //  Set the textViewPrivacyPolicy click listener
            //  to process click events
            textViewPrivacyPolicy.setDebouncedClickListener {
                PrivacyClickListener(this@FragmentSettings).invoke(it)
            }

            textViewAppDescription.text = "1.15.3"

            // Only the first stored user is checked. Anonymous users, or no user at all, leave the
            // sign-out button with its visibility from the layout.
            userViewModel.user.replayCache.firstOrNull()?.run {
                if (!anonymous) {
                    //  Set the buttonSignOut button visible
                    buttonSignOut.run {
                        visibility = View.VISIBLE

                        //  Set the buttonSignOut button click listener
                        //  to process click events
                        setDebouncedClickListener { SignOutClickListener(buttonSignOut).invoke(it) }
                    }
                }
            }

            // Attach the ad displayer to the view lifecycle
            adDisplayer.attach(
                viewLifecycleOwner,
                requireActivity() as ActivityMain
            )
        }
    }

    override fun getScreenName() = screenName

    override fun bindViews() {
        // Connecting our back button to the onBackPressed handler
        showBannerWithAction(
            ButtonLocation.Start,
            R.drawable.ic_back,
            getString(R.string.app_bar_button_back_content_description),
            false
        ) {
            // activity is null once the fragment is detached, and then the back press is ignored.
            activity?.onBackPressed()
        }
        showLocationBanner(ButtonLocation.End)

        setToolbarTitle(getString(R.string.fragment_settings_title))
    }

    override fun observeState() {
        // Hiding banners
        hideAllBanners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered in onCreate so the listeners are back in place after the fragment is
        // recreated. Results are only delivered once the fragment is started, when the view
        // exists. The keys must match the ones the picker dialogs send.
        super.onCreate(savedInstanceState)

        //  Subscribe to update the habit order button when a new order is picked
        setFragmentResultListener("RequestCodeDialogFragmentOrderPicker") { _, _ ->
            updateHabitOrderButton()
        }

        //  Subscribe to update the first day of week button when a new day is picked
        setFragmentResultListener("RequestCodeDialogFragmentFirstDayOfWeek") { _, _ ->
            updateFirstDayOfWeekButton()
        }

        //  Subscribe to update the buttons of the number of Habit per line
        //  when changing the number of habits per line
        setFragmentResultListener("DialogFragmentHabitPerRowPicker") { _, _ ->
            updateHabitPerRowPortraitButton()
            updateHabitPerRowLandscapeButton()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the per-row counts each time the screen returns, so values changed elsewhere
        // are shown.
        updateHabitPerRowPortraitButton()
        updateHabitPerRowLandscapeButton()
    }

    companion object {
        @JvmStatic
        fun showRawResourceDialog(fragment: FragmentSettings, rawId: Int) {
            val context = fragment.requireContext()
            // Reading text from raw
            val inputStream = context.resources.openRawResource(rawId)

            val outputStream = ByteArrayOutputStream()

            // Copy the data from InputStream to OutputStream
            var byte: Int
            // Copies one byte at a time until read() returns -1, the end of the stream.
            while (inputStream.read().also { byte = it } != -1) {
                outputStream.write(byte)
            }

            // Get a string
            val text = outputStream.toString()

            // Close stream
            inputStream.close()

            //  Show the dialog window with the text
            TermsAndPrivacyDialogFragment().apply {
                arguments = Bundle().also {
                    it.putString(
                        "ARG_TEXT",
                        text
                    )
                }
            }.also {
                // Shown with the child fragment manager, so the dialog belongs to this fragment's
                // lifecycle.
                it.show(
                    fragment.childFragmentManager,
                    "termsOrPrivacy"
                )
            }
        }
    }
}
