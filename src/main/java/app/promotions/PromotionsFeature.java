/*
 * A promotions switch whose isEnabled returns true unconditionally, with no configuration.
 */
package app.promotions;

public abstract class PromotionsFeature {
    public static boolean isEnabled() {
        return true;
    }
}
