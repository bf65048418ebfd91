/*
 * Half-fare pass variant with no properties beyond those of Pass. create makes a pass without an
 * id and defers to ofInternal. ofInternal unwraps the TariffId, fixes the type to HALF_FARE and
 * builds HalfFarePassData. accept routes visitors to the HalfFarePass overload.
 */
package com.zalririx.sdk.api.domains.pass.halffare;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.api.domains.pass.Pass;
import com.zalririx.sdk.api.domains.pass.PassType;
import com.zalririx.sdk.api.domains.pass.tariff.TariffId;
import com.zalririx.sdk.api.domains.user.ClassLevel;
import com.google.auto.value.AutoValue;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class HalfFarePass implements Pass {
   public static TypeAdapter<HalfFarePass> typeAdapter(Gson gson) {
      return new $AutoValue_HalfFarePass.GsonTypeAdapter(gson);
   }

   public static HalfFarePass create(
         TariffId tariffId,
         Instant startsAt,
         Instant endsAt) {

      // Defaults are a null id and validTo0 plus ClassLevel.FIRST, whereas CalsaRa.create defaults
      // to SECOND.
      return ofInternal(null, tariffId, startsAt, endsAt, null, ClassLevel.FIRST);
   }

   public static HalfFarePass ofInternal(
         String id,
         TariffId tariffId,
         Instant startsAt,
         Instant endsAt,
         Instant validTo0,
         ClassLevel classLevel) {

      // tariffId must be non-null, because value() is read. classLevel is last in ofInternal's
      // parameters but fourth here.
      return new HalfFarePassData(
            id,
            tariffId.value(),
            PassType.HALF_FARE,
            classLevel,
            startsAt,
            endsAt,
            validTo0);
   }

   @Override
   public <R> R accept(Visitor<R> visitor) {
      return visitor.visit(this);
   }
}
