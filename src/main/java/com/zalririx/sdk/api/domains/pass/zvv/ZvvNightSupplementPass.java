/*
 * Represents a night supplement pass as an immutable value with only the common Pass fields, laid
 * out like TariffPass but tagged ZVV_NIGHT_SUPPLEMENT. create sets the tariff, class and validity
 * window and leaves the id and check time null. ofInternal takes every field and unwraps the
 * TariffId, and accept hands the pass to the visitor's overload for this type.
 */
package com.zalririx.sdk.api.domains.pass.zvv;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.api.domains.pass.Pass;
import com.zalririx.sdk.api.domains.pass.PassType;
import com.zalririx.sdk.api.domains.pass.tariff.TariffId;
import com.zalririx.sdk.api.domains.user.ClassLevel;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
abstract public class ZvvNightSupplementPass extends Pass {

    public static ZvvNightSupplementPass create(
            final TariffId tariffId,
            final ClassLevel classLevel,
            final Instant validFrom,
            final Instant validUntil
    ) {
        // Null id and null check time are passed so that ofInternal remains the single place that
        // builds the value.
        return ofInternal(null, tariffId, classLevel,
                validFrom, validUntil, null);
    }

    public static ZvvNightSupplementPass ofInternal(
            final String passId,
            final TariffId tariffId,
            final ClassLevel classLevel,
            final Instant validFrom,
            final Instant validUntil,
            final Instant checkedAt
    ) {
        // tariffId.value() throws NullPointerException on a null tariffId; the type is always
        // ZVV_NIGHT_SUPPLEMENT.
        return new ZvvNightSupplementPassValue(passId, tariffId.value(),
                PassType.ZVV_NIGHT_SUPPLEMENT, classLevel, validFrom, validUntil, checkedAt);
    }

    @Override
    public <R> R accept(final Visitor<R> visitor) {
        return visitor.visit(this);
    }

    public static TypeAdapter<ZvvNightSupplementPass> typeAdapter(Gson gson) {
        return new $AutoValue_ZvvNightSupplementPass.GsonTypeAdapter(gson);
    }

}
