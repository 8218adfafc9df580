package adtrigger

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Process-wide start of the automatic ads: ActivityMain hands it the "adTriggerer" preferences
 * (where the time of the last ad is kept) and launches [AdTriggerJob] on [scope] once.
 */
object AdTriggerer {
    @JvmField
    var started = false

    lateinit var preferences: SharedPreferences

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
