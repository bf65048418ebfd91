/*
 * Contract for filling a MainActivity's dependencies in one call.
 */
package app.activity;

import com.zalririx.androidkit.MainActivity;

public interface ActivityInjector {
   void inject(MainActivity activity);
}
