/*
 * Refers to AnalyticsConsentViewModel both by a static field of its type and by a string of its
 * full name. The string must be updated if the class is renamed.
 */
package com.zalririx.onboarding.ui.model;

public final class AnalyticsConsentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AnalyticsConsentViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zalririx.onboarding.ui.model.AnalyticsConsentViewModel";
}
