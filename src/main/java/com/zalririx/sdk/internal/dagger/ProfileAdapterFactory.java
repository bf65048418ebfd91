package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.CommunityHttpAdapter;

/**
 * Supplies a CommunityHttpAdapter from CoreModule.createCommunityHttpAdapter. Its one dependency
 * is a Tk.y_2, resolved on each get().
 */
public final class ProfileAdapterFactory implements dagger.internal.Factory<CommunityHttpAdapter> {
  private final CoreModule module;

  private final javax.inject.Provider<Tk.y_2> jsonConverterProvider;

  @Override
  public CommunityHttpAdapter get() {
    return provideProfileAdapter(module, jsonConverterProvider.get());
  }

  public static ProfileAdapterFactory create(CoreModule module,
      javax.inject.Provider<Tk.y_2> jsonConverterProvider) {
    return new ProfileAdapterFactory(module, jsonConverterProvider);
  }

  public static CommunityHttpAdapter provideProfileAdapter(CoreModule module,
      Tk.y_2 jsonConverter) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createCommunityHttpAdapter(jsonConverter));
  }

  public ProfileAdapterFactory(CoreModule module, javax.inject.Provider<Tk.y_2> jsonConverterProvider) {
    this.module = module;
    this.jsonConverterProvider = jsonConverterProvider;
  }
}
