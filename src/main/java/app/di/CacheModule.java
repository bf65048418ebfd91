/*
 * Obtains a NetworkStatePort by handing the Context to
 * AppModule.INSTANCE.provideConnectivityMonitor(); a null return throws rather than reaching
 * injection sites.
 */
package app.di;

import android.content.Context;
import app.network6.NetworkStatePort;

public abstract class CacheModule implements dagger.internal.Factory {
  public static NetworkStatePort provide(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideConnectivityMonitor(context));
  }
}
