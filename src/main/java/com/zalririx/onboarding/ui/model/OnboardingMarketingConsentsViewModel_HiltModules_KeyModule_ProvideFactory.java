package com.zalririx.onboarding.ui.model;

import unnamed.gx9;

public final class OnboardingMarketingConsentsViewModel_HiltModules_KeyModule_ProvideFactory implements gx9 {
  @Override
  public final Object get() {
    return Boolean.TRUE;
  }

  /**
   * One shared instance is enough because get holds no state and always returns the same
   * Boolean.TRUE.
   */
  public static final class InstanceHolder {
    static final OnboardingMarketingConsentsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnboardingMarketingConsentsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
