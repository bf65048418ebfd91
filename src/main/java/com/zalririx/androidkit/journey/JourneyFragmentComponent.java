package com.zalririx.androidkit.journey;

/**
 * Hilt's injector of JourneyFragment, which the generated fragment component implements.
 */
public interface JourneyFragmentComponent {
  void injectJourneyFragment(JourneyFragment fragment);
}
