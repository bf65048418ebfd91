/*
 * Assembles the public Session binding. The instance holds providers for the SDK parameters, a
 * TokenNotifier, a ControlledRunner, a TokenService and the User. get() resolves them in that
 * order and passes them through the static provideSession to the module, whose result is checked
 * for null. Every call repeats all five lookups and the module call, so whether the same Session
 * comes back depends on the scope applied where this factory is used.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.api.Session;
import com.zalririx.sdk.api.services.User;
import com.zalririx.sdk.internal.adapters.https.adapters.TokenService;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import com.zalririx.sdk.internal.oidc.ControlledRunner;
import com.zalririx.sdk.internal.utils.TokenNotifier;

/**
 * Supplies the public Session from SdkModule.createSession, which needs the SDK parameters, a
 * TokenNotifier, a ControlledRunner, a TokenService and the User.
 */
public final class SessionFactory2 implements dagger.internal.Factory<Session> {
  private final SdkModule module;

  private final javax.inject.Provider<ZalririxSdkParameters> parametersProvider;

  /**
   * The field name differs from its type: it supplies the TokenNotifier, which is passed second.
   */
  private final javax.inject.Provider<TokenNotifier> oidcTokenStorageProvider;

  private final javax.inject.Provider<ControlledRunner> controlledRunnerProvider;

  /**
   * Supplies the TokenService, which is passed fourth.
   */
  private final javax.inject.Provider<TokenService> stsHttpAdapterProvider;

  private final javax.inject.Provider<User> userProvider;

  @Override
  public Session get() {
    // If an earlier provider throws, for example the parameters provider, none of the remaining
    // four is read and createSession is never called.
    return provideSession(module, parametersProvider.get(), oidcTokenStorageProvider.get(), controlledRunnerProvider.get(), stsHttpAdapterProvider.get(), userProvider.get());
  }

  public static SessionFactory2 create(SdkModule module,
      javax.inject.Provider<ZalririxSdkParameters> parametersProvider,
      javax.inject.Provider<TokenNotifier> oidcTokenStorageProvider,
      javax.inject.Provider<ControlledRunner> controlledRunnerProvider,
      javax.inject.Provider<TokenService> stsHttpAdapterProvider, javax.inject.Provider<User> userProvider) {
    return new SessionFactory2(module, parametersProvider, oidcTokenStorageProvider, controlledRunnerProvider, stsHttpAdapterProvider, userProvider);
  }

  public static Session provideSession(SdkModule module, ZalririxSdkParameters parameters,
      TokenNotifier oidcTokenStorage, ControlledRunner controlledRunner, TokenService stsHttpAdapter,
      User user) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createSession(parameters, oidcTokenStorage, controlledRunner, stsHttpAdapter, user));
  }

  /**
   * Stores the six references without checks.
   */
  public SessionFactory2(SdkModule module, javax.inject.Provider<ZalririxSdkParameters> parametersProvider,
      javax.inject.Provider<TokenNotifier> oidcTokenStorageProvider,
      javax.inject.Provider<ControlledRunner> controlledRunnerProvider,
      javax.inject.Provider<TokenService> stsHttpAdapterProvider, javax.inject.Provider<User> userProvider) {
    this.module = module;
    this.parametersProvider = parametersProvider;
    this.oidcTokenStorageProvider = oidcTokenStorageProvider;
    this.controlledRunnerProvider = controlledRunnerProvider;
    this.stsHttpAdapterProvider = stsHttpAdapterProvider;
    this.userProvider = userProvider;
  }
}
