package com.pritedor.time.tracker.domain.conf

import androidx.annotation.Keep

/**
 * Represents the configuration for displaying ads in the app.
 *
 * @property numberOfOperationToTriggerAd The number of weighted operations needed to trigger an ad.
 * @property readWeight The weight assigned to read operations when counting performed operations.
 * @property writeWeight The weight assigned to write operations when counting performed operations.
 * @property minimalDelayBetweenAdsInMinutes The minimum delay between two consecutive ads, in minutes.
 */
@Keep
data class AdConf(
    val numberOfOperationToTriggerAd: Int = 100,
    val readWeight: Float = 1f,
    val writeWeight: Float = 0.5f,
    val minimalDelayBetweenAdsInMinutes: Int = 60
)
