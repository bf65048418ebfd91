/*
 * Rate-limits sensor events separately for each sensor type by remembering the timestamp of the
 * last event it let through.
 */
package app.events

import sensor.SensorEvent2.SensorData

internal class EventThrottle(eventsPerSecond: Int) {

    /**
     * Integer division: 100 per second gives 10 ms, a rate above 1000 gives 0 so nothing is
     * dropped, and 0 throws ArithmeticException.
     */
    private val intervalMillis = 1000L / eventsPerSecond
    private var lastEmitted = HashMap<Any, Long>()

    fun throttle(event: SensorData): SensorData? {
        val last = lastEmitted[event.sensorType]
        // The first event of a type always passes; at 10 ms, an event 7 ms after the last kept one
        // is dropped, and its time is not recorded.
        return if (last != null && (event.timestamp - last) < intervalMillis) {
            null // дропаем событие
        } else {
            lastEmitted[event.sensorType] = event.timestamp
            event
        }
    }
}
