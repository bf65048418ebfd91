/*
 * The contract BaseApplication casts its generated component to, so it can hand the running
 * application over once at startup.
 */
package app.component2;

import com.zalririx.android.ZalririxApplication;

public interface AppInjector {
  void inject(ZalririxApplication application);
}
