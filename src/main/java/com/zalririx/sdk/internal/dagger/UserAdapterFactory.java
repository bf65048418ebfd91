/*
 * Wraps the Retrofit client in a UserHttpAdapter through createUserHttpAdapter; this is the
 * adapter type UserFactory consumes. The static provideUserAdapter serves callers that already
 * hold a Retrofit.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.UserHttpAdapter;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides UserHttpAdapter over the Retrofit from clientProvider. Nothing is cached, so every
 * get() makes a new module call.
 */
public final class UserAdapterFactory implements Factory<UserHttpAdapter> {
  private final SdkModule component;

  private final Provider clientProvider;

  public UserAdapterFactory(SdkModule component, Provider clientProvider) {
    this.component = component;
    this.clientProvider = clientProvider;
  }

  @Override
  public UserHttpAdapter get() {
    // The raw provider value is cast to Retrofit, so any other bound type throws
    // ClassCastException here.
    return provideUserAdapter(component, (Retrofit) clientProvider.get());
  }

  public static UserAdapterFactory create(SdkModule component, Provider clientProvider) {
    return new UserAdapterFactory(component, clientProvider);
  }

  public static UserHttpAdapter provideUserAdapter(SdkModule instance, Retrofit client) {
    // A null adapter from the module throws NullPointerException.
    return Preconditions.checkNotNull(instance.createUserHttpAdapter(client));
  }
}
