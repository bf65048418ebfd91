/*
 * Supplies a TokenService by fetching a Retrofit from its provider and passing it to the module's
 * adapter builder. A null result is rejected.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.TokenService;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides TokenService by passing the Retrofit from retrofitProvider to createStsHttpAdapter.
 * Nothing is cached here, so every get() calls the module again.
 */
public final class AdapterFactory implements Factory<TokenService> {
  private final SdkModule component;

  private final Provider retrofitProvider;

  public AdapterFactory(SdkModule component, Provider retrofitProvider) {
    this.component = component;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TokenService get() {
    // The raw Provider value is cast to Retrofit. A binding of another type compiles but throws
    // ClassCastException at this call, not at construction.
    return provideAdapter(component, (Retrofit) retrofitProvider.get());
  }

  public static AdapterFactory create(SdkModule component, Provider retrofitProvider) {
    return new AdapterFactory(component, retrofitProvider);
  }

  public static TokenService provideAdapter(
      SdkModule instance, Retrofit retrofit) {
    // A null adapter from the module throws NullPointerException here instead of entering the
    // graph.
    return Preconditions.checkNotNull(
            instance.createStsHttpAdapter(retrofit));
  }
}
