package com.zalririx.androidkit.travel;

/**
 * Hilt's injector of TravelFragment, which the generated fragment component implements.
 */
public interface TravelFragmentComponent {
  void injectTravelFragment(TravelFragment fragment);
}
