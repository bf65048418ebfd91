/*
 * Holds two empty nested classes with no members: BindsModule, which is abstract, and KeyModule,
 * which is final.
 */
package com.zalririx.onboarding.ui.model;

public final class OnboardingMarketingConsentsViewModel_HiltModules {
  public abstract static class BindsModule {
  }

  public static final class KeyModule {
  }
}
