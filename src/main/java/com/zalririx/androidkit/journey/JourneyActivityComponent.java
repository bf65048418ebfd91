package com.zalririx.androidkit.journey;

/**
 * Hilt's injector of JourneyActivity, which the generated activity component implements.
 */
public interface JourneyActivityComponent {
  void injectJourneyActivity(JourneyActivity activity);
}
