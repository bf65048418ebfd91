package com.zalririx.androidkit.station.list;

/**
 * Hilt's injector of StationListFragment, which the generated fragment component implements.
 */
public interface StationListFragmentComponent {
  void injectStationListFragment(StationListFragment fragment);
}
