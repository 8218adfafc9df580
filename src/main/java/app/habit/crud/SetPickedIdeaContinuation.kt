/*
 * Publishes the picked idea through IdeaViewModel's ideaState for whatever collects it.
 */
@file:JvmName("SetPickedIdeaContinuation")

package app.habit.crud

import com.pritedor.time.tracker.data.Idea

/**
 * emits [idea] to [IdeaViewModel.ideaState]
 */
internal suspend fun IdeaViewModel.setPickedIdea(idea: Idea) {
    ideaState.emit(idea)
}
