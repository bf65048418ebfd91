package app.di2;

import android.content.Context;

import app.api.OkHttpClientFactory;

import okhttp3.Dispatcher;

public abstract class ContextFactory implements dagger.internal.Factory {
  /**
   * Passes context and dispatcher to the module; its result goes through Preconditions.checkNotNullFromProvides.
   */
  public static OkHttpClientFactory proxyProvideHttpClientFactory(AppModule instance,
      Context context, Dispatcher dispatcher) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideHttpClientFactory(context, dispatcher));
  }
}
