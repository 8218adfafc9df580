/*
 * User profile holding identity fields, a creation time and nullable times of the last
 * interstitial, app review flow and mediator shown; the companion adds document keys and an
 * anonymous-user factory.
 */
package com.pritedor.time.tracker.data

import java.util.Date
import java.util.UUID

data class User(
    val id: String = "",
    val anonymous: Boolean = true,
    val email: String? = "",
    val name: String = "",
    val photoUrl: String? = "",
    val createdAt: Date = Date(),
    val lastDisplayedInterstitial: Date? = null,
    val lastAppReviewFlowShown: Date? = null,
    val lastMediatorShown: Date? = null,
) {
    companion object {
        /**
         * Each key equals its property's name; createdAt has no key here.
         */
        const val DOC_KEY_ID = "id"
        const val DOC_KEY_IS_ANONYMOUS = "anonymous"
        const val DOC_KEY_EMAIL = "email"
        const val DOC_KEY_NAME = "name"
        const val DOC_KEY_PHOTO_URL = "photoUrl"
        const val DOC_KEY_LAST_DISPLAYED_INTERSTITIAL = "lastDisplayedInterstitial"
        const val DOC_KEY_LAST_APP_REVIEW_FLOW_SHOWN = "lastAppReviewFlowShown"
        const val DOC_KEY_LAST_MEDIATOR_SHOWN = "lastMediatorShown"

        /**
         * Gives a new random UUID id, null email and photo URL, and createdAt of now; all
         * last-shown times stay null.
         */
        fun anonymousUser(): User {
            return User(
                id = UUID.randomUUID().toString(),
                anonymous = true,
                email = null,
                name = "Anon",
                photoUrl = null,
                createdAt = Date()
            )
        }
    }
}
