/*
 * Models a tariff pass as an immutable value. create builds one from a tariff, a class level and a
 * validity window, and hands off to ofInternal, which also takes the id and check time. ofInternal
 * fixes the type to TARIFF, accept dispatches to the visitor's TariffPass overload, and
 * typeAdapter gives Gson its reader and writer.
 */
package com.zalririx.sdk.api.domains.pass.tariff;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.api.domains.pass.Pass;
import com.zalririx.sdk.api.domains.pass.PassType;
import com.zalririx.sdk.api.domains.user.ClassLevel;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class TariffPass implements Pass {

    public static TariffPass create(
            TariffId tariffId,
            ClassLevel classLevel,
            Instant validFrom,
            Instant validUntil
    ) {
        // Delegates with null for the pass id and the check time, so only the tariff, class and
        // validity window are set.
        return ofInternal(null, tariffId, classLevel, validFrom, validUntil, null);
    }

    public static TariffPass ofInternal(
            final String passId,
            final TariffId tariffId,
            final ClassLevel classLevel,
            final Instant validFrom,
            final Instant validUntil,
            final Instant checkedAt
    ) {
        // The TariffId is unwrapped with value() before storing, so a null tariffId throws
        // NullPointerException here; the type is always TARIFF whatever the caller passes.
        return new TariffPassValue(passId, tariffId.value(), PassType.TARIFF, classLevel, validFrom, validUntil, checkedAt);
    }

    @Override
    public <R> R accept(final Visitor<R> visitor) {
        return visitor.visit(this);
    }

    public static TypeAdapter<TariffPass> typeAdapter(Gson gson) {
        return new $AutoValue_TariffPass.GsonTypeAdapter(gson);
    }
}
