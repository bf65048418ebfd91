/*
 * Holds the TrackRecord data type: a keyed, labelled value with its source and a millisecond
 * timestamp, duration and expiry.
 */
package tracking.model;

public interface TrackingModels {
    class TrackRecord {
        public String key;
        public String label;
        public Object value;
        public String source;
        public long timestampMillis;
        public long durationMillis;
        public long expiryMillis;
    }
}
