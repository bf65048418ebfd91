package app.analytics3;

import java.util.Map;

public interface AnalyticsEvent {
    /**
     * getKey names the event; getParameters supplies its string-valued parameters.
     */
    EventName getKey();

    Map<String, String> getParameters();
}
