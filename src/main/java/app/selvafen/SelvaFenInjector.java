package app.selvafen;

/**
 * Hilt's injector of SelvaFenFragment, which the generated fragment component implements.
 */
public interface SelvaFenInjector {
  void injectSelvaFenFragment(SelvaFenFragment fragment);
}
