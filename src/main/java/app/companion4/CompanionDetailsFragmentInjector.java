package app.companion4;

/**
 * Hilt's injector of the companion details screen, which the generated fragment component implements.
 */
public interface CompanionDetailsFragmentInjector {
  void injectCompanionDetailsFragment(com.zalririx.companions.ui.details.CompanionDetailsFragment fragment);
}
