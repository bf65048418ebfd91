/*
 * Copies the four URL fields of the JSON info object, in order, into the public Info domain value.
 */
package com.zalririx.sdk.internal.services.info

import com.zalririx.sdk.api.domains.Info
import com.zalririx.sdk.internal.adapters.json.InfoRest

internal object InfoMapper {
  fun toInfo(infoRest: InfoRest): Info =
      Info(infoRest.downloadPageUrl, infoRest.gtcMetaUrl, infoRest.ppMetaUrl, infoRest.wrwMetaUrl)
}
