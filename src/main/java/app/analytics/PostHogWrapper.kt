package app.analytics

import lh.b_2
import lh.f_2

/**
 * Thin layer over the PostHog client exposing capture, identify and reset.
 */
class PostHogWrapper {

    fun captureEvent(
        event: String,
        properties: Map<String, Any>? = null,
        userProperties: Map<String, Any>? = null
    ) {
        f_2.a_2.a(b_2.x, event, null, properties, userProperties, null, null, 50, null)
    }

    fun identify(distinctId: String) {
        f_2.a_2.b(b_2.x, distinctId, null, null, 6, null)
    }

    fun reset() {
        b_2.x.reset()
    }
}
