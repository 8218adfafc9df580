/*
 * Sets the screen up in onCreateView: it schedules the view model coroutine, inflates the layout,
 * fills the name input with the habit's current name and binds the three buttons to handlers that
 * each receive this fragment. The binding is cleared again in onDestroyView.
 */
package com.pritedor.time.tracker.presentation.feature.mediator.question_2_do_you_struggle_to_motivate_yourself.do_struggle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.feature.struggle.HabitNameConfirmLambda
import app.feature.struggle.StruggleFragmentBase
import app.feature.struggle.StruggleViewClickFail
import app.feature.struggle.StruggleViewClickSuccess
import app.feature.struggle.setupViewModelCoroutine
import app.ui.click.setDebouncedClickListener
import com.pritedor.time.tracker.databinding.FragmentMediatorQuestion2StruggleBinding

/**
 * Shown when the user struggles to motivate themselves: renaming the habit with its reason can
 * help. Saving the new name, or promising to try, ends as a success; the last button ends as a
 * fail.
 */
class FragmentMediatorQuestion2Struggle : StruggleFragmentBase() {

    var layoutBinding: FragmentMediatorQuestion2StruggleBinding? = null

    override fun getScreenName(): String = "FragmentMediatorQuestion2Struggle"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // launchWhenStarted holds the block until the view lifecycle reaches STARTED, which comes
        // after onCreateView returns, so layoutBinding is already set when the block runs.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { setupViewModelCoroutine(this@FragmentMediatorQuestion2Struggle) }
        val binding = FragmentMediatorQuestion2StruggleBinding.inflate(inflater, container, false)
        layoutBinding = binding
        binding.habitNameInput.setText(viewModel2.habit.name)
        binding.buttonConfirmHabitName.setDebouncedClickListener(action = HabitNameConfirmLambda(this))
        // A new handler is built on each tap and given the clicked view.
        binding.buttonIWill.setDebouncedClickListener { StruggleViewClickSuccess(this).invoke(it) }
        binding.buttonNoneOfThatIsHelpingMe.setDebouncedClickListener { StruggleViewClickFail(this).invoke(it) }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        layoutBinding = null
    }
}
