package analytics

import app.analytics3.AnalyticsEvent
import app.analytics3.EventName

interface AnalyticsService {

    suspend fun flush()

    // Sends an event that carries only the key and no parameters.
    fun trackKey(key: EventName) {
        // Routes through sendEvent, so an override of sendEvent also handles key-only events.
        sendEvent(
            object : AnalyticsEvent {
                override val key: EventName = key
                override val parameters: Map<String, Any> = emptyMap()
            },
        )
    }

    fun startCollecting()

    fun shutDown()

    fun sendEvent(event: AnalyticsEvent)

    suspend fun trackFeatureEvent(eventName: String)
}
