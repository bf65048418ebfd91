/*
 * Holds tracking events in order. maxPersistenceId reads the last event's id, so events must
 * ascend by id; an empty list yields -1.
 */
package com.zalririx.sdk.internal.domains.events

internal data class SortedEventsBatch(
    val events: List<TrackingEvent> = emptyList(),
) {
    inline fun <reified T> containsEvent() = events.any { it is T }
    val isEmpty: Boolean
        get() = events.isEmpty()

    fun maxPersistenceId(): Long = events.lastOrNull()?.persistenceId ?: -1L
}
