package app.ticker

import app.time.DateTimeProvider
import java.time.format.DateTimeFormatter
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Produces a live stream of `HH:mm:ss` timestamps once per second. The ticker is
 * driven by a [DateTimeProvider].
 */
class TimeTicker(private val dateTimeProvider: DateTimeProvider) {
    /**
     * The pattern uses 24-hour HH, so 13:05:09 formats as "13:05:09", never with an AM/PM marker.
     */
    fun formatNow(): String = dateTimeProvider.getLocalDateTime().format(DateTimeFormatter.ofPattern("HH:mm:ss"))

    fun ticks(): Flow<String> =
        flow {
            // The flow never completes on its own. Collection ends only when the collector
            // cancels, which delay honours.
            while (true) {
                emit(formatNow())
                // The pause starts after each emit, so the gaps add up to slightly more than one
                // second per tick.
                delay(1.seconds)
            }
        }
}
