/*
 * Holds the values of a journey invoice item and converts them to and from a JSON object through
 * Gson. The constructor hands all six values to the superclass. The nested adapter resolves one
 * delegate adapter per property from the supplied Gson when it is built. read then fills locals by
 * member name and builds the item, and write emits the same six member names in a fixed order.
 * Because both directions use identical names, the output of write parses back through read into
 * an equal set of values.
 */
package com.zalririx.sdk.api.domains.invoice;

import com.zalririx.sdk.api.domains.Money;
import com.zalririx.sdk.api.domains.user.SelvaFen;

final class AutoValue_JourneyInvoiceItem extends $AutoValue_JourneyInvoiceItem {

  AutoValue_JourneyInvoiceItem(
      final Money amount,
      final String journeyId,
      final Money journeyPrice,
      final TemporalStation start,
      final TemporalStation end,
      final SelvaFen ticketOptions) {
    super(amount, journeyId, journeyPrice, start, end, ticketOptions);
  }

  /**
   * Delegate adapters are fetched once here and reused for every read and write call.
   * gson.getAdapter throws if Gson cannot produce an adapter for Money, TemporalStation or
   * SelvaFen, so constructing this adapter fails early in that case.
   */
  public static final class GsonTypeAdapter extends com.google.gson.TypeAdapter<JourneyInvoiceItem> {

    private final com.google.gson.TypeAdapter<Money> amountAdapter;
    private final com.google.gson.TypeAdapter<String> journeyIdAdapter;
    private final com.google.gson.TypeAdapter<Money> journeyPriceAdapter;
    private final com.google.gson.TypeAdapter<TemporalStation> startAdapter;
    private final com.google.gson.TypeAdapter<TemporalStation> endAdapter;
    private final com.google.gson.TypeAdapter<SelvaFen> ticketOptionsAdapter;

    public GsonTypeAdapter(com.google.gson.Gson gson) {
      this.amountAdapter = gson.getAdapter(Money.class);
      this.journeyIdAdapter = gson.getAdapter(String.class);
      this.journeyPriceAdapter = gson.getAdapter(Money.class);
      this.startAdapter = gson.getAdapter(TemporalStation.class);
      this.endAdapter = gson.getAdapter(TemporalStation.class);
      this.ticketOptionsAdapter = gson.getAdapter(SelvaFen.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public JourneyInvoiceItem read(com.google.gson.stream.JsonReader jsonReader) throws java.io.IOException {
      // A JSON null in place of the whole object yields a null item rather than an error. The
      // token is consumed so the reader stays positioned just after it.
      if (jsonReader.peek() == com.google.gson.stream.JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Money amount = null;
      String journeyId = null;
      Money journeyPrice = null;
      TemporalStation start = null;
      TemporalStation end = null;
      SelvaFen ticketOptions = null;
      while(jsonReader.hasNext()){
        String _name = jsonReader.nextName();
        // A member whose value is null is consumed and skipped, so its local keeps the null
        // default. For example, {"journeyId":null} and an object with no journeyId at all give the
        // same result.
        if(jsonReader.peek() == com.google.gson.stream.JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Names match exactly and case-sensitively. If a name appears twice, the later value
        // overwrites the earlier one.
        switch(_name){
          case "amount":{
            amount = this.amountAdapter.read(jsonReader);
            continue;
          }
          case "journeyId":{
            journeyId = this.journeyIdAdapter.read(jsonReader);
            continue;
          }
          case "journeyPrice":{
            journeyPrice = this.journeyPriceAdapter.read(jsonReader);
            continue;
          }
          case "start":{
            start = this.startAdapter.read(jsonReader);
            continue;
          }
          case "end":{
            end = this.endAdapter.read(jsonReader);
            continue;
          }
          case "ticketOptions":{
            ticketOptions = this.ticketOptionsAdapter.read(jsonReader);
            continue;
          }
          default:
          {
            // Any member not listed above is skipped whole, nested objects and arrays included, so
            // extra members do not stop parsing.
            jsonReader.skipValue();
            continue;
          }
        }
      }
      jsonReader.endObject();
      // Members that were absent or null arrive here as null, and the arguments are passed by
      // position in the constructor's parameter order.
      return new AutoValue_JourneyInvoiceItem(
          amount,
          journeyId,
          journeyPrice,
          start,
          end,
          ticketOptions);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(com.google.gson.stream.JsonWriter jsonWriter, JourneyInvoiceItem object) throws java.io.IOException {
      // A null item is written as JSON null, mirroring how read turns JSON null into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      JourneyInvoiceItem instance = (JourneyInvoiceItem) object;
      jsonWriter.beginObject();
      // Null property values are handed to the delegate adapters as they are, with no filtering in
      // this method.
      jsonWriter.name("amount");
      this.amountAdapter.write(jsonWriter, instance.amount());
      jsonWriter.name("journeyId");
      this.journeyIdAdapter.write(jsonWriter, instance.journeyId());
      jsonWriter.name("journeyPrice");
      this.journeyPriceAdapter.write(jsonWriter, instance.journeyPrice());
      jsonWriter.name("start");
      this.startAdapter.write(jsonWriter, instance.start());
      jsonWriter.name("end");
      this.endAdapter.write(jsonWriter, instance.end());
      jsonWriter.name("ticketOptions");
      this.ticketOptionsAdapter.write(jsonWriter, instance.ticketOptions());
      jsonWriter.endObject();
    }

  }

}
