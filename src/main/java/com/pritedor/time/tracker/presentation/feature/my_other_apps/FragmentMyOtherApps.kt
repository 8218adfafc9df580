package com.pritedor.time.tracker.presentation.feature.my_other_apps

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.click.setDebouncedClickListener
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.databinding.FragmentMyOtherAppsBinding
import com.pritedor.time.tracker.databinding.ListItemOtherAppBinding
import otherapps.HiltOtherAppsFragment
import otherapps.OtherApp

/**
 * Lists the developer's other apps; tapping one opens its store page.
 */
class FragmentMyOtherApps : HiltOtherAppsFragment() {

    /**
     * The list order is the on-screen order. 0xFF3949AB is above Int.MAX_VALUE, so the literal is
     * a Long, and toInt keeps its low 32 bits: the negative ARGB int of an opaque color.
     */
    private val otherApps = listOf(
        OtherApp("com.pritedor.focus.timer", R.drawable.ic_other_app, 0xFF3949AB.toInt(), "Focus Timer", "Work in short, timed sessions"),
        OtherApp("com.pritedor.water.reminder", R.drawable.ic_other_app, 0xFF00897B.toInt(), "Water Reminder", "Drink enough water every day")
    )

    override fun getScreenName() = "FragmentMyOtherApps"

    override fun getTheme() = R.style.Theme_HabiTime_Dialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMyOtherAppsBinding.inflate(inflater, container, false)
        for (app in otherApps) {
            // With attachToRoot true the row is added to containerApps at once, and the returned
            // binding still refers to the row.
            val item = ListItemOtherAppBinding.inflate(inflater, binding.containerApps, true)
            item.root.setBackgroundColor(app.color)
            item.imageIcon.setImageResource(app.iconResId)
            item.textTitle.text = app.title
            item.textDescription.text = app.description
            item.root.setDebouncedClickListener { openStorePage(app) }
        }
        return binding.root
    }

    private fun openStorePage(app: OtherApp) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.packageName))
        // Without a store app the tap does nothing.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }
}
