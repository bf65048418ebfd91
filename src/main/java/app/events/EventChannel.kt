/*
 * Passes sensor readings through a per-sensor rate limit into a hot shared flow that collectors
 * get from getPendingRequest, and signals the end of collection with CollectionEnded on dispose.
 */
package app.events

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import sensor.SensorEvent2
import sensor.SensorEvent2.CollectionEnded
import sensor.SensorEvent2.SensorData

internal class EventChannel: ScreenHost {
    private val throttle = EventThrottle(eventsPerSecond = 100)
    /**
     * With no replay and one extra slot, tryEmit never suspends: a lagging collector loses the
     * oldest buffered event, and with no collector, emissions are lost.
     */
    private val _events = MutableSharedFlow<SensorEvent2>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    override fun getPendingRequest(): Flow<SensorEvent2> = (_events)

    override fun setListener(event: SensorData) {
        throttle.throttle(event)?.let { _events.tryEmit(it) }
    }

    override fun dispose() {
        _events.tryEmit(CollectionEnded)

    }
}
