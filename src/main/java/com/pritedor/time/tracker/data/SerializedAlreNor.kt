/*
 * Maps one JSON object to resource names, a color string and the file names of its ideas.
 */
package com.pritedor.time.tracker.data

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the short JSON keys onto these longer property names.
 */
@Keep
@Serializable
data class SerializedAlreNor(
    @SerialName("name")
    val nameResourceName: String,

    @SerialName("drawable")
    val drawableResourceName: String,

    @SerialName("color")
    val color: String,

    @SerialName("ideas")
    val ideasFileNames: List<String>
)
