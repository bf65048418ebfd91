/*
 * Refers to OnboardingMarketingConsentsViewModel both by a static field of its type and by a
 * string of its full name. The string must change with any rename.
 */
package com.zalririx.onboarding.ui.model;

public final class OnboardingMarketingConsentsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static OnboardingMarketingConsentsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zalririx.onboarding.ui.model.OnboardingMarketingConsentsViewModel";
}
