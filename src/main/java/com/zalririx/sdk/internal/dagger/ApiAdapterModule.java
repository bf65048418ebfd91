/*
 * Holds a static helper that builds a TransactionHttpAdapter from a Retrofit through the module
 * and rejects a null result; get() is abstract here.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.TransactionHttpAdapter;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ApiAdapterModule implements Factory<Object> {
  public static TransactionHttpAdapter provideInterceptorAdapter(
      SdkModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.createTransactionHttpAdapter(retrofit));
  }

  @Override
  public abstract Object get();
}
