/*
 * AutoValue value class for a ZVV night supplement pass in its PassRest form. The create factory
 * covers the case without id and lastUsed, and the of factory takes the full set, with both ending
 * in the same constructor call.
 */
package com.zalririx.sdk.internal.adapters.json.pass;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.api.domains.pass.PassType;
import com.zalririx.sdk.api.domains.pass.tariff.TariffId;
import com.zalririx.sdk.api.domains.user.ClassLevel;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class ZvvNightSupplementPassRest extends PassRest {

    /**
     * Passes null for id and lastUsed, which the constructor call in of marks as optional.
     */
    public static ZvvNightSupplementPassRest create(TariffId tariffId, ClassLevel classLevel, Instant validAfter, Instant validBefore) {
        return of(null, tariffId, classLevel, validAfter, validBefore, null);
    }

    public static ZvvNightSupplementPassRest of(final String id,
                                                final TariffId tariffId,
                                                final ClassLevel classLevel,
                                                final Instant validAfter,
                                                final Instant validBefore,
                                                final Instant lastUsed
    ) {
        // The pass type is fixed here, so an instance always reports ZVV_NIGHT_SUPPLEMENT.
        return new AutoValue_ZvvNightSupplementPassRest(/*optional*/ id, tariffId, PassType.ZVV_NIGHT_SUPPLEMENT, classLevel, validAfter, validBefore, /*optional*/ lastUsed);
    }

    public static TypeAdapter<ZvvNightSupplementPassRest> typeAdapter(Gson gson) {
        return new $AutoValue_ZvvNightSupplementPassRest.GsonTypeAdapter(gson);
    }

    @Override
    public <R> R accept(final Visitor<R> visitor) {
        // Calls the Visitor overload for this class, so visitors receive the concrete type without
        // casting.
        return visitor.visit(this);
    }
}
