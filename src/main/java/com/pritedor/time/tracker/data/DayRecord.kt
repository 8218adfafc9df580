package com.pritedor.time.tracker.data

import java.util.Date

/**
 * One period of a habit, from startDate to endDate: its completion status (the progress of the
 * whole period) and the progress of each of its days.
 */
data class DayRecord(
    @JvmField val completionStatus: Float,
    @JvmField val startDate: Date,
    @JvmField val endDate: Date,
    @JvmField val dayProgresses: List<DayProgress>
)
