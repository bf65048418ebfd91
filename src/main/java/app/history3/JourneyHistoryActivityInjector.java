package app.history3;

import com.zalririx.androidkit.history.journey.JourneyHistoryActivity;

/**
 * Hilt's injector of JourneyHistoryActivity, which the generated activity component implements.
 */
public interface JourneyHistoryActivityInjector {
  void inject(JourneyHistoryActivity activity);
}
