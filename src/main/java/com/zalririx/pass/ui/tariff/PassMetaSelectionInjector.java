package com.zalririx.pass.ui.tariff;

/**
 * Hilt's injector of PassMetaSelectionFragment, which the generated fragment component implements.
 */
public interface PassMetaSelectionInjector {
  void injectFragment(PassMetaSelectionFragment fragment);
}
