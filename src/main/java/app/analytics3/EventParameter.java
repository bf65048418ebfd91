/*
 * Names the parameters that may accompany an analytics event, each bound to the fixed key string
 * that getValue returns.
 */
package app.analytics3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EventParameter {
    CURRENT_COMMUNITY("currentCommunity"),
    SOURCE("source"),
    COUNTRY("country"),
    NEARBY_REGIONS("nearbyRegions"),
    PASS_TYPE("passType"),
    PARTNER("partner"),
    DID_CHANGE_COMMUNITY("didChangeCommunity"),
    REGION_COVERAGE("regionCoverage");

    private static final EnumEntries<EventParameter> entries = EnumEntriesKt.enumEntries(values());

    /**
     * Parameter key string, fixed per constant by the constructor.
     */
    private final String value;

    private EventParameter(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
