/*
 * Stands in for any invoice item of unrecognised kind, reporting type UNKNOWN and carrying only an
 * amount.
 */
package com.zalririx.sdk.api.domains.invoice;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * Unimplemented invoice item
 */
@AutoValue
public abstract class UnimplementedInvoiceItem implements InvoiceItem {

  @Override
  @SerializedName("type")
  public Type type() {
    return Type.UNKNOWN;
  }

  public static TypeAdapter<UnimplementedInvoiceItem> typeAdapter(final Gson gson) {
    return new AutoValue_UnimplementedInvoiceItem.GsonTypeAdapter(gson);
  }
}
