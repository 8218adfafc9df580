/*
 * On construction it starts one background read of the asset, decodes it as a list of
 * SerializedAlreNor, converts each entry with AlreNorKt.toAlreNor and publishes the result once
 * through alreNors.
 */
package alrenor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.pritedor.time.tracker.data.AlreNor
import com.pritedor.time.tracker.data.AlreNorKt
import com.pritedor.time.tracker.data.SerializedAlreNor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * Reads the idea categories from the asset idea_categories.json; each category names its ideas'
 * asset files.
 */
class AlreNorViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Starts empty, so a collector sees an empty list first and the decoded categories only after
     * the read has finished.
     */
    private val mutableAlreNors = MutableStateFlow<List<AlreNor>>(emptyList())
    /**
     * Read-only view; only this class can publish a new list.
     */
    val alreNors: StateFlow<List<AlreNor>> = mutableAlreNors.asStateFlow()

    init {
        // Opening and parsing the asset block, so they run on the IO dispatcher; viewModelScope
        // cancels the read if the view model is cleared first.
        viewModelScope.launch(Dispatchers.IO) {
            val context = getApplication<Application>()
            val json = context.assets.open("idea_categories.json").bufferedReader().use { it.readText() }
            mutableAlreNors.value = Json.decodeFromString<List<SerializedAlreNor>>(json)
                .map { AlreNorKt.toAlreNor(it, context) }
        }
    }
}
