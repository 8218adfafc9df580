/*
 * Binds a view model's flows to the app bar, a bottom navigation view and three floating buttons,
 * each in its own coroutine on the owner's lifecycle scope that runs only while the owner is at
 * least started. Visibility flows are written straight to the bottom bar and the app bar root.
 * Title changes fade the collapsing toolbar and the title view out, swap the text and fade them
 * back in. App bar button events and floating-button events pick a slot by ordinal, then animate
 * it while swapping its icon, click listener and enabled state.
 */
package app.fab

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.zalberen.ZalbeRenButtonUpdate
import app.zalberen.ZalbeRenClickCallback
import app.zalberen.ZalbeRenViews
import app.ui.click.setDebouncedClickListener
import app.ui.common.ActionClickListener
import appbar.AppBarButtonClickHandler
import appbar.AppBarViews
import com.pritedor.time.tracker.databinding.AppBarBinding
import com.pritedor.time.tracker.databinding.ZalbeRenBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pritedor.time.tracker.R

class LayoutHelper(
    lifecycleOwner: LifecycleOwner,
    viewModelLayout: FabViewModel,
    dialogBinding: AppBarBinding,
    fabBinding: ZalbeRenBinding,
    bottomNavigationView: BottomNavigationView
) {
    private val toolbarHelper = AppBarViews(dialogBinding)

    private val fabHelper = ZalbeRenViews(fabBinding)

    init {
        // launchWhenStarted suspends collection while the owner is below STARTED, so views are not
        // touched in the background, and the scope cancels the collector when the owner is
        // destroyed.
        lifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModelLayout.fabCount.collect {
                // Each emitted value is assigned directly as a View visibility, so the flow must
                // emit View's visibility constants.
                bottomNavigationView.visibility = it
            }
        }
        lifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModelLayout.count.collect {
                dialogBinding.root.visibility = it
            }
        }
        lifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModelLayout.title.collect { title ->
                if (toolbarHelper.title != title) {
                    toolbarHelper.title = title
                    val collapsingToolbar = toolbarHelper.collapsingToolbar
                    if (collapsingToolbar != null) {
                        // The new text is set only in the end action, once alpha reaches 0, so the
                        // swap is never visible. It then fades back in over the same duration.
                        collapsingToolbar.animate()
                            .alpha(0.0f)
                            .setDuration(toolbarHelper.animationDuration)
                            .withEndAction {
                                collapsingToolbar.title = title
                                collapsingToolbar.animate()
                                    .alpha(1.0f)
                                    .setDuration(toolbarHelper.animationDuration)
                            }
                    }
                    val titleView = toolbarHelper.titleView
                    if (titleView != null) {
                        titleView.animate()
                            .alpha(0.0f)
                            .setDuration(toolbarHelper.animationDuration)
                            .withEndAction {
                                titleView.text = title
                                titleView.animate()
                                    .alpha(1.0f)
                                    .setDuration(toolbarHelper.animationDuration)
                            }
                    }
                }
            }
        }
        lifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModelLayout.events.collect { update ->
                val button = when (update.location.ordinal) {
                    0 -> toolbarHelper.startButton
                    1 -> toolbarHelper.endButton
                    else -> throw NoWhenBranchMatchedException()
                }
                button
                    .animate()
                    .alpha(0.0f)
                    .setDuration(toolbarHelper.animationDuration)
                    .withEndAction {
                        button.setImageDrawable(update.button?.drawable)
                        button.contentDescription = update.button?.contentDescription
                        if (update.button != null) {
                            button.setDebouncedClickListener(action = AppBarButtonClickHandler(update, button))
                        } else {
                            button.setOnClickListener(null)
                        }
                        button.animate()
                            .alpha(1.0f)
                            .setDuration(toolbarHelper.animationDuration)
                            .start()
                    }
                    .start()

                // The indicator follows the same slot mapping and cross-fade as the button, but as
                // a separate animation.
                val indicator = when (update.location.ordinal) {
                    0 -> toolbarHelper.startIndicator
                    1 -> toolbarHelper.endIndicator
                    else -> throw NoWhenBranchMatchedException()
                }
                indicator
                    .animate()
                    .alpha(0.0f)
                    .setDuration(toolbarHelper.animationDuration)
                    .withEndAction {
                        // The indicator image appears only when withIndicator is true; resource 0
                        // leaves the indicator without an image.
                        indicator.setImageResource(if (update.button?.withIndicator == true) R.drawable.app_bar_button_indicator else 0)
                        indicator.animate()
                            .alpha(1.0f)
                            .setDuration(toolbarHelper.animationDuration)
                            .start()
                    }
                    .start()
            }
        }
        lifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModelLayout.fabEvents.collect { update ->
                val button = when (update.location.ordinal) {
                    0 -> fabHelper.firstFab
                    1 -> fabHelper.secondFab
                    2 -> fabHelper.thirdFab
                    else -> throw NoWhenBranchMatchedException()
                }
                when (update.type) {
                    ZalbeRenButtonUpdate.UpdateType.Show -> {
                        // Show requires a button config; a null one throws here.
                        val buttonCfg = update.button!!
                        // Staggered delays so the buttons appear one after another
                        val startDelay = when (button) {
                            fabHelper.firstFab -> 80L
                            fabHelper.secondFab -> 40L
                            fabHelper.thirdFab -> 0L
                            else -> throw RuntimeException("getShowStartDelay doesn't know $button")
                        }
                        button.animate()
                            .setStartDelay(startDelay)
                            .y(0f)
                            .alpha(1.0f)
                        // The button is enabled and its listener attached right away, so it can be
                        // tapped while it is still sliding in.
                        button.isEnabled = true
                        button.setImageDrawable(buttonCfg.drawable)
                        button.contentDescription = buttonCfg.contentDescription
                        // The debounced flag picks between the debounced listener and a plain
                        // ActionClickListener built from the same config.
                        if (buttonCfg.debounced) {
                            button.setDebouncedClickListener(
                                action = ZalbeRenClickCallback(buttonCfg)
                            )
                        } else {
                            button.setOnClickListener(ActionClickListener(buttonCfg))
                        }
                    }

                    ZalbeRenButtonUpdate.UpdateType.ShowInvisible -> {
                        // Reverse stagger order compared to showing
                        val startDelay = when (button) {
                            fabHelper.firstFab -> 0L
                            fabHelper.secondFab -> 40L
                            fabHelper.thirdFab -> 80L
                            else -> throw RuntimeException("getShowStartDelay doesn't know $button")
                        }
                        button.animate()
                            .setStartDelay(startDelay)
                            .y(fabHelper.invisibleOffsetY)
                            .alpha(0f)
                        // The button is disabled immediately but keeps its icon and listener, so a
                        // later Show only has to replace them.
                        button.isEnabled = false
                    }

                    ZalbeRenButtonUpdate.UpdateType.Hide -> {
                        // Hide slides to the same offset as ShowInvisible but keeps the button
                        // fully opaque and sets no stagger delay.
                        button.animate()
                            .y(fabHelper.invisibleOffsetY)
                            .alpha(1.0f)
                        button.isEnabled = false
                    }
                }
            }
        }
    }
}
