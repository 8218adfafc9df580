package app.analytics

import android.content.Context
import android.content.SharedPreferences
import app.repository.AdConfRepository
import com.pritedor.time.tracker.domain.conf.AdConf

/**
 * Counts the Firestore operations the user causes, weighted by [AdConf.readWeight] and
 * [AdConf.writeWeight]; an interstitial ad is due once the count passes
 * [AdConf.numberOfOperationToTriggerAd]. Nothing is counted until [init] has loaded the ad
 * configuration.
 */
object Analytics {

    @JvmField
    var enabled = false

    @JvmStatic
    lateinit var adConf: AdConf

    @JvmStatic
    lateinit var sharedPreferences: SharedPreferences

    @JvmStatic
    var operationCount = 0f

    /**
     * A failed read of the configuration leaves counting disabled.
     */
    suspend fun init(context: Context) {
        sharedPreferences = context.getSharedPreferences("analytics", Context.MODE_PRIVATE)
        adConf = try {
            AdConfRepository.getAdConf()
        } catch (e: Exception) {
            return
        }
        enabled = true
    }

    fun recordReads(count: Int) {
        if (!enabled) return
        operationCount += count * adConf.readWeight
    }

    fun recordWrites(count: Int) {
        if (!enabled) return
        operationCount += count * adConf.writeWeight
    }
}
