/*
 * Supplies a ControlledRunner from SdkModule.createControlledRunner, which needs no inputs; each
 * get() asks the module anew, and a null result throws NullPointerException in provideOidc.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.oidc.ControlledRunner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OidcFactory implements Factory<ControlledRunner> {
  private final SdkModule module;

  @Override
  public ControlledRunner get() {
    return provideOidc(module);
  }

  public static OidcFactory create(SdkModule module) {
    return new OidcFactory(module);
  }

  public OidcFactory(SdkModule module) {
    this.module = module;
  }

  /**
   * Static, so it can be called with any SdkModule without building this factory.
   */
  public static ControlledRunner provideOidc(SdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createControlledRunner());
  }
}
