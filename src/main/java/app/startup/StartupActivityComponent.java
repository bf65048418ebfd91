package app.startup;

import com.zalririx.androidkit.signup.StartupActivity;

/**
 * Hilt's injector of StartupActivity, which the generated activity component implements.
 */
public interface StartupActivityComponent {
  void injectStartupActivity(StartupActivity activity);
}
