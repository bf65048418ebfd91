package app.di2;

import app.links.utm.UtmLinkBuilder;

import app.repository.UserIdentity;

public abstract class SessionFactory implements dagger.internal.Factory {
  /**
   * Hands userIdentity to the module and returns its result through Preconditions.checkNotNullFromProvides.
   */
  public static UtmLinkBuilder proxyProvideLocalRepository(AppModule instance,
      UserIdentity userIdentity) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLocalRepository(userIdentity));
  }
}
