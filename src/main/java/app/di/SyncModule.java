/*
 * Builds a JourneySummaryRepository by passing the RemoteApi, JourneySummaryConfigMapper and
 * SourceProvider, in that order, to AppModule.INSTANCE.provideRemoteDataSource(); the result goes
 * through Dagger's null check, which throws on null.
 */
package app.di;

import journey.summary.remote.RemoteApi;
import app.dispatch.SourceProvider;
import journey.summary.mapping.JourneySummaryConfigMapper;
import travelers.JourneySummaryRepository;

public abstract class SyncModule implements dagger.internal.Factory {
  public static JourneySummaryRepository provide(RemoteApi api,
      JourneySummaryConfigMapper journeySummaryConfigMapper, SourceProvider sourceProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRemoteDataSource(api, journeySummaryConfigMapper, sourceProvider));
  }
}
