/*
 * A feature check whose isEnabled returns true unconditionally, with no configuration.
 */
package app.features;

public abstract class FeatureToggles {
    public static boolean isEnabled() {
        return true;
    }
}
