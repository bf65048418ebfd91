/*
 * Exposes one static check that returns true unconditionally.
 */
package app.feature;

public abstract class FeatureFlags {

  public static boolean isAlwaysEnabled() {
    return true;
  }
}
