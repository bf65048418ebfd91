package app.di;

import android.content.Context;

import androidx.recyclerview.widget.i_2;

public abstract class ListModule implements dagger.internal.Factory {
  /**
   * Passes the context to provideLayoutManager and returns its result.
   */
  public static i_2 provide(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLayoutManager(context));
  }
}
