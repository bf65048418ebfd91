package com.zalririx.payment.service.adyen;

import Jh.h_2;
import Lh.c_2;
import Lh.e_2;
import N4.i_2;
import payment.AdyenDropInServiceInjector;

abstract class AdyenDropInServiceBase extends i_2 implements
    c_2 {
  private volatile h_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public final h_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected h_2 createComponentManager() {
    return new h_2(this);
  }

  /**
   * Guarded so injection happens once per instance even if called again.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AdyenDropInServiceInjector) k()).injectService(
				(AdyenDropInService) e_2.a(this));
    }
  }

  @Override
  public final Object k() {
    return getComponentManager().k();
  }

  @Override
  public void onCreate() {
    // Runs before super.onCreate so fields are injected before any superclass startup work.
    inject();
    super.onCreate();
  }
}
