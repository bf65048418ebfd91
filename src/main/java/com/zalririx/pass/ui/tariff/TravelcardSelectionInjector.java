package com.zalririx.pass.ui.tariff;

/**
 * Hilt's injector of TravelcardSelectionFragment, which the generated fragment component implements.
 */
public interface TravelcardSelectionInjector {
  void injectFragment(TravelcardSelectionFragment fragment);
}
