/*
 * Concrete provider kinds; LocationMode.toProviderType never yields GPS, only FUSED or FAKE.
 */
package com.zalririx.sdk.internal.services.position

enum class PositionProviderType {
    FUSED,
    GPS,
    FAKE,
}
