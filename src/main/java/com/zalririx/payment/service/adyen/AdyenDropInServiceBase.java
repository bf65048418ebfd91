/*
 * Adds Hilt injection to a DropInService: onCreate injects the service through the component of a
 * lazily created ServiceComponentManager, then lets DropInService run its own creation.
 */
package com.zalririx.payment.service.adyen;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import com.adyen.checkout.dropin.DropInService;
import com.zalririx.payment.adyen.AdyenDropInService;
import payment.AdyenDropInServiceInjector;

public abstract class AdyenDropInServiceBase extends DropInService implements
    GeneratedComponentManager<Object> {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public final ServiceComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  protected void inject() {
    // The flag is set before the injector call, so repeated calls inject at most once; the cast
    // fails for any subclass other than AdyenDropInService.
    if (!injected) {
      injected = true;
      ((AdyenDropInServiceInjector) generatedComponent()).injectService(
				(AdyenDropInService) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection comes first so that injected fields are set before super.onCreate runs.
    inject();
    super.onCreate();
  }
}
