package com.pritedor.time.tracker.data

import java.util.Date

/**
 * The progress of a habit on one day of a period: whether it was skipped, the progress of its
 * period (0 on a day the habit is not planned), the day's own progress, the sum of the day's log
 * values and whether the day has any log.
 */
data class DayProgress(
    @JvmField val date: Date,
    @JvmField val skipped: Boolean,
    @JvmField val periodProgress: Float,
    @JvmField val progress: Float,
    @JvmField val duration: Long,
    @JvmField val hasLogs: Boolean
)
