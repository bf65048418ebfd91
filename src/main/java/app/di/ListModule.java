/*
 * Passes the Context to AppModule.INSTANCE.provideLayoutManager() and returns the
 * DividerItemDecoration it yields; Dagger throws NullPointerException if that is null.
 */
package app.di;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

public abstract class ListModule implements dagger.internal.Factory {
  public static DividerItemDecoration provide(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLayoutManager(context));
  }
}
