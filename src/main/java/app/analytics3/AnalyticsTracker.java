package app.analytics3;

import t7.AnalyticsState;

public interface AnalyticsTracker {
    void flush();

    void logEvent(AnalyticsState analyticsState);

    void logTrackingEvent(AnalyticsEvent analyticsEvent);

    void trackScreen(String str);
}
