package com.pritedor.time.tracker.presentation.feature.tag_crud

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.archive.HabitClickListener
import app.ui.base.BaseDialogFragment
import app.ui.click.setDebouncedClickListener
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.databinding.DialogFragmentTagCrudBinding
import com.pritedor.time.tracker.domain.tag.Tag
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch

/**
 * Creates a tag, or renames or deletes the tag passed as argument. The result goes to
 * "RequestKeyDialogFragmentSynoVex", with a new tag under BUNDLE_KEY_ADDED_TAG.
 */
class DialogFragmentSynoVex : BaseDialogFragment(), GeneratedComponentManager<Any> {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val componentManager by lazy { FragmentComponentManager(this) }

    val viewModel: ViewModelSynoVex by viewModels()

    var binding: DialogFragmentTagCrudBinding? = null

    override fun getScreenName() = "DialogFragmentSynoVex"

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentComponentManager.initializeArguments(this)
    }

    fun sendResult(tag: Tag?) {
        setFragmentResult("RequestKeyDialogFragmentSynoVex", Bundle().apply { putParcelable("BUNDLE_KEY_ADDED_TAG", tag) })
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val binding = DialogFragmentTagCrudBinding.inflate(layoutInflater)
        this.binding = binding

        binding.textViewTitle.setText(if (viewModel.isEditing) R.string.tag_crud_title_edit else R.string.tag_crud_title_new)
        binding.editTextName.setText(viewModel.tag?.name)
        binding.buttonDelete.visibility = if (viewModel.isEditing) View.VISIBLE else View.GONE
        binding.buttonDelete.setOnClickListener(HabitClickListener(binding, this))
        binding.buttonSave.setDebouncedClickListener {
            lifecycleScope.launch {
                val tag = viewModel.saveTag(binding.editTextName.text.toString())
                if (tag == null) {
                    // Another tag already has this name.
                    binding.textViewError.visibility = View.VISIBLE
                } else {
                    // A renamed tag is already on the habit; only a new one is handed back.
                    sendResult(if (viewModel.isEditing) null else tag)
                }
            }
        }

        return AlertDialog.Builder(requireContext(), R.style.Theme_HabiTime_Dialog)
            .setView(binding.root)
            .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
