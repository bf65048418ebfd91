/*
 * Feature flag that is hard-wired on: isEnabled returns true on every call.
 */
package app.checkin;

public abstract class FeatureToggle {
    public static boolean isEnabled() {
        return true;
    }
}
