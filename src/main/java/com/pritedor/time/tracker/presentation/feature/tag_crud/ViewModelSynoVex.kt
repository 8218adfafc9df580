package com.pritedor.time.tracker.presentation.feature.tag_crud

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.pritedor.time.tracker.domain.tag.Tag
import tag.TagService

/**
 * The tag passed as the "tag" argument is renamed or deleted; without one, a new tag is created.
 */
class ViewModelSynoVex(private val tagService: TagService, state: SavedStateHandle) : ViewModel() {
    val tag: Tag? = state.get<Tag>("tag")
    val isEditing: Boolean = tag != null

    /**
     * Returns the saved tag, or null when another tag already has this name.
     */
    suspend fun saveTag(name: String): Tag? {
        // saveTag needs the tags loaded first.
        tagService.getTags()
        val newTag = tag?.copy(name = name) ?: Tag(name = name)
        return if (tagService.saveTag(newTag)) newTag else null
    }

    suspend fun deleteTag(onDone: () -> Unit) {
        tagService.getTags()
        tagService.deleteTag(tag!!)
        onDone()
    }
}
