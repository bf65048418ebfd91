/*
 * Provides the InfoHttpAdapter that EnvironmentFactory feeds into the ServerClock. get() resolves
 * an Android Context, the ZalririxSdkParameters and a Retrofit instance, then passes them to the
 * static provideHttpAdapter, which calls ApiModule.provideJourneyApi and applies the Dagger null
 * check.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import com.zalririx.sdk.internal.adapters.https.adapters.InfoHttpAdapter;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

/**
 * Supplies an InfoHttpAdapter from ApiModule.provideJourneyApi. It depends on ApiModule rather
 * than on SdkModule or ServiceModule.
 */
public final class HttpAdapterFactory4 implements dagger.internal.Factory<InfoHttpAdapter> {
  private final ApiModule module;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<ZalririxSdkParameters> parametersProvider;

  private final javax.inject.Provider<retrofit2.Retrofit> authorizedV1Provider;

  @Override
  public InfoHttpAdapter get() {
    // Providers are queried left to right: context, parameters, Retrofit. If an earlier one fails,
    // the later ones are never asked.
    return provideHttpAdapter(module, contextProvider.get(), parametersProvider.get(), authorizedV1Provider.get());
  }

  public static HttpAdapterFactory4 create(ApiModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ZalririxSdkParameters> parametersProvider,
      javax.inject.Provider<retrofit2.Retrofit> authorizedV1Provider) {
    return new HttpAdapterFactory4(module, contextProvider, parametersProvider, authorizedV1Provider);
  }

  public static InfoHttpAdapter provideHttpAdapter(ApiModule module, Context context,
      ZalririxSdkParameters parameters, retrofit2.Retrofit authorizedV1) {
    // The module method's name does not follow the adapter type; what this returns is fixed by the
    // declared return type, InfoHttpAdapter.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideJourneyApi(context, parameters, authorizedV1));
  }

  public HttpAdapterFactory4(ApiModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ZalririxSdkParameters> parametersProvider,
      javax.inject.Provider<retrofit2.Retrofit> authorizedV1Provider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.parametersProvider = parametersProvider;
    this.authorizedV1Provider = authorizedV1Provider;
  }
}
