/*
 * Singleton serializer that hands TariffIdRest's generated serializer to DelegatingSerializer.
 * Only INSTANCE exists.
 */
package com.zalririx.sdk.internal.utils;

import com.zalririx.sdk.internal.domains.pass.tariff.TariffIdRest;

public final class TariffIdSerializer extends DelegatingSerializer {

    public static final TariffIdSerializer INSTANCE = new TariffIdSerializer();

    private TariffIdSerializer() {
        super(TariffIdRest.Companion.serializer());
    }
}
