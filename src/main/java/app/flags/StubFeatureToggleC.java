/*
 * Feature toggle that is always on, since isEnabled returns true unconditionally.
 */
package app.flags;

public abstract class StubFeatureToggleC {
    public static boolean isEnabled() {
        return true;
    }

}
