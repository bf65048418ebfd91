/*
 * Reports the community feature as on; the check always returns true.
 */
package app.community2;

public abstract class CommunityFeatureFlags {

  public static boolean isEnabled() {
    return true;
  }
}
