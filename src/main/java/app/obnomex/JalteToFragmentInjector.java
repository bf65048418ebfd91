package app.obnomex;

/**
 * Hilt's injector of JalteToFragment, which the generated fragment component implements.
 */
public interface JalteToFragmentInjector {
  void injectJalteToFragment(JalteToFragment fragment);
}
