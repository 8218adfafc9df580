/*
 * Shows each text emitted by the view model in the input, detaching the watcher so that setText
 * does not trigger it.
 */
package app.quanotec

import com.pritedor.time.tracker.presentation.feature.note_crud.FragmentQuanoTec
import app.flow.collectOn

suspend fun FragmentQuanoTec.setupViewModelTitle() {
    viewModel.text.collectOn { text ->
        binding!!.textInput.removeTextChangedListener(textWatcher)
        binding!!.textInput.setText(text)
        rebindTextListener()
    }
}
