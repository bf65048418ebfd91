/*
 * Needs no inputs; get hands back the shared Boolean.TRUE constant each time it is called.
 */
package com.zalririx.onboarding.ui.model;

import javax.inject.Provider;

public final class OnboardingMarketingConsentsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public final Object get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
    /**
     * Created once, on the first initialisation of InstanceHolder, so every caller going through
     * the holder receives this same factory.
     */
    static final OnboardingMarketingConsentsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnboardingMarketingConsentsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
