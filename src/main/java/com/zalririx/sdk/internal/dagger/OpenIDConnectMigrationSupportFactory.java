package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.api.Session;
import com.zalririx.sdk.api.oidc.OpenIDConnectMigrationSupport;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import com.zalririx.sdk.internal.utils.DeviceIdRepository;
import com.zalririx.sdk.internal.utils.TokenNotifier;

/**
 * Builds OpenIDConnectMigrationSupport through CoreModule.createOidcMigrationSupport. Every get()
 * queries all seven providers and calls the module again.
 */
public final class OpenIDConnectMigrationSupportFactory implements Mh.f_2 {
  private final CoreModule module;

  private final ai.a_2 parametersProvider;

  private final ai.a_2 dispatcherProvider;

  /**
   * Both this provider and dispatcherProvider are cast to TokenNotifier. Swapping them in create
   * or the constructor still compiles and passes the casts, but hands the module the two values in
   * reversed order.
   */
  private final ai.a_2 ioDispatcherProvider;

  private final ai.a_2 settingsProvider;

  private final ai.a_2 oidcConfigProvider;

  private final ai.a_2 sessionProvider;

  /**
   * Must yield an Oj.M_2, which provide passes as the last module argument.
   */
  private final ai.a_2 retryPolicyProvider;

  @Override
  public OpenIDConnectMigrationSupport get() {
    return provide(
        module, (ZalririxSdkParameters) parametersProvider.get(), (TokenNotifier) dispatcherProvider.get(), (TokenNotifier) ioDispatcherProvider.get(), (DeviceIdRepository) settingsProvider.get(), (Tk.y_2) oidcConfigProvider.get(), (Session) sessionProvider.get(), (Oj.M_2) retryPolicyProvider.get());
  }

  public static OpenIDConnectMigrationSupportFactory create(CoreModule module,
      ai.a_2 parametersProvider,
      ai.a_2 dispatcherProvider,
      ai.a_2 ioDispatcherProvider,
      ai.a_2 settingsProvider,
      ai.a_2 oidcConfigProvider, ai.a_2 sessionProvider,
      ai.a_2 retryPolicyProvider) {
    return new OpenIDConnectMigrationSupportFactory(module, parametersProvider, dispatcherProvider, ioDispatcherProvider, settingsProvider, oidcConfigProvider, sessionProvider, retryPolicyProvider);
  }

  /**
   * The two TokenNotifier parameters are told apart by position only, so their order must match
   * the module call.
   */
  public static OpenIDConnectMigrationSupport provide(CoreModule module,
      ZalririxSdkParameters parameters, TokenNotifier dispatcher, TokenNotifier ioDispatcher,
      DeviceIdRepository deviceIdRepository, Tk.y_2 apiClient, Session session,
      Oj.M_2 coroutineScope) {
    return (OpenIDConnectMigrationSupport) Mh.e_2.c(module.createOidcMigrationSupport(parameters, dispatcher, ioDispatcher, deviceIdRepository, apiClient, session, coroutineScope));
  }

  public OpenIDConnectMigrationSupportFactory(CoreModule module,
      ai.a_2 parametersProvider,
      ai.a_2 dispatcherProvider,
      ai.a_2 ioDispatcherProvider,
      ai.a_2 settingsProvider,
      ai.a_2 oidcConfigProvider, ai.a_2 sessionProvider,
      ai.a_2 retryPolicyProvider) {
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
