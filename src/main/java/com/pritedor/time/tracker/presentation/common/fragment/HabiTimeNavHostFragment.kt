package com.pritedor.time.tracker.presentation.common.fragment

import androidx.fragment.app.viewModels
import app.account.BaseNavHostFragment
import app.fab.FabViewModel

/**
 * The nav host of ActivityMain. It owns the FabViewModel that its destinations share, and that
 * ActivityMain binds to the app bar, the FAB bar and the bottom navigation.
 */
class HabiTimeNavHostFragment : BaseNavHostFragment() {

    private val fabViewModel: FabViewModel by viewModels()

    override fun getNavViewModel(): FabViewModel = fabViewModel
}
