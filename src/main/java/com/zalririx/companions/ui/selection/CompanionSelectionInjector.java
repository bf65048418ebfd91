package com.zalririx.companions.ui.selection;

/**
 * Hilt's injector of CompanionSelectionFragment, which the generated fragment component implements.
 */
public interface CompanionSelectionInjector {
  void injectCompanionSelectionFragment(CompanionSelectionFragment fragment);
}
