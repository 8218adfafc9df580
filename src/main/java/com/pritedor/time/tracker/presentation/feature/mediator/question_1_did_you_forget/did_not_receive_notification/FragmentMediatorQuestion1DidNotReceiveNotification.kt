/*
 * Shows a troubleshooting step for a missed notification, choosing one of two sections from the
 * device's battery-optimization state. onCreateView reads that state from PowerManager into the
 * shared view model's wasDismissed flag, inflates and checks the layout, then wires the buttons
 * for the visible section. onResume re-reads the state while wasDismissed is true, so a return
 * from system settings can move on to the success screen. The binding lives only between
 * onCreateView and onDestroyView.
 */
package com.pritedor.time.tracker.presentation.feature.mediator.question_1_did_you_forget.did_not_receive_notification

import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.google.android.material.button.MaterialButton
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.databinding.FragmentMediatorQuestion1DidNotReceiveNotificationBinding
import app.ui.click.setDebouncedClickListener
import mediator.notification.callbacks.BatteryOptimizationSettingsClickListener
import mediator.notification.callbacks.MediatorQuestionFragmentBase
import mediator.notification.callbacks.MediatorQuestionViewModel
import mediator.notification.callbacks.MediatorRetryAltClickListener
import mediator.notification.callbacks.MediatorRetryClickListener
import mediator.notification.callbacks.MediatorSkipClickListener
import mediator.notification.callbacks.OpenAppSettingsAction
import androidx.viewbinding.ViewBindings as ViewLookup

/**
 * Mediator question screen for a user who did not receive the notification.
 *
 * While battery optimization is still active for the app, it offers to disable it;
 * otherwise it points to the app settings and to the last-resort steps.
 */
class FragmentMediatorQuestion1DidNotReceiveNotification : MediatorQuestionFragmentBase() {

    // ── Companion constants ────────────────────────────────────────────────────

    companion object {
        const val INITIAL_STATE: Int = 0
    }

    // ── View-binding ──────────────────────────────────────────────────────────

    private var binding: FragmentMediatorQuestion1DidNotReceiveNotificationBinding? = null

    override fun getScreenName(): String = "FragmentMediatorQuestion1DidNotReceiveNotification"

    // ── ViewModel accessor ────────────────────────────────────────────────────

    private val viewModel by viewModels<MediatorQuestionViewModel>()

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Its returned view is discarded; this method builds and returns its own root.
        super.onCreateView(inflater, container, savedInstanceState)

        // Record whether battery optimization is still active before inflating,
        // so the layout below shows the matching section.
        with(requireContext()) {
            // True exactly when the app is NOT exempt: an exempt app gives
            // isIgnoringBatteryOptimizations true, which is negated to false.
            viewModel.wasDismissed =
                !(getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(packageName)
        }

        // Inflated with no parent and attachToRoot false, so layout params come only from the
        // root's own attributes and the fragment attaches the view itself.
        val rootView = inflater.inflate(
            R.layout.fragment_mediator_question_1_did_not_receive_notification, null, false
        )

        // Reports a layout view that is missing from the inflated hierarchy.
        fun missingView(id: Int): Nothing {
            // Resolves the ID to its full resource name so the exception message says which view
            // is absent.
            val resourceName = rootView.resources.getResourceName(id)
            // Declared to return Nothing, so it can follow the elvis operators below and each
            // lookup result keeps a non-null type.
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // Each lookup below fails with a named error before bind runs if the layout lacks a
        // required child or its type differs.
        val buttonBatteryManuallyDesactivated =
            ViewLookup.findChildViewById(rootView, R.id.button_battery_manually_desactivated) as MaterialButton?
                ?: missingView(R.id.button_battery_manually_desactivated)
        val buttonDisableBatteryOptimization =
            ViewLookup.findChildViewById(rootView, R.id.button_disable_battery_optimization) as MaterialButton?
                ?: missingView(R.id.button_disable_battery_optimization)
        val buttonGoToTheAppSettings =
            ViewLookup.findChildViewById(rootView, R.id.button_go_to_the_app_settings) as MaterialButton?
                ?: missingView(R.id.button_go_to_the_app_settings)
        val buttonLastResortDone =
            ViewLookup.findChildViewById(rootView, R.id.button_last_resort_done) as MaterialButton?
                ?: missingView(R.id.button_last_resort_done)
        val buttonNoneOfThatIsHelpingMe =
            ViewLookup.findChildViewById(rootView, R.id.button_none_of_that_is_helping_me) as MaterialButton?
                ?: missingView(R.id.button_none_of_that_is_helping_me)
        val containerBatteryOptimizationOff =
            ViewLookup.findChildViewById(rootView, R.id.container_battery_optimization_off) as LinearLayoutCompat?
                ?: missingView(R.id.container_battery_optimization_off)
        val containerBatteryOptimizationOn =
            ViewLookup.findChildViewById(rootView, R.id.container_battery_optimization_on) as LinearLayoutCompat?
                ?: missingView(R.id.container_battery_optimization_on)
        val textViewHabitName =
            ViewLookup.findChildViewById(rootView, R.id.text_view_habit_name) as AppCompatTextView?
                ?: missingView(R.id.text_view_habit_name)

        return FragmentMediatorQuestion1DidNotReceiveNotificationBinding.bind(
            rootView
        ).also {
            binding = it

            // Declared without a value; Kotlin requires each if branch to assign it exactly once
            // before the shared call below.
            val approvalAction: (View) -> Unit
            // Example: an app not exempt from optimization has wasDismissed true, so the "on"
            // section shows and the disable button gets the battery-settings listener; otherwise
            // the last-resort button gets the alternate retry listener.
            val approvalButton = if (viewModel.wasDismissed) {
                // Battery optimization still active — offer to disable it.
                it.containerBatteryOptimizationOff.visibility = View.GONE
                it.containerBatteryOptimizationOn.visibility = View.VISIBLE
                approvalAction = BatteryOptimizationSettingsClickListener(this@FragmentMediatorQuestion1DidNotReceiveNotification)
                it.buttonDisableBatteryOptimization
            } else {
                // Battery optimization already off — offer the settings and last-resort options.
                it.containerBatteryOptimizationOff.visibility = View.VISIBLE
                it.containerBatteryOptimizationOn.visibility = View.GONE
                // These two listeners are attached only in this branch, so their buttons stay
                // unwired while the "on" section is visible.
                it.buttonGoToTheAppSettings.setDebouncedClickListener(
                    action = OpenAppSettingsAction(this@FragmentMediatorQuestion1DidNotReceiveNotification)
                )
                it.buttonBatteryManuallyDesactivated.setDebouncedClickListener(
                    action = MediatorRetryClickListener(this@FragmentMediatorQuestion1DidNotReceiveNotification)
                )
                approvalAction = MediatorRetryAltClickListener(this@FragmentMediatorQuestion1DidNotReceiveNotification)
                it.buttonLastResortDone
            }
            // The one listener assignment shared by both branches, using whichever button and
            // action the branch picked.
            approvalButton.setDebouncedClickListener(action = approvalAction)

            // Attached in both states, so the skip path is always available.
            it.buttonNoneOfThatIsHelpingMe.setDebouncedClickListener(
                action = MediatorSkipClickListener(this@FragmentMediatorQuestion1DidNotReceiveNotification)
            )
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed; a later
        // onResume is preceded by a new onCreateView.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Only the first true branch runs, so isPermissionGranted is not checked while
        // wasDismissed is true.
        when {
            viewModel.wasDismissed -> {
                val context = requireContext()
                val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                // Checked again on every resume, so an exemption granted in system settings is
                // seen on return; while it is still missing, the screen stays as it is.
                if (powerManager.isIgnoringBatteryOptimizations(context.packageName)) {
                    navigateToQuestionEndSuccess()
                }
            }
            viewModel.isPermissionGranted -> {
                // Reveals the manual-confirmation button, which the "off" branch wired in
                // onCreateView.
                binding!!.buttonBatteryManuallyDesactivated.visibility = View.VISIBLE
            }
        }
    }
}
