/*
 * Hands the Context to AppModule.INSTANCE.provideResourceStrings() and returns the
 * DensityProvider; a null result throws.
 */
package app.di;

import android.content.Context;
import app.display.DensityProvider;

public abstract class StorageModule implements dagger.internal.Factory {
  public static DensityProvider provide(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideResourceStrings(context));
  }
}
