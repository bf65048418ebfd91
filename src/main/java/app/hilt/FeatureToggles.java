package app.hilt;

/**
 * Reports one feature toggle that isEnabled always returns as true.
 */
public abstract class FeatureToggles {
        public static boolean isEnabled() {
                return true;
        }
}
