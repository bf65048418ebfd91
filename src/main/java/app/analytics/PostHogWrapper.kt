/*
 * Wraps the static PostHog capture, identify and reset calls in an instance, which
 * AnalyticsTracker takes as a constructor dependency.
 */
package app.analytics

import com.posthog.PostHog

class PostHogWrapper {

    fun captureEvent(
        event: String,
        properties: Map<String, Any>? = null,
        userProperties: Map<String, Any>? = null
    ) {
        PostHog.capture(event, properties = properties, userProperties = userProperties)
    }

    fun identify(distinctId: String) {
        PostHog.identify(distinctId)
    }

    fun reset() {
        PostHog.reset()
    }
}
