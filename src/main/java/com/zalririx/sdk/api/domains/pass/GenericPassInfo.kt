/*
 * Pass-info contract for a generic tariff. create returns the internal GenericPassInfoRest,
 * unwraps the TariffId through value() and passes classLevel first.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.domains.passinfo.GenericPassInfoRest

interface GenericPassInfo : PassInfo {
  fun displayName(): String
  fun metaId(): String

  companion object {
    fun create(tariffId: TariffId, classLevel: ClassLevel, metaId: String, displayName: String): GenericPassInfo {
      return GenericPassInfoRest(classLevel, tariffId.value(), metaId, displayName)
    }
  }
}
