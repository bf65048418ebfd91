/*
 * Feature flag check that, as written, returns true on every call.
 */
package app.flags2;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
