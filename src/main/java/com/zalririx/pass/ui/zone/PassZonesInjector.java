package com.zalririx.pass.ui.zone;

/**
 * Hilt's injector of PassZonesFragment, which the generated fragment component implements.
 */
public interface PassZonesInjector {
  void injectFragment(PassZonesFragment fragment);
}
