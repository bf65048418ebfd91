/*
 * Assembles the OpenIDConnectMigrationSupport from SDK parameters, two TokenNotifier instances, a
 * DeviceIdRepository, a Retrofit client, the Session and a CoroutineScope, handed in that order to
 * SdkModule.createOidcMigrationSupport. get() casts the raw providers' results and forwards them
 * to the static provide. provide can also be used with ready instances, and it rejects a null
 * result with NullPointerException.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.api.Session;
import com.zalririx.sdk.api.oidc.OpenIDConnectMigrationSupport;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import com.zalririx.sdk.internal.utils.DeviceIdRepository;
import com.zalririx.sdk.internal.utils.TokenNotifier;

/**
 * Builds OpenIDConnectMigrationSupport through SdkModule.createOidcMigrationSupport. Every get()
 * queries all seven providers and calls the module again.
 */
public final class OpenIDConnectMigrationSupportFactory implements dagger.internal.Factory {
  private final SdkModule module;

  private final javax.inject.Provider parametersProvider;

  /**
   * Yields a TokenNotifier, which is passed second to the module as dispatcher.
   */
  private final javax.inject.Provider dispatcherProvider;

  /**
   * Also yields a TokenNotifier, which is passed third. Both notifier slots share one type, so
   * swapping this provider with dispatcherProvider would still compile and pass the casts. The
   * module would then receive the two arguments in each other's roles.
   */
  private final javax.inject.Provider ioDispatcherProvider;

  /**
   * Must yield a DeviceIdRepository, which is passed fourth.
   */
  private final javax.inject.Provider settingsProvider;

  /**
   * Must yield a retrofit2.Retrofit, which is passed fifth as apiClient.
   */
  private final javax.inject.Provider oidcConfigProvider;

  /**
   * Must yield the Session, which is passed sixth.
   */
  private final javax.inject.Provider sessionProvider;

  /**
   * Must yield an kotlinx.coroutines.CoroutineScope, which provide passes as the last module argument.
   */
  private final javax.inject.Provider retryPolicyProvider;

  @Override
  public OpenIDConnectMigrationSupport get() {
    // Arguments are evaluated left to right, so the seven providers are queried in field order on
    // every call.
    return provide(
        module, (ZalririxSdkParameters) parametersProvider.get(), (TokenNotifier) dispatcherProvider.get(), (TokenNotifier) ioDispatcherProvider.get(), (DeviceIdRepository) settingsProvider.get(), (retrofit2.Retrofit) oidcConfigProvider.get(), (Session) sessionProvider.get(), (kotlinx.coroutines.CoroutineScope) retryPolicyProvider.get());
  }

  public static OpenIDConnectMigrationSupportFactory create(SdkModule module,
      javax.inject.Provider parametersProvider,
      javax.inject.Provider dispatcherProvider,
      javax.inject.Provider ioDispatcherProvider,
      javax.inject.Provider settingsProvider,
      javax.inject.Provider oidcConfigProvider, javax.inject.Provider sessionProvider,
      javax.inject.Provider retryPolicyProvider) {
    return new OpenIDConnectMigrationSupportFactory(module, parametersProvider, dispatcherProvider, ioDispatcherProvider, settingsProvider, oidcConfigProvider, sessionProvider, retryPolicyProvider);
  }

  public static OpenIDConnectMigrationSupport provide(SdkModule module,
      ZalririxSdkParameters parameters, TokenNotifier dispatcher, TokenNotifier ioDispatcher,
      DeviceIdRepository deviceIdRepository, retrofit2.Retrofit apiClient, Session session,
      kotlinx.coroutines.CoroutineScope coroutineScope) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createOidcMigrationSupport(parameters, dispatcher, ioDispatcher, deviceIdRepository, apiClient, session, coroutineScope));
  }

  public OpenIDConnectMigrationSupportFactory(SdkModule module,
      javax.inject.Provider parametersProvider,
      javax.inject.Provider dispatcherProvider,
      javax.inject.Provider ioDispatcherProvider,
      javax.inject.Provider settingsProvider,
      javax.inject.Provider oidcConfigProvider, javax.inject.Provider sessionProvider,
      javax.inject.Provider retryPolicyProvider) {
    this.module = module;
    this.parametersProvider = parametersProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.settingsProvider = settingsProvider;
    this.oidcConfigProvider = oidcConfigProvider;
    this.sessionProvider = sessionProvider;
    this.retryPolicyProvider = retryPolicyProvider;
  }
}
