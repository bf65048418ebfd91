/*
 * Converts Journey values to and from JSON objects with Gson, one property per key.
 * GsonTypeAdapter looks up a child adapter for each of the seventeen properties once, in its
 * constructor, from the Gson instance passed in. read() and write() then hand each value to the
 * matching child adapter. read() collects values into locals in whatever key order the JSON uses
 * and builds an AutoValue_Journey at the end, while write() always emits the keys in one fixed
 * order.
 */
package com.zalririx.sdk.api.domains.journey;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.api.domains.Money;
import com.zalririx.sdk.api.domains.Station;
import com.zalririx.sdk.api.domains.pass.PassInfo;
import com.zalririx.sdk.api.domains.pass.zone.Zone;
import com.zalririx.sdk.api.domains.user.SelvaFen;
import com.zalririx.sdk.internal.domains.ClientOptions;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;
import java.util.Set;

/**
 * Concrete Journey type that read() instantiates; the code here adds no fields and only forwards
 * its constructor arguments.
 */
final class AutoValue_Journey extends $AutoValue_Journey {

  /**
   * Arguments go to the superclass constructor unchanged and in the same order, so this parameter
   * order must match both the call at the end of read() and the superclass signature.
   */
  AutoValue_Journey(String id, List<Zone> zones, JourneyCommunity community, Money price, Money rawPrice, String currency, Instant startedAt, Instant endedAt, Station startStation, Station endStation, SelvaFen selvaFen, List<PassInfo> passes, UserFeedback userFeedback, List<RouteSegment> segments, Set<ClientOptions> clientOptions, String supportPartnerId, List<PriceInfo> priceInfos) {
    super(id, zones, community, price, rawPrice, currency, startedAt, endedAt, startStation, endStation, selvaFen, passes, userFeedback, segments, clientOptions, supportPartnerId, priceInfos);
  }

  /**
   * JSON keys match the property names, except selvaFen, which is stored under
   * "ticketOptions". This adapter is what Journey.typeAdapter returns.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<Journey> {

    /**
     * Final and set only in the constructor, so one GsonTypeAdapter can serve many reads and
     * writes without resolving adapters again; properties sharing a type (price and rawPrice, or
     * the String ones) still get one field each.
     */
    private final TypeAdapter<String> idAdapter;
    private final TypeAdapter<List<Zone>> zonesAdapter;
    private final TypeAdapter<JourneyCommunity> communityAdapter;
    private final TypeAdapter<Money> priceAdapter;
    private final TypeAdapter<Money> rawPriceAdapter;
    private final TypeAdapter<String> currencyAdapter;
    private final TypeAdapter<Instant> startedAtAdapter;
    private final TypeAdapter<Instant> endedAtAdapter;
    private final TypeAdapter<Station> startStationAdapter;
    private final TypeAdapter<Station> endStationAdapter;
    private final TypeAdapter<SelvaFen> selvaFenAdapter;
    private final TypeAdapter<List<PassInfo>> passesAdapter;
    private final TypeAdapter<UserFeedback> userFeedbackAdapter;
    private final TypeAdapter<List<RouteSegment>> segmentsAdapter;
    private final TypeAdapter<Set<ClientOptions>> clientOptionsAdapter;
    private final TypeAdapter<String> supportPartnerIdAdapter;
    private final TypeAdapter<List<PriceInfo>> priceInfosAdapter;

    /**
     * Every child adapter is resolved here from gson, so adapters registered on that Gson for
     * types such as Instant or Money are the ones used. The suppression covers the casts below:
     * getParameterized returns a TypeToken<?>, so getAdapter gives back only a TypeAdapter<?> that
     * must be cast to the generic list or set type.
     */
    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      this.idAdapter = gson.getAdapter(String.class);
      // The element type is passed explicitly so each list element is decoded as a Zone; looking
      // up the raw List.class would not carry the element type.
      this.zonesAdapter = (TypeAdapter<List<Zone>>) gson.getAdapter(TypeToken.getParameterized(List.class, Zone.class));
      this.communityAdapter = gson.getAdapter(JourneyCommunity.class);
      this.priceAdapter = gson.getAdapter(Money.class);
      this.rawPriceAdapter = gson.getAdapter(Money.class);
      this.currencyAdapter = gson.getAdapter(String.class);
      this.startedAtAdapter = gson.getAdapter(Instant.class);
      this.endedAtAdapter = gson.getAdapter(Instant.class);
      this.startStationAdapter = gson.getAdapter(Station.class);
      this.endStationAdapter = gson.getAdapter(Station.class);
      this.selvaFenAdapter = gson.getAdapter(SelvaFen.class);
      this.passesAdapter = (TypeAdapter<List<PassInfo>>) gson.getAdapter(TypeToken.getParameterized(List.class, PassInfo.class));
      this.userFeedbackAdapter = gson.getAdapter(UserFeedback.class);
      this.segmentsAdapter = (TypeAdapter<List<RouteSegment>>) gson.getAdapter(TypeToken.getParameterized(List.class, RouteSegment.class));
      this.clientOptionsAdapter = (TypeAdapter<Set<ClientOptions>>) gson.getAdapter(TypeToken.getParameterized(Set.class, ClientOptions.class));
      this.supportPartnerIdAdapter = gson.getAdapter(String.class);
      this.priceInfosAdapter = (TypeAdapter<List<PriceInfo>>) gson.getAdapter(TypeToken.getParameterized(List.class, PriceInfo.class));
    }

    @Override
    public Journey read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed and yields a null Journey instead of an exception from
      // beginObject().
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // Any key absent from the object leaves its local at null, and that null is what reaches the
      // constructor.
      jsonReader.beginObject();
      String id = null;
      List<Zone> zones = null;
      JourneyCommunity community = null;
      Money price = null;
      Money rawPrice = null;
      String currency = null;
      Instant startedAt = null;
      Instant endedAt = null;
      Station startStation = null;
      Station endStation = null;
      SelvaFen selvaFen = null;
      List<PassInfo> passes = null;
      UserFeedback userFeedback = null;
      List<RouteSegment> segments = null;
      Set<ClientOptions> clientOptions = null;
      String supportPartnerId = null;
      List<PriceInfo> priceInfos = null;
      // Keys are matched by name, so their order in the JSON does not matter; if a key repeats
      // with non-null values, the later one overwrites the earlier.
      while (jsonReader.hasNext()) {
        String _jsonName = jsonReader.nextName();
        // A null value is consumed before the switch, so the property keeps what it already held
        // (null unless the same key appeared earlier with a value) and no child adapter is handed
        // a JSON null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Each case ends with continue, which moves on to the next key of the while loop rather
        // than merely leaving the switch.
        switch (_jsonName) {
          case "id": {
            id = this.idAdapter.read(jsonReader);
            continue;
          }
          case "zones": {
            zones = this.zonesAdapter.read(jsonReader);
            continue;
          }
          case "community": {
            community = this.communityAdapter.read(jsonReader);
            continue;
          }
          case "price": {
            price = this.priceAdapter.read(jsonReader);
            continue;
          }
          case "rawPrice": {
            rawPrice = this.rawPriceAdapter.read(jsonReader);
            continue;
          }
          case "currency": {
            currency = this.currencyAdapter.read(jsonReader);
            continue;
          }
          case "startedAt": {
            startedAt = this.startedAtAdapter.read(jsonReader);
            continue;
          }
          case "endedAt": {
            endedAt = this.endedAtAdapter.read(jsonReader);
            continue;
          }
          case "startStation": {
            startStation = this.startStationAdapter.read(jsonReader);
            continue;
          }
          case "endStation": {
            endStation = this.endStationAdapter.read(jsonReader);
            continue;
          }
          // The JSON key "ticketOptions" fills selvaFen. Keep it in step with the key
          // written in write().
          case "ticketOptions": {
            selvaFen = this.selvaFenAdapter.read(jsonReader);
            continue;
          }
          case "passes": {
            passes = this.passesAdapter.read(jsonReader);
            continue;
          }
          case "userFeedback": {
            userFeedback = this.userFeedbackAdapter.read(jsonReader);
            continue;
          }
          case "segments": {
            segments = this.segmentsAdapter.read(jsonReader);
            continue;
          }
          case "clientOptions": {
            clientOptions = this.clientOptionsAdapter.read(jsonReader);
            continue;
          }
          case "supportPartnerId": {
            supportPartnerId = this.supportPartnerIdAdapter.read(jsonReader);
            continue;
          }
          case "priceInfos": {
            priceInfos = this.priceInfosAdapter.read(jsonReader);
            continue;
          }
          // An unknown key has its whole value skipped, nested objects and arrays included, so
          // extra fields in the payload are ignored instead of failing the read.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace so the reader is positioned for whatever the caller reads next,
      // such as the following element when this adapter runs inside a list adapter.
      jsonReader.endObject();
      return new AutoValue_Journey(id, zones, community, price, rawPrice, currency, startedAt, endedAt, startStation, endStation, selvaFen, passes, userFeedback, segments, clientOptions, supportPartnerId, priceInfos);
    }

    /**
     * Uses the same key spellings that read() matches, including ticketOptions for selvaFen, so
     * output from write() can be parsed back by read().
     */
    @Override
    public void write(JsonWriter jsonWriter, Journey object) throws IOException {
      // A null Journey becomes a JSON null, mirroring the null case at the top of read().
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Every property is passed to its child adapter, null ones included; each name() call must
      // come directly before its value because JsonWriter pairs the pending name with the next
      // value written.
      jsonWriter.beginObject();
      jsonWriter.name("id");
      this.idAdapter.write(jsonWriter, object.id());
      jsonWriter.name("zones");
      this.zonesAdapter.write(jsonWriter, object.zones());
      jsonWriter.name("community");
      this.communityAdapter.write(jsonWriter, object.community());
      jsonWriter.name("price");
      this.priceAdapter.write(jsonWriter, object.price());
      jsonWriter.name("rawPrice");
      this.rawPriceAdapter.write(jsonWriter, object.rawPrice());
      jsonWriter.name("currency");
      this.currencyAdapter.write(jsonWriter, object.currency());
      jsonWriter.name("startedAt");
      this.startedAtAdapter.write(jsonWriter, object.startedAt());
      jsonWriter.name("endedAt");
      this.endedAtAdapter.write(jsonWriter, object.endedAt());
      jsonWriter.name("startStation");
      this.startStationAdapter.write(jsonWriter, object.startStation());
      jsonWriter.name("endStation");
      this.endStationAdapter.write(jsonWriter, object.endStation());
      jsonWriter.name("ticketOptions");
      this.selvaFenAdapter.write(jsonWriter, object.selvaFen());
      jsonWriter.name("passes");
      this.passesAdapter.write(jsonWriter, object.passes());
      jsonWriter.name("userFeedback");
      this.userFeedbackAdapter.write(jsonWriter, object.userFeedback());
      jsonWriter.name("segments");
      this.segmentsAdapter.write(jsonWriter, object.segments());
      jsonWriter.name("clientOptions");
      this.clientOptionsAdapter.write(jsonWriter, object.clientOptions());
      jsonWriter.name("supportPartnerId");
      this.supportPartnerIdAdapter.write(jsonWriter, object.supportPartnerId());
      jsonWriter.name("priceInfos");
      this.priceInfosAdapter.write(jsonWriter, object.priceInfos());
      jsonWriter.endObject();
    }
  }

}
