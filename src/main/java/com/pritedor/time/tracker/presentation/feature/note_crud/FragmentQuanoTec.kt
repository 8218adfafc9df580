/*
 * Keeps the note being edited in ViewModelQuanoTec and reflects it in the form. onViewCreated
 * launches setupViewModelDate and setupViewModelTitle on the view lifecycle. It also wires the
 * date button to a date picker whose result key is REQUEST_KEY_NOTE_DATE, the time text to a
 * TimePickerDialog, and save and delete to view model calls. When one of those calls hands back
 * the note, the fragment publishes it and pops itself off the back stack.
 */
package com.pritedor.time.tracker.presentation.feature.note_crud

import android.app.TimePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.datepicker.DatePickerHelper
import app.quanotec.NoteDateHandler
import app.quanotec.NoteTimeSetListener
import app.quanotec.deleteNote
import app.quanotec.saveNote
import app.quanotec.setupViewModelDate
import app.quanotec.setupViewModelTitle
import app.util.getCalendar
import appbar.ButtonLocation
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.databinding.FragmentQuanoTecBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Creates, edits (date, time, text) or deletes one note of a habit. The result goes back under
 * RequestKeyFragmentQuanoTec: savedOrUpdatedNote or deletedNote.
 */
class FragmentQuanoTec : HiltFragmentQuanoTec() {
    /**
     * Set from onCreateView to onDestroyView, and each binding!! relies on being inside that
     * window.
     */
    var binding: FragmentQuanoTecBinding? = null
    val viewModel: ViewModelQuanoTec by viewModels()

    /**
     * getBestDateTimePattern turns the skeleton into the default locale's order and punctuation.
     * The locale is read once, when the fragment is created.
     */
    val dateFormatShort =
        SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEE dMMMM"), Locale.getDefault())
    val dateFormatLong =
        SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEE dMMMM y"), Locale.getDefault())
    val timeFormat: java.text.DateFormat = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT)

    /**
     * Typed text goes to the note; it is removed while the text flow sets the field.
     */
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Replaces the note with a copy that differs only in its text, so the note keeps its
            // other fields.
            viewModel.note = viewModel.note.copy(text = s.toString())
        }
    }

    /**
     * TextView keeps its watchers in a list without checking for duplicates. Unless the watcher
     * was removed first, each call adds one more run of afterTextChanged per edit.
     */
    fun rebindTextListener() {
        binding!!.textInput.addTextChangedListener(textWatcher)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentQuanoTecBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch { setupViewModelDate() }
        viewLifecycleOwner.lifecycleScope.launch { setupViewModelTitle() }
        // Inside apply, this is the binding, so the fragment is passed as this@FragmentQuanoTec.
        binding!!.apply {
            dateButton.setOnClickListener {
                DatePickerHelper.showDatePicker(
                    this@FragmentQuanoTec,
                    REQUEST_KEY_NOTE_DATE,
                    viewModel.date.value,
                    null,
                    null,
                    NoteDateHandler(this@FragmentQuanoTec),
                    0
                )
            }
            timeText.setOnClickListener {
                // Seeds the dialog with the note's hour and minute, so a note at 14:05 opens the
                // dialog at 14:05. The listener gets the same calendar, which still holds the
                // note's day.
                val calendar = requireContext().getCalendar()
                calendar.time = viewModel.date.value
                TimePickerDialog(
                    requireContext(),
                    NoteTimeSetListener(calendar, this@FragmentQuanoTec),
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),
                    DateFormat.is24HourFormat(requireContext())
                ).show()
            }
            buttonSave.setOnClickListener {
                // The view model's scope outlives the view, so leaving the screen does not cancel
                // a save that has already started.
                viewModel.viewModelScope.launch {
                    viewModel.saveNote { note ->
                        setFragmentResult(REQUEST_KEY, bundleOf("savedOrUpdatedNote" to note))
                        // The result is set before popping, and the listener of the screen below
                        // receives it once that screen is started again.
                        findNavController().popBackStack()
                    }
                }
            }
            // Only a note that already exists can be deleted.
            buttonDelete.isVisible = viewModel.isEditing
            buttonDelete.setOnClickListener {
                viewModel.viewModelScope.launch {
                    viewModel.deleteNote { note ->
                        setFragmentResult(REQUEST_KEY, bundleOf("deletedNote" to note))
                        findNavController().popBackStack()
                    }
                }
            }
            // The auto-note opened after a log goes straight to typing.
            if (viewModel.autoLaunch) {
                textInput.requestFocus()
            }
        }
    }

    override fun getScreenName() = "FragmentQuanoTec"

    override fun bindViews() {
        showBannerWithAction(ButtonLocation.Start, R.drawable.ic_back, getString(R.string.app_bar_button_back_content_description), false) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        showLocationBanner(ButtonLocation.End)
        setToolbarTitle(getString(if (viewModel.isEditing) R.string.fragment_quano_tec_title_edit else R.string.fragment_quano_tec_title_new))
    }

    override fun observeState() {
        hideAllBanners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /**
         * The opening screen must listen under this key and read savedOrUpdatedNote or deletedNote
         * from the bundle.
         */
        const val REQUEST_KEY = "RequestKeyFragmentQuanoTec"
        const val REQUEST_KEY_NOTE_DATE = "REQUEST_KEY_NOTE_DATE"
    }
}
