/*
 * Provides a static switch whose isEnabled check returns true unconditionally.
 */
package app.notifications;

public abstract class FeatureToggle {
    public static boolean isEnabled() {
        return true;
    }
}
