/*
 * Represents a transaction of unrecognised kind, whose type() is fixed to UNKNOWN and whose
 * typeAdapter supplies the Gson adapter.
 */
package com.zalririx.sdk.api.domains.invoice;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Unknown transaction.
 */
@AutoValue
public abstract class UnimplementedTransaction implements Transaction {

  public static TypeAdapter<UnimplementedTransaction> typeAdapter(final Gson gson) {
    return new AutoValue_UnimplementedTransaction.GsonTypeAdapter(gson);
  }

  @Override
  public Transaction.Type type() {
    return Type.UNKNOWN;
  }
}
