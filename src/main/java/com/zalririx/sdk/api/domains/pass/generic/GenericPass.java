/*
 * Pass variant for a tariff without a dedicated class, adding a display name and a metaId. create
 * builds a pass without an id and delegates to ofInternal. ofInternal unwraps the TariffId to its
 * string value and fixes the type to GENERIC. accept routes visitors to the GenericPass overload.
 */
package com.zalririx.sdk.api.domains.pass.generic;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.api.domains.pass.Pass;
import com.zalririx.sdk.api.domains.pass.PassType;
import com.zalririx.sdk.api.domains.pass.tariff.TariffId;
import com.zalririx.sdk.api.domains.user.ClassLevel;
import com.google.auto.value.AutoValue;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class GenericPass implements Pass {
   abstract public String displayName();

   abstract public String metaId();

   public static TypeAdapter<GenericPass> typeAdapter(Gson gson) {
      return new $AutoValue_GenericPass.GsonTypeAdapter(gson);
   }

   public static GenericPass create(
         TariffId tariffId,
         ClassLevel classLevel,
         Instant startsAt,
         Instant endsAt,
         String displayName,
         String metaId) {

      // The id and validTo0 are left null.
      return ofInternal(null, tariffId, classLevel, startsAt, endsAt, displayName, metaId, null);
   }

   public static GenericPass ofInternal(
         String id,
         TariffId tariffId,
         ClassLevel classLevel,
         Instant startsAt,
         Instant endsAt,
         String displayName,
         String metaId,
         Instant validTo0) {

      // tariffId must be non-null, because its value() is read here.
      return new GenericPassData(
            id,
            tariffId.value(),
            PassType.GENERIC,
            classLevel,
            startsAt,
            endsAt,
            validTo0,
            displayName,
            metaId);
   }

   @Override
   public <R> R accept(Visitor<R> visitor) {
      return visitor.visit(this);
   }
}
