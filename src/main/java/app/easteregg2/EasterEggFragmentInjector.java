package app.easteregg2;

/**
 * Hilt's injector of EasterEggFragment, which the generated fragment component implements.
 */
public interface EasterEggFragmentInjector {
  void injectEasterEggFragment(EasterEggFragment fragment);
}
