/*
 * Resolves a NotificationManager through AppModule.INSTANCE.provideNotificationManager() with the
 * given Context; a null result throws NullPointerException.
 */
package app.di;

import android.app.NotificationManager;
import android.content.Context;

public abstract class NotifierModule implements dagger.internal.Factory {
  public static NotificationManager provide(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNotificationManager(context));
  }
}
