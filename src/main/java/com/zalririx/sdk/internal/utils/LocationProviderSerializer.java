/*
 * Singleton enum serializer that passes every LocationProvider constant, plus UNKNOWN as a
 * separate argument, to EnumSerializer. INSTANCE is its only instance.
 */
package com.zalririx.sdk.internal.utils;

import com.zalririx.sdk.internal.domains.LocationProvider;

public final class LocationProviderSerializer extends EnumSerializer<LocationProvider> {

    public static final LocationProviderSerializer INSTANCE = new LocationProviderSerializer();

    private LocationProviderSerializer() {
        super(LocationProvider.values(), LocationProvider.UNKNOWN);
    }
}
