package com.pritedor.time.tracker.presentation.common.view_model

import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import com.pritedor.time.tracker.data.User
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import app.repository.observeUser
import tag.TagService
import app.viewmodel.ToggleEventViewModel

class ViewModelUser(
    val tagService: TagService
) : ToggleEventViewModel() {

    /**
     * With replay 1, late collectors get the latest user, and tryEmit here never waits for a
     * subscriber.
     */
    val mutableUser = MutableSharedFlow<User>(
        replay = 1,
        extraBufferCapacity = 1
    )

    val user = mutableUser.asSharedFlow()

    var observeJob: Job? = null

    val mutableUpdateTime = MutableSharedFlow<Long>(
        replay = 1,
        extraBufferCapacity = 1
    )
    val updateTime = mutableUpdateTime.asSharedFlow()

    val mutableTimeEvent = MutableSharedFlow<Long>()
    val timeEvent = mutableTimeEvent.asSharedFlow()

    /** Stops the user observation while a sign-in runs elsewhere; the account views wait. */
    fun stopObserveUser() {
        observeJob?.cancel()
        emitFalse()
    }

    /** Ends a sign-in that changed nothing: observe the user again and show the views again. */
    fun resetState() {
        startObserveUser()
        emitTrue()
    }

    /** After a sign-in that changed the user: observe the (new) current user. */
    fun updateUserState() {
        startObserveUser()
        emitTrue()
    }

    fun startObserveUser() {
        // Cancel before the null check so the previous collection stops even when there is no
        // current user.
        observeJob?.cancel()
        if (FirebaseAuth.getInstance().currentUser == null)
            return
        // clear the tag state before observing the user again
        val service = tagService
        service.job?.cancel()
        service.initialized = false
        service.loading = false
        service.tags = emptyList()
        observeJob = viewModelScope.launch {
            callbackFlow { observeUser() }
                .collect(UserCollector(this@ViewModelUser))
        }
    }

    class UserCollector(
        private val owner: ViewModelUser
    ) : FlowCollector<User> {

        override suspend fun emit(value: User) {
            // Read the previous user before emitting, because after tryEmit the replay cache
            // already holds the new value and the id check would always match.
            val old = owner.mutableUser.replayCache.lastOrNull()
            owner.mutableUser.tryEmit(value)
            // The first user and re-emissions of the same id leave updateTime alone; only a switch
            // to a different id stamps a new time.
            if (old == null || old.id == value.id) return
            owner.mutableUpdateTime.tryEmit(System.currentTimeMillis())
        }
    }
}
