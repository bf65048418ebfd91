/*
 * Turns the leg type string into JourneyLegType and accepts only the exact strings "PT" and
 * "NonPT". Null or any other value throws JsonParseException, so a bad type aborts the parse.
 */
package com.zalririx.sdk.internal.adapters.json

import com.zalririx.sdk.api.domains.journey.v3.JourneyLegType

import com.google.gson.JsonParseException

internal object LegTypeParser : (String?) -> JourneyLegType {
  override fun invoke(legTypeStr: String?): JourneyLegType {
    return if (null == legTypeStr) {
      throw JsonParseException("Missing 'type' for JourneyLegData")
    } else {
      when (legTypeStr) {
        "PT" -> JourneyLegType.PT
        "NonPT" -> JourneyLegType.NON_PT
        else -> throw JsonParseException("Unexpected 'type' for JourneyLegData")
      }
    }
  }
}
