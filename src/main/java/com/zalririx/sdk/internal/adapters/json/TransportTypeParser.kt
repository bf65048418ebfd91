/*
 * Maps non-PT transport mode strings to NonPTTransportType by case-sensitive match, and null or
 * any unknown mode becomes UNKNOWN instead of failing.
 */
package com.zalririx.sdk.internal.adapters.json

import com.zalririx.sdk.api.domains.journey.v3.NonPTTransportType

internal object TransportTypeParser : (String?) -> NonPTTransportType {
  override fun invoke(transportTypeStr: String?): NonPTTransportType {
    return when (transportTypeStr) {
      "pedestrian" -> NonPTTransportType.PEDESTRIAN
      "car" -> NonPTTransportType.CAR
      else -> NonPTTransportType.UNKNOWN
    }
  }
}
