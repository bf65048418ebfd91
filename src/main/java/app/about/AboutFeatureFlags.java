/*
 * Reports the about feature as on; the check always returns true.
 */
package app.about;

public abstract class AboutFeatureFlags {

  public static boolean isEnabled() {
    return true;
  }
}
