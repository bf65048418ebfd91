// Stands in for the PostHog analytics client (posthog-android is not served here): keeps what it is sent in memory.
package com.posthog

class PostHog private constructor() {
    /**
     * One captured event: its name, the distinct id it was sent under and its properties.
     */
    data class Event(
        val event: String,
        val distinctId: String?,
        val properties: Map<String, Any>?,
        val userProperties: Map<String, Any>?,
    )

    companion object {
        var isSetUp: Boolean = false
            private set
        var distinctId: String? = null
            private set
        val events: MutableList<Event> = mutableListOf()

        fun setup() {
            isSetUp = true
        }

        fun capture(
            event: String,
            distinctId: String? = null,
            properties: Map<String, Any>? = null,
            userProperties: Map<String, Any>? = null,
        ) {
            if (!isSetUp) return
            events.add(Event(event, distinctId ?: this.distinctId, properties, userProperties))
        }

        fun identify(distinctId: String) {
            if (!isSetUp) return
            this.distinctId = distinctId
        }

        fun reset() {
            distinctId = null
            events.clear()
        }
    }
}
