/*
 * Has no dependencies, and get returns the shared constant Boolean.TRUE on every call.
 */
package com.zalririx.marketing.ui.model;

import javax.inject.Provider;

public final class MarketingConsentsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public final Object get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
    /**
     * The JVM creates this once, when InstanceHolder is first initialised, so every caller
     * reaching through the holder shares one factory.
     */
    static final MarketingConsentsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MarketingConsentsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
