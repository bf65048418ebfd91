/*
 * Describes a credit bill transaction that carries a comment, its creator and the id of its
 * invoice, with its type fixed to CREDIT_BILL. typeAdapter supplies the Gson adapter that the rest
 * of the program registers or calls to serialise it.
 */
package com.zalririx.sdk.api.domains.invoice;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * Credit bill transaction, linked to an invoice.
 */
@AutoValue
public abstract class CreditBillTransaction implements Transaction {

  /**
   * Final and initialised here, so each instance reports CREDIT_BILL without the value being
   * passed in.
   */
  @SerializedName("type")
  private final Type type = Type.CREDIT_BILL;

  @SerializedName("comment")
  public abstract String comment();

  @SerializedName("createdBy")
  public abstract String createdBy();

  @SerializedName("invoiceId")
  public abstract String invoiceId();


  @Override
  @SerializedName("type")
  public Type type() {
    return this.type;
  }

  /**
   * Each call builds a new adapter bound to the given Gson.
   */
  public static TypeAdapter<CreditBillTransaction> typeAdapter(final Gson gson) {
    return new AutoValue_CreditBillTransaction.GsonTypeAdapter(gson);
  }
}
