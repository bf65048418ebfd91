/*
 * Passes the sdkManager argument to AppModule.INSTANCE.provideSdkEventTracker() and returns the
 * TransactionRepository it gives, throwing NullPointerException if that is null.
 */
package app.di;

import app.info.ZalririxSdkManager;
import transaction.TransactionRepository;

public abstract class MapModule implements dagger.internal.Factory {
  public static TransactionRepository provide(ZalririxSdkManager sdkManager) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSdkEventTracker(sdkManager));
  }
}
