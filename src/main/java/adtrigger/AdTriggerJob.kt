package adtrigger

import app.analytics.Analytics
import app.repository.AdConfRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Turns the operation counting on: loads conf/adConf and hands it, with the trigger preferences,
 * to Analytics, whose count AdDisplayerImpl weighs. A failed read leaves counting (and so the
 * automatic ads) off until the next start.
 */
class AdTriggerJob(completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AdTriggerer.started = true
        Analytics.sharedPreferences = AdTriggerer.preferences
        Analytics.adConf = try {
            AdConfRepository.getAdConf()
        } catch (e: Exception) {
            return
        }
        Analytics.enabled = true
    }
}
