package com.zalririx.companions.ui.list;

/**
 * Hilt's injector of CompanionsListFragment, which the generated fragment component implements.
 */
public interface CompanionsListInjector {
  void injectCompanionsListFragment(CompanionsListFragment fragment);
}
