package app.region.details;

import com.zalririx.androidkit.region.details.RegionDetailsFragment;

/**
 * Hilt's injector of RegionDetailsFragment, which the generated fragment component implements.
 */
public interface PositionMonitorRegistration {
  void injectRegionDetailsFragment(RegionDetailsFragment fragment);
}
