/*
 * Adapts AnalyticsService onto an AnalyticsTracker. Flushing and feature events are gated behind a
 * feature flag that is read on every call, while state changes and plain events pass straight
 * through without the check.
 */
package analytics

import analytics2.EmailHasher
import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsTracker
import app.analytics.state.AnalyticsState
import app.featureflags.FeatureFlags
import app.featureflags3.FeatureFlagResolver
import kotlinx.coroutines.flow.first

class AnalyticsServiceImpl(
    private val analyticsProvider: AnalyticsTracker,
    private val isFeatureFlagEnabled: FeatureFlagResolver,
    private val emailHasher: EmailHasher,
) : AnalyticsService {

    // Runs the action only when the analytics feature flag is enabled.
    private suspend fun runIfFeatureEnabled(action: () -> Unit) {
        // Takes only the first value the flag flow emits, so the check suspends until one arrives
        // and ignores later changes.
        if (isFeatureFlagEnabled.evaluate(FeatureFlags.instance.zalririxRedAnalytics).first()) {
            action()
        }
    }

    override suspend fun flush() {
        runIfFeatureEnabled {
            analyticsProvider.flush()
        }
    }

    override fun startCollecting() {
        analyticsProvider.logEvent(AnalyticsState.COLLECTING_AND_FLUSHING)
    }

    override fun shutDown() {
        analyticsProvider.logEvent(AnalyticsState.SHUT_DOWN)
    }

    override fun sendEvent(event: AnalyticsEvent) {
        analyticsProvider.logTrackingEvent(event)
    }

    override suspend fun trackFeatureEvent(eventName: String) = runIfFeatureEnabled {
        // The event name goes through the email hasher before it is tracked as a screen.
        analyticsProvider.trackScreen(emailHasher.hashEmail(eventName))
    }
}
