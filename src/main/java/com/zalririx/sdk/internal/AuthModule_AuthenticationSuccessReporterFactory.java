/*
 * Supplies an AuthenticationSuccessReporter by calling the module's authenticationSuccessReporter
 * on every get. The call goes through a static helper that throws NullPointerException on a null
 * result. Factories come only from create, because the constructor is private.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.services.oidc.AuthenticationSuccessReporter;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthModule_AuthenticationSuccessReporterFactory implements Provider {
  private final AuthModule module;

  private AuthModule_AuthenticationSuccessReporterFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public AuthenticationSuccessReporter get() {
    return authenticationSuccessReporter(module);
  }

  public static AuthModule_AuthenticationSuccessReporterFactory create(AuthModule module) {
    return new AuthModule_AuthenticationSuccessReporterFactory(module);
  }

  /**
   * Lets code that already holds an AuthModule obtain the checked reporter without building a
   * factory.
   */
  public static AuthenticationSuccessReporter authenticationSuccessReporter(AuthModule instance) {
    AuthenticationSuccessReporter reporter = instance.authenticationSuccessReporter();
    Preconditions.checkNotNullFromProvides(reporter);
    return reporter;
  }
}
