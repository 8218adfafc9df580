package app.habit.crud

import com.pritedor.time.tracker.presentation.feature.habit_crud.ViewModelHabitCRUD

/**
 * loads all available tags and populates [ViewModelHabitCRUD.mutableTags]
 */
internal suspend fun ViewModelHabitCRUD.loadTags() {
    // toList emits a separate list, not the collection that getTags returned.
    mutableTags.emit(tagService.getTags().toList())
}
