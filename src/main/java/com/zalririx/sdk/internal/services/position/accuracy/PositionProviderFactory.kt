/*
 * Maps a position provider type to its provider: FUSED and GPS return the same injected instances
 * on every call, while FAKE asks the fake factory for a provider each time.
 */
package com.zalririx.sdk.internal.services.position.accuracy

import com.zalririx.sdk.internal.services.position.FakePositionProviderFactory
import com.zalririx.sdk.internal.services.position.GpsLocationProvider
import com.zalririx.sdk.internal.services.position.LocationPositionProvider
import com.zalririx.sdk.internal.services.position.PositionProvider
import com.zalririx.sdk.internal.services.position.PositionProviderType

internal class PositionProviderFactory(
    private val playServicesPositionProvider: LocationPositionProvider,
    private val gpsPositionProvider: GpsLocationProvider,
    private val fakePositionProviderFactory: FakePositionProviderFactory,
) {

    fun create(providerType: PositionProviderType): PositionProvider? {
        // The when is an exhaustive expression over the enum, so a new type must be added here to
        // compile.
        return when (providerType) {
            PositionProviderType.FUSED -> playServicesPositionProvider
            PositionProviderType.GPS -> gpsPositionProvider
            PositionProviderType.FAKE -> fakePositionProviderFactory.createFakePositionProvider()
        }
    }
}
