/*
 * Hard-wired feature switch: isEnabled returns true on every call.
 */
package app.payment.details;

public abstract class FeatureGate {
    public static boolean isEnabled() {
        return true;
    }
}
