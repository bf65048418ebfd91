/*
 * Represents a zone-limited pass as an immutable value that adds a list of zone id strings to the
 * common Pass fields. create leaves the id and check time null and defers to ofInternal, which
 * unwraps the TariffId and fixes the type to ZONES. accept dispatches to the visitor's ZonePass
 * overload.
 */
package com.zalririx.sdk.api.domains.pass.zone;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.api.domains.pass.Pass;
import com.zalririx.sdk.api.domains.pass.PassType;
import com.zalririx.sdk.api.domains.pass.tariff.TariffId;
import com.zalririx.sdk.api.domains.user.ClassLevel;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class ZonePass implements Pass {

    /**
     * Zone ids as plain strings, not Zone objects; ZonePassInfo keeps both forms.
     */
    public abstract List<String> zoneIds();

    public static ZonePass create(
            TariffId tariffId,
            ClassLevel classLevel,
            Instant validFrom,
            Instant vValidUntil,
            List<String> zoneIds
    ) {
        // vValidUntil is the end of validity, forwarded in the same position that validUntil takes
        // in the other pass types.
        return ofInternal(null, tariffId, classLevel, validFrom, vValidUntil, zoneIds, null);
    }

    public static ZonePass ofInternal(
            String passId,
            TariffId tariffId,
            ClassLevel classLevel,
            Instant validFrom,
            Instant vValidUntil,
            List<String> zoneIds,
            Instant checkedAt
    ) {
        // checkedAt comes before zoneIds in this call although ofInternal takes zoneIds first; a
        // null tariffId throws NullPointerException.
        return new ZonePassValue(passId, tariffId.value(), PassType.ZONES, classLevel, validFrom, vValidUntil, checkedAt, zoneIds);
    }

    @Override
    public <R> R accept(final Visitor<R> visitor) {
        return visitor.visit(this);
    }

    public static TypeAdapter<ZonePass> typeAdapter(Gson gson) {
        return new $AutoValue_ZonePass.GsonTypeAdapter(gson);
    }
}
