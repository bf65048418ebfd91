/*
 * Exposes a static builder for HistoricalDataProvider that combines the journey and transaction
 * HTTP adapters with the journey tracker through the module. get() is abstract, so a subclass must
 * supply the instance.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.api.services.HistoricalDataProvider;
import com.zalririx.sdk.internal.adapters.https.adapters.JourneyHttpAdapter;
import com.zalririx.sdk.internal.adapters.https.adapters.TransactionHttpAdapter;
import com.zalririx.sdk.internal.services.tracking.JourneyTrackingImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class HistoricalDataProviderModule implements Factory<Object> {
  public static HistoricalDataProvider provideHistoricalDataProvider(
      SdkModule module,
      JourneyHttpAdapter journeyHttpClient,
      TransactionHttpAdapter transactionHttpClient,
      JourneyTrackingImpl journeyTracking) {
    // Returns the module's result unchanged unless it is null, in which case it throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.createHistoricalDataProvider(
            journeyHttpClient, transactionHttpClient, journeyTracking));
  }

  @Override
  public abstract Object get();
}
