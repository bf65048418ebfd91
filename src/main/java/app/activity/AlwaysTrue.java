/*
 * Static flag check whose isEnabled returns true on every call.
 */
package app.activity;

public abstract class AlwaysTrue {
   public static boolean isEnabled() {
      return true;
   }
}
