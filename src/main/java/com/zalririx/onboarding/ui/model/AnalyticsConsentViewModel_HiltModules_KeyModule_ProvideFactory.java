/*
 * Has no inputs; get returns the shared Boolean.TRUE constant on each call.
 */
package com.zalririx.onboarding.ui.model;

import javax.inject.Provider;

public final class AnalyticsConsentViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public final Object get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
    /**
     * Built once, the first time InstanceHolder is initialised, so all callers using the holder
     * share this single instance.
     */
    static final AnalyticsConsentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AnalyticsConsentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
