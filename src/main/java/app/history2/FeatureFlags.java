/*
 * Reports a feature flag; isEnabled returns true unconditionally.
 */
package app.history2;

public abstract class FeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
