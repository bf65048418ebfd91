/*
 * Contract for recording analytics events, state snapshots and screen views, and for flushing
 * them.
 */
package app.analytics3;

import app.analytics.state.AnalyticsState;

public interface AnalyticsTracker {
    void flush();

    void logEvent(AnalyticsState analyticsState);

    void logTrackingEvent(AnalyticsEvent analyticsEvent);

    void trackScreen(String userHash);
}
