package app.community3;

import com.zalririx.androidkit.region.list.RegionListFragment;

/**
 * Hilt's injector of RegionListFragment, which the generated fragment component implements.
 */
public interface CommunityFragmentInjector {
  void injectRegionListFragment(RegionListFragment fragment);
}
