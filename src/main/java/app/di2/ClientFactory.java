package app.di2;

import kotlinx.coroutines.CoroutineScope;

import app.api.ApiClient;
import app.api.OkHttpClientFactory;
import app.dispatch.SourceProvider;
import app.info.ZalririxSdkManager;

import com.google.gson.Gson;

public abstract class ClientFactory implements dagger.internal.Factory {
  /**
   * Arguments keep the module's order: gson, sdkManager, client factory, coroutine scope and log
   * source, then go through Preconditions.checkNotNullFromProvides.
   */
  public static ApiClient proxyProvideHttpRequestHandler(AppModule instance, Gson gson,
      ZalririxSdkManager sdkManager, OkHttpClientFactory okHttpClientFactory,
      CoroutineScope coroutineScope, SourceProvider androidClientLogSource) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideHttpRequestHandler(gson, sdkManager, okHttpClientFactory, coroutineScope, androidClientLogSource));
  }
}
