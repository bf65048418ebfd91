package app.di2;

import com.google.gson.Gson;

public abstract class GsonAdapterFactory implements dagger.internal.Factory {
  /**
   * Passes the Gson instance to the module; its result goes through Preconditions.checkNotNullFromProvides.
   */
  public static retrofit2.Converter.Factory proxyProvideConverterFactory(AppModule instance, Gson gson) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideConverterFactory(gson));
  }
}
