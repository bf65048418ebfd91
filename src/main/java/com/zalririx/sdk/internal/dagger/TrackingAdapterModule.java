/*
 * Holds a static helper that builds a JourneyHttpAdapter from a Retrofit through the module and
 * rejects null; get() is abstract and has no body here.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.JourneyHttpAdapter;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TrackingAdapterModule implements Factory<Object> {
  public static JourneyHttpAdapter provideTrackingAdapter(SdkModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.createJourneyHttpAdapter(retrofit));
  }

  @Override
  public abstract Object get();
}
