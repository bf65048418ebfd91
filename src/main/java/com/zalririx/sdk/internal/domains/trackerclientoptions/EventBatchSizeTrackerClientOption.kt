package com.zalririx.sdk.internal.domains.trackerclientoptions

/**
 * Tracker client option that holds how many events go into each page, written as the option name
 * and the count.
 */
internal data class EventBatchSizeTrackerClientOption(
    val eventsPerPage: Int
) : TrackerClientOption(TrackerClientOption.OptionName.SYNC_BATCH_SIZE) {

    override fun toString(): String {
        return "$optionName:$eventsPerPage"
    }

    companion object {
        const val DEFAULT_EVENTS_BATCH_SIZE = 100

        /**
         * A count that is not a positive Int gives null, so "x:0" and "x:abc" give null while
         * "x:50" gives 50.
         */
        fun fromString(trackerClientOptionString: String): EventBatchSizeTrackerClientOption? =
            trackerClientOptionString.split(':', limit = 2).getOrNull(1)?.toIntOrNull()
                ?.takeIf { it > 0 }?.let { EventBatchSizeTrackerClientOption(it) }
    }
}
