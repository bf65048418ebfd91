/*
 * Static gate whose isEnabled check returns true for every caller.
 */
package credithistory;

public abstract class FeatureGate {
    public static boolean isEnabled() {
        return true;
    }
}
