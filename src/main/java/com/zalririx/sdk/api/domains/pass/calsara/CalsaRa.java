/*
 * Pass variant holding a CkmNumber and a list of travelcards. Both factories end in ofInternal,
 * which fills in the fixed tariff id and PassType.SWISS_PASS and builds CalsaRaData. accept hands
 * the pass to a Visitor, so callers can branch by type without casts.
 */
package com.zalririx.sdk.api.domains.pass.calsara;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.api.domains.pass.Pass;
import com.zalririx.sdk.api.domains.pass.PassType;
import com.zalririx.sdk.api.domains.user.ClassLevel;
import com.google.auto.value.AutoValue;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

@AutoValue
public abstract class CalsaRa implements Pass {
   /**
    * Every CalsaRa built by ofInternal gets this tariff id. No tariff parameter is accepted.
    */
   public static final String SWISS_PASS_TARIFF_ID = "T-CH-calsara";

   @SerializedName("ckmNumber")
   abstract public CkmNumber ckmNumber();

   /**
    * The Java name differs from the JSON key: travelcards() reads "subscriptions".
    */
   @SerializedName("subscriptions")
   abstract public List<CalsaRaTravelcard> travelcards();

   public static TypeAdapter<CalsaRa> typeAdapter(Gson gson) {
      return new $AutoValue_CalsaRa.GsonTypeAdapter(gson);
   }

   /**
    * Builds a pass that has no id yet, with no travelcards, SECOND class, and null start, end and
    * validTo0.
    */
   public static CalsaRa create(CkmNumber ckmNumber) {
      return ofInternal(null, ckmNumber, Collections.emptyList(), ClassLevel.SECOND, null, null, null);
   }

   public static CalsaRa ofInternal(
         String id,
         CkmNumber ckmNumber,
         List<CalsaRaTravelcard> travelcards,
         ClassLevel classLevel,
         Instant startsAt,
         Instant endsAt,
         Instant validTo0) {

      // Arguments are positional, so swapping the three Instants would still compile but would
      // store the wrong dates.
      return new CalsaRaData(
            id,
            SWISS_PASS_TARIFF_ID,
            PassType.SWISS_PASS,
            classLevel,
            startsAt,
            endsAt,
            validTo0,
            ckmNumber,
            travelcards);
   }

   /**
    * Dispatches to the CalsaRa overload of visit.
    */
   @Override
   public <R> R accept(Visitor<R> visitor) {
      return visitor.visit(this);
   }
}
