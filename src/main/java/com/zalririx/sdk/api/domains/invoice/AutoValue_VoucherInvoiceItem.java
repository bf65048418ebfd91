/*
 * Holds an invoice item for a voucher, with an amount plus voucher and campaign identifiers, and
 * maps it to and from a JSON object through Gson. The adapter resolves its three delegates once.
 * read collects "amount", "voucherId" and "campaignId" by name and builds the item, and write
 * emits those same three members.
 */
package com.zalririx.sdk.api.domains.invoice;

import com.zalririx.sdk.api.domains.Money;

final class AutoValue_VoucherInvoiceItem extends $AutoValue_VoucherInvoiceItem {

  AutoValue_VoucherInvoiceItem(
      final Money amount,
      final String voucherId,
      final String campaignId) {
    super(amount, voucherId, campaignId);
  }

  public static final class GsonTypeAdapter extends com.google.gson.TypeAdapter<VoucherInvoiceItem> {

    private final com.google.gson.TypeAdapter<Money> amountAdapter;
    private final com.google.gson.TypeAdapter<String> voucherIdAdapter;
    private final com.google.gson.TypeAdapter<String> campaignIdAdapter;

    /**
     * Two of the three delegates are for String. Construction fails if Gson has no way to handle
     * Money.
     */
    public GsonTypeAdapter(com.google.gson.Gson gson) {
      this.amountAdapter = gson.getAdapter(Money.class);
      this.voucherIdAdapter = gson.getAdapter(String.class);
      this.campaignIdAdapter = gson.getAdapter(String.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public VoucherInvoiceItem read(com.google.gson.stream.JsonReader jsonReader) throws java.io.IOException {
      // A JSON null for the whole item returns null.
      if (jsonReader.peek() == com.google.gson.stream.JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Money amount = null;
      String voucherId = null;
      String campaignId = null;
      while(jsonReader.hasNext()){
        String _name = jsonReader.nextName();
        // A null member is skipped. For example, {"voucherId":"v","campaignId":null} gives a null
        // campaignId and a null amount.
        if(jsonReader.peek() == com.google.gson.stream.JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Names must match exactly; any other spelling goes to the default branch.
        switch(_name){
          case "amount":{
            amount = this.amountAdapter.read(jsonReader);
            continue;
          }
          case "voucherId":{
            voucherId = this.voucherIdAdapter.read(jsonReader);
            continue;
          }
          case "campaignId":{
            campaignId = this.campaignIdAdapter.read(jsonReader);
            continue;
          }
          default:
          {
            // Unrecognised members are skipped whole.
            jsonReader.skipValue();
            continue;
          }
        }
      }
      jsonReader.endObject();
      // voucherId and campaignId are both Strings passed by position, so swapping them would still
      // compile but would mix up the two identifiers.
      return new AutoValue_VoucherInvoiceItem(
          amount,
          voucherId,
          campaignId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(com.google.gson.stream.JsonWriter jsonWriter, VoucherInvoiceItem object) throws java.io.IOException {
      // A null item is written as JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      VoucherInvoiceItem instance = (VoucherInvoiceItem) object;
      jsonWriter.beginObject();
      // Members are written in constructor order: amount, voucherId, campaignId.
      jsonWriter.name("amount");
      this.amountAdapter.write(jsonWriter, instance.amount());
      jsonWriter.name("voucherId");
      this.voucherIdAdapter.write(jsonWriter, instance.voucherId());
      jsonWriter.name("campaignId");
      this.campaignIdAdapter.write(jsonWriter, instance.campaignId());
      jsonWriter.endObject();
    }

  }

}
