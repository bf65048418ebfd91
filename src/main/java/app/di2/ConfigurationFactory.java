package app.di2;

import android.content.res.Configuration;

import app.locale2.AcceptLanguageProvider;

public abstract class ConfigurationFactory implements dagger.internal.Factory {
  /**
   * Builds the value with AppModule and passes it through Preconditions.checkNotNullFromProvides before returning it.
   */
  public static AcceptLanguageProvider proxyProvideAcceptedLanguages(AppModule instance,
      Configuration configuration) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAcceptedLanguages(configuration));
  }
}
