/*
 * Singleton that hands ZoneRest's generated serializer to DelegatingSerializer. INSTANCE is its
 * only instance.
 */
package com.zalririx.sdk.internal.utils;

import com.zalririx.sdk.internal.domains.pass.zone.ZoneRest;

public final class ZoneSerializer extends DelegatingSerializer {

    public static final ZoneSerializer INSTANCE = new ZoneSerializer();

    private ZoneSerializer() {
        super(ZoneRest.Companion.serializer());
    }
}
