/*
 * Refers to MarketingConsentsViewModel both by a static field of its type and by a string of its
 * full name. The two must stay in step if the class is renamed.
 */
package com.zalririx.marketing.ui.model;

public final class MarketingConsentsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MarketingConsentsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zalririx.marketing.ui.model.MarketingConsentsViewModel";
}
