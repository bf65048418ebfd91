package com.zalririx.sdk.internal.dagger;

/**
 * Supplies the Rj.B_2 that CoreModule.createStateFlow returns; the module is its only input.
 */
public final class HttpClientFactory3 implements dagger.internal.Factory<Rj.B_2> {
  private final CoreModule module;

  @Override
  public Rj.B_2 get() {
    return provideHttpClient(module);
  }

  public static HttpClientFactory3 create(CoreModule module) {
    return new HttpClientFactory3(module);
  }

  public static Rj.B_2 provideHttpClient(CoreModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createStateFlow());
  }

  public HttpClientFactory3(CoreModule module) {
    this.module = module;
  }
}
