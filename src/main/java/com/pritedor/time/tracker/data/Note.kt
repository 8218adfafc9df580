package com.pritedor.time.tracker.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date
import java.util.UUID

/**
 * A note of a habit, stored under users/{uid}/habits/{habitId}/notes/{id}. A new note gets a
 * fresh random UUID id and the current time.
 */
@Parcelize
data class Note(
    val id: String = UUID.randomUUID().toString(),
    val date: Date = Date(),
    val text: String = ""
) : Parcelable
