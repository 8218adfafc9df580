package tracking

/**
 * Time tracking notification channels replaced by the ones whose ID carries the importance.
 */
object TimeTrackingChannels {
    val oldChannelIds = listOf("com.pritedor.time.tracker.time.tracking.channel")
}
