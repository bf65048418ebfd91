/*
 * Stateless factory whose get builds a new PtoConsentUiMapper on every call. InstanceHolder keeps
 * one shared factory, created lazily.
 */
package com.zalririx.marketing.ui.model;

import javax.inject.Provider;

public final class PtoConsentUiMapper_Factory implements Provider {
  @Override
  public final Object get() {
    return new PtoConsentUiMapper();
  }

  public static final class InstanceHolder {
    static final PtoConsentUiMapper_Factory INSTANCE = new PtoConsentUiMapper_Factory();
  }
}
