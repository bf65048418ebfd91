package com.zalririx.sdk.internal.services.position

/**
 * How positions are obtained. MIXED starts on the fused provider; its strategy switches to GPS
 * and back.
 */
enum class LocationMode {
    FUSED,
    MIXED,
    FAKE;

    fun toProviderType(): PositionProviderType = when (this) {
        FUSED, MIXED -> PositionProviderType.FUSED
        FAKE -> PositionProviderType.FAKE
    }
}
