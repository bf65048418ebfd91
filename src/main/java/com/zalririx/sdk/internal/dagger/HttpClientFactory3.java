/*
 * Has no dependency besides the module: get() and the static provideHttpClient both ask
 * SdkModule.createStateFlow for a MutableStateFlow and pass it through the Dagger null check.
 */
package com.zalririx.sdk.internal.dagger;

/**
 * Supplies the kotlinx.coroutines.flow.MutableStateFlow that SdkModule.createStateFlow returns; the module is its only input.
 */
public final class HttpClientFactory3 implements dagger.internal.Factory<kotlinx.coroutines.flow.MutableStateFlow> {
  private final SdkModule module;

  @Override
  public kotlinx.coroutines.flow.MutableStateFlow get() {
    return provideHttpClient(module);
  }

  public static HttpClientFactory3 create(SdkModule module) {
    return new HttpClientFactory3(module);
  }

  public static kotlinx.coroutines.flow.MutableStateFlow provideHttpClient(SdkModule module) {
    // The flow type is raw, so its element type is not checked here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createStateFlow());
  }

  public HttpClientFactory3(SdkModule module) {
    this.module = module;
  }
}
