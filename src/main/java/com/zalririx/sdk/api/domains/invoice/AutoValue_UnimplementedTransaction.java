/*
 * Holds eleven transaction properties and maps them to and from a JSON object through Gson. The
 * Java property date travels under the JSON name "transactionDate" in both read and write, while
 * every other property uses its own name. No "type" member is read or written. read skips null and
 * unknown members, leaving those properties null, and write emits all eleven names in a fixed
 * order.
 */
package com.zalririx.sdk.api.domains.invoice;

import com.zalririx.sdk.api.domains.ISO8601Date;
import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.api.domains.Money;

final class AutoValue_UnimplementedTransaction extends $AutoValue_UnimplementedTransaction {

  AutoValue_UnimplementedTransaction(
      final String id,
      final String externalId,
      final String userId,
      final String currency,
      final Money amount,
      final String community,
      final Instant createdAt,
      final Instant openedAt,
      final Instant settledAt,
      final ISO8601Date date,
      final Transaction.Status status) {
    super(id, externalId, userId, currency, amount, community, createdAt, openedAt, settledAt, date, status);
  }

  /**
   * One delegate per property, five of them for String values, each resolved once at construction.
   */
  public static final class GsonTypeAdapter extends com.google.gson.TypeAdapter<UnimplementedTransaction> {

    private final com.google.gson.TypeAdapter<String> idAdapter;
    private final com.google.gson.TypeAdapter<String> externalIdAdapter;
    private final com.google.gson.TypeAdapter<String> userIdAdapter;
    private final com.google.gson.TypeAdapter<String> currencyAdapter;
    private final com.google.gson.TypeAdapter<Money> amountAdapter;
    private final com.google.gson.TypeAdapter<String> communityAdapter;
    private final com.google.gson.TypeAdapter<Instant> createdAtAdapter;
    private final com.google.gson.TypeAdapter<Instant> openedAtAdapter;
    private final com.google.gson.TypeAdapter<Instant> settledAtAdapter;
    private final com.google.gson.TypeAdapter<ISO8601Date> dateAdapter;
    private final com.google.gson.TypeAdapter<Transaction.Status> statusAdapter;

    /**
     * getAdapter throws if Gson cannot handle Instant, ISO8601Date or Transaction.Status, so
     * construction fails before any parsing. Status is resolved like any other type, so whichever
     * adapter Gson holds for that enum decides how an unrecognised status string is treated.
     */
    public GsonTypeAdapter(com.google.gson.Gson gson) {
      this.idAdapter = gson.getAdapter(String.class);
      this.externalIdAdapter = gson.getAdapter(String.class);
      this.userIdAdapter = gson.getAdapter(String.class);
      this.currencyAdapter = gson.getAdapter(String.class);
      this.amountAdapter = gson.getAdapter(Money.class);
      this.communityAdapter = gson.getAdapter(String.class);
      this.createdAtAdapter = gson.getAdapter(Instant.class);
      this.openedAtAdapter = gson.getAdapter(Instant.class);
      this.settledAtAdapter = gson.getAdapter(Instant.class);
      this.dateAdapter = gson.getAdapter(ISO8601Date.class);
      this.statusAdapter = gson.getAdapter(Transaction.Status.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public UnimplementedTransaction read(com.google.gson.stream.JsonReader jsonReader) throws java.io.IOException {
      // A JSON null for the whole transaction returns null and consumes the token.
      if (jsonReader.peek() == com.google.gson.stream.JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String id = null;
      String externalId = null;
      String userId = null;
      String currency = null;
      Money amount = null;
      String community = null;
      Instant createdAt = null;
      Instant openedAt = null;
      Instant settledAt = null;
      ISO8601Date date = null;
      Transaction.Status status = null;
      while(jsonReader.hasNext()){
        String _name = jsonReader.nextName();
        // A null member value is skipped, so the property stays null exactly as if the member were
        // absent.
        if(jsonReader.peek() == com.google.gson.stream.JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Matching is exact and case-sensitive, and a repeated name keeps its last value.
        switch(_name){
          case "id":{
            id = this.idAdapter.read(jsonReader);
            continue;
          }
          case "externalId":{
            externalId = this.externalIdAdapter.read(jsonReader);
            continue;
          }
          case "userId":{
            userId = this.userIdAdapter.read(jsonReader);
            continue;
          }
          case "currency":{
            currency = this.currencyAdapter.read(jsonReader);
            continue;
          }
          case "amount":{
            amount = this.amountAdapter.read(jsonReader);
            continue;
          }
          case "community":{
            community = this.communityAdapter.read(jsonReader);
            continue;
          }
          case "createdAt":{
            createdAt = this.createdAtAdapter.read(jsonReader);
            continue;
          }
          case "openedAt":{
            openedAt = this.openedAtAdapter.read(jsonReader);
            continue;
          }
          case "settledAt":{
            settledAt = this.settledAtAdapter.read(jsonReader);
            continue;
          }
          // The date property is read only from "transactionDate". An input member literally named
          // "date" falls to the default branch and is discarded, leaving date null.
          case "transactionDate":{
            date = this.dateAdapter.read(jsonReader);
            continue;
          }
          case "status":{
            status = this.statusAdapter.read(jsonReader);
            continue;
          }
          default:
          {
            // Unrecognised members, including any "type" member, are skipped with their whole
            // value.
            jsonReader.skipValue();
            continue;
          }
        }
      }
      jsonReader.endObject();
      // Arguments are positional. id, externalId, userId, currency and community are all Strings,
      // so a reordering here would still compile but would put values into the wrong properties.
      return new AutoValue_UnimplementedTransaction(
          id,
          externalId,
          userId,
          currency,
          amount,
          community,
          createdAt,
          openedAt,
          settledAt,
          date,
          status);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(com.google.gson.stream.JsonWriter jsonWriter, UnimplementedTransaction object) throws java.io.IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Members are written in the same order as the constructor parameters.
      UnimplementedTransaction instance = (UnimplementedTransaction) object;
      jsonWriter.beginObject();
      jsonWriter.name("id");
      this.idAdapter.write(jsonWriter, instance.id());
      jsonWriter.name("externalId");
      this.externalIdAdapter.write(jsonWriter, instance.externalId());
      jsonWriter.name("userId");
      this.userIdAdapter.write(jsonWriter, instance.userId());
      jsonWriter.name("currency");
      this.currencyAdapter.write(jsonWriter, instance.currency());
      jsonWriter.name("amount");
      this.amountAdapter.write(jsonWriter, instance.amount());
      jsonWriter.name("community");
      this.communityAdapter.write(jsonWriter, instance.community());
      jsonWriter.name("createdAt");
      this.createdAtAdapter.write(jsonWriter, instance.createdAt());
      jsonWriter.name("openedAt");
      this.openedAtAdapter.write(jsonWriter, instance.openedAt());
      jsonWriter.name("settledAt");
      this.settledAtAdapter.write(jsonWriter, instance.settledAt());
      // Writing date under "transactionDate" keeps write symmetric with read, so the value
      // survives a round trip.
      jsonWriter.name("transactionDate");
      this.dateAdapter.write(jsonWriter, instance.date());
      jsonWriter.name("status");
      this.statusAdapter.write(jsonWriter, instance.status());
      jsonWriter.endObject();
    }

  }

}
