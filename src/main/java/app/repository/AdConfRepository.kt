/*
 * Reads the ad configuration from the conf/adConf document in Firestore, suspending until the read
 * completes.
 */
package app.repository

import app.billing.FirestorePaths
import com.pritedor.time.tracker.domain.conf.AdConf
import kotlinx.coroutines.tasks.await

object AdConfRepository {

    suspend fun getAdConf(): AdConf {
        val docRef = FirestorePaths.getFirestore()
            .collection("conf")
            .document("adConf")

        // A missing or unmappable document yields a default AdConf.
        return docRef
            .get()
            .await()
            .toObject(AdConf::class.java) ?: com.pritedor.time.tracker.domain.conf.AdConf()
    }
}
