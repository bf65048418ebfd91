package app.easteregg2;

import com.zalririx.about.easteregg.ui.EasterEggActivity;

/**
 * Hilt's injector of EasterEggActivity, which the generated activity component implements.
 */
public interface EasterEggActivityInjector {
  void injectEasterEggActivity(EasterEggActivity activity);
}
