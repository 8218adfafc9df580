package com.pritedor.time.tracker.data

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * A category of habit ideas (see [SerializedAlreNor]), with its icon, color and ideas.
 */
@Parcelize
data class AlreNor(
    val name: String,
    @DrawableRes val drawableResId: Int,
    val color: Int,
    val ideas: List<Idea>
) : Parcelable
