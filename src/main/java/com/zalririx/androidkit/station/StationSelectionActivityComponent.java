package com.zalririx.androidkit.station;

/**
 * Hilt's injector of StationSelectionActivity, which the generated activity component implements.
 */
public interface StationSelectionActivityComponent {
  void injectStationSelectionActivity(StationSelectionActivity activity);
}
