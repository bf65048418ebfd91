/*
 * Represents an invoice item whose only property is amount, with an adapter that reads and writes
 * just that member. Every other member is skipped on read, so an item of any shape parses into
 * this class with only its amount kept. write emits only "amount" and never a "type" member.
 */
package com.zalririx.sdk.api.domains.invoice;

import com.zalririx.sdk.api.domains.Money;

final class AutoValue_UnimplementedInvoiceItem extends $AutoValue_UnimplementedInvoiceItem {

  AutoValue_UnimplementedInvoiceItem(
      final Money amount) {
    super(amount);
  }

  public static final class GsonTypeAdapter extends com.google.gson.TypeAdapter<UnimplementedInvoiceItem> {

    private final com.google.gson.TypeAdapter<Money> amountAdapter;

    /**
     * The single delegate is fetched once; getAdapter throws if Gson has no way to handle Money.
     */
    public GsonTypeAdapter(com.google.gson.Gson gson) {
      this.amountAdapter = gson.getAdapter(Money.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public UnimplementedInvoiceItem read(com.google.gson.stream.JsonReader jsonReader) throws java.io.IOException {
      // A JSON null for the whole item returns null.
      if (jsonReader.peek() == com.google.gson.stream.JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Money amount = null;
      while(jsonReader.hasNext()){
        String _name = jsonReader.nextName();
        // A null amount member is skipped, leaving amount null.
        if(jsonReader.peek() == com.google.gson.stream.JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch(_name){
          case "amount":{
            amount = this.amountAdapter.read(jsonReader);
            continue;
          }
          default:
          {
            // Every member except "amount" lands here. For example,
            // {"amount":{...},"voucherId":"v1"} keeps the amount and drops voucherId.
            jsonReader.skipValue();
            continue;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_UnimplementedInvoiceItem(
          amount);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(com.google.gson.stream.JsonWriter jsonWriter, UnimplementedInvoiceItem object) throws java.io.IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      UnimplementedInvoiceItem instance = (UnimplementedInvoiceItem) object;
      // The object written holds one member, so type information present in the input is lost on a
      // read-then-write round trip.
      jsonWriter.beginObject();
      jsonWriter.name("amount");
      this.amountAdapter.write(jsonWriter, instance.amount());
      jsonWriter.endObject();
    }

  }

}
