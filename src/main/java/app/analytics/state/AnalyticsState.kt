package app.analytics.state

/**
 * How the tracker treats events: send them, queue them until sending starts, or drop them.
 */
enum class AnalyticsState {
    COLLECTING_AND_FLUSHING,
    ONLY_COLLECTING,
    SHUT_DOWN,
}
