package app.ticker

import app.time.DateTimeProvider
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Produces a live stream of the epoch timestamps reported by a [DateTimeProvider],
 * once per second.
 */
class EpochTicker(private val dateTimeProvider: DateTimeProvider) {
    fun currentEpoch(): Long? = dateTimeProvider.epochMillis / 1000

    /**
     * A null from the provider is emitted as is. The flow never completes on its own.
     */
    fun ticks(): Flow<Long?> =
        flow {
            while (true) {
                emit(currentEpoch())
                delay(1.seconds)
            }
        }
}
