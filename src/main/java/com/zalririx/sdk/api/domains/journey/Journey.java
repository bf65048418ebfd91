package com.zalririx.sdk.api.domains.journey;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.api.domains.Money;
import com.zalririx.sdk.api.domains.Station;
import com.zalririx.sdk.api.domains.pass.PassInfo;
import com.zalririx.sdk.api.domains.pass.zone.Zone;
import com.zalririx.sdk.api.domains.user.SelvaFen;
import com.zalririx.sdk.internal.domains.ClientOptions;
import com.google.auto.value.AutoValue;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Represents a journey.
 */
@AutoValue
public abstract class Journey {

  /**
   * Returns a new adapter bound to the given Gson, whose adapters are used for every nested
   * property type.
   */
  public static TypeAdapter<Journey> typeAdapter(Gson gson) {
    return new AutoValue_Journey.GsonTypeAdapter(gson);
  }

  /**
   * Collects the sold tickets of all {@link #priceInfos()}.
   *
   * @return a list of sold tickets
   * @deprecated
   */
  @Deprecated
  public List<SoldTicket> soldTickets() {
    // Always returns a new mutable list. It is empty when priceInfos is null or holds no tickets,
    // and changing it does not affect the journey.
    ArrayList<SoldTicket> soldTickets = new ArrayList<>();
    if (priceInfos() != null) {
      // Tickets keep the order of priceInfos, and within each entry the order that getSoldTickets
      // returns.
      for (PriceInfo priceInfo : priceInfos()) {
        soldTickets.addAll(priceInfo.getSoldTickets());
      }
    }
    return soldTickets;
  }

  /**
   * The identifier of the journey.
   *
   * @return the journey id
   */
  @SerializedName("id")
  public abstract String id();

  /**
   * The passed zones.
   *
   * @return a list of {@link com.zalririx.sdk.api.domains.pass.zone.Zone}
   */
  @SerializedName("zones")
  public abstract List<Zone> zones();

  /**
   * The community of the journey.
   *
   * @return the community to which this journey belongs.
   */
  @SerializedName("community")
  public abstract JourneyCommunity community();

  /**
   * The total price of the journey.
   *
   * @return the journey price
   */
  @SerializedName("price")
  public abstract Money price();

  /**
   * The raw price of the journey.
   *
   * @return raw price of the journey
   */
  @SerializedName("rawPrice")
  public abstract Money rawPrice();

  /**
   * The price currency of the journey.
   *
   * @return the currency
   */
  @SerializedName("currency")
  public abstract String currency();

  /**
   * The moment when the journey started.
   *
   * @return the start time
   */
  @SerializedName("startedAt")
  public abstract Instant startedAt();

  /**
   * The moment when the journey ended.
   *
   * @return the end time
   */
  @SerializedName("endedAt")
  public abstract Instant endedAt();

  /**
   * The station where the journey started.
   *
   * @return the station
   */
  @SerializedName("startStation")
  public abstract Station startStation();

  /**
   * The station where the journey ended.
   *
   * @return the station
   */
  @SerializedName("endStation")
  public abstract Station endStation();

  /**
   * The ticket settings chosen for this journey.
   *
   * @return the ticket options
   */
  @SerializedName("ticketOptions")
  public abstract SelvaFen selvaFen();

  /**
   * The list of passes of the journey.
   *
   * @return the passes
   */
  @SerializedName("passes")
  public abstract List<PassInfo> passes();

  /**
   * The journey user feedback.
   *
   * @return whether the journey was flagged as correct plus the user comment if given
   */
  @SerializedName("userFeedback")
  public abstract UserFeedback userFeedback();

  /**
   * The route segments of the journey.
   *
   * @return the journey segments
   */
  @SerializedName("segments")
  public abstract List<RouteSegment> segments();

  /**
   * The client options.
   *
   * @return the used client options
   */
  @SerializedName("clientOptions")
  public abstract Set<ClientOptions> clientOptions();

  /**
   * The support partner id.
   *
   * @return the support partner id
   */
  @SerializedName("supportPartnerId")
  public abstract String supportPartnerId();

  /**
   * a list of subJourney prices, it includes the sold tickets information
   *
   * @return a list with the price and tickets information for each subjourney
   */
  @SerializedName("priceInfos")
  abstract List<PriceInfo> priceInfos();
}
