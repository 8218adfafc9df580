/*
 * Rebuilds the tag chip group on every emitted tag list. The progress spinner is hidden, one
 * checkable chip is inflated per tag, and an add-tag chip is always appended last.
 */
package app.habit.crud

import android.view.View
import com.google.android.material.chip.Chip
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.domain.tag.Tag
import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD
import kotlinx.coroutines.flow.FlowCollector

internal class TagChipsRenderer(private val fragment: FragmentHabitCRUD) : FlowCollector<List<Tag>> {
    override suspend fun emit(value: List<Tag>) {
        fragment.binding.progressCircularTags.visibility = View.GONE
        // Clearing first stops chips from piling up across emissions; an empty list leaves only
        // the add-tag chip.
        fragment.binding.chipGroupTags.removeAllViews()
        value.forEach { tag ->
            fragment.binding.chipGroupTags.addView(fragment.layoutInflater.inflate(R.layout.fragment_habit_crud_chip_tag, fragment.binding.chipGroupTags, false).apply {
                this as Chip
                // The checked state comes from currentHabit's tag ids at render time. The listener
                // is attached after this line, so this initial set does not fire it.
                isChecked = tag.uuid in fragment.viewModel().currentHabit.tagsId
                text = tag.name
                setOnCheckedChangeListener(SwitchCheckListener(fragment, tag))
                setOnLongClickListener(HabitLongClickListener(fragment, tag))
            })
        }
        fragment.binding.chipGroupTags.addView(fragment.layoutInflater.inflate(R.layout.fragment_habit_crud_chip_add_tag, fragment.binding.chipGroupTags, false).apply {
            this as Chip
            setOnClickListener(HabitCrudClickListener(fragment, 4))
        })
    }
}
