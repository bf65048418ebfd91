/*
 * Feature toggle that is always on, since isEnabled returns true unconditionally.
 */
package app.flags;

public abstract class StubFeatureToggleA {

    public static boolean isEnabled() {
        return true;
    }
}
