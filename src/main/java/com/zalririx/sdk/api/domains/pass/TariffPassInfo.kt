/*
 * Describes pass info for a tariff by adding a tariff name to PassInfo. The companion's create
 * returns a TariffPassInfoRest as the implementation.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.domains.passinfo.TariffPassInfoRest

interface TariffPassInfo : PassInfo {
    fun tariffName(): String

    companion object {
        fun create(
            tariffId: TariffId,
            tariffName: String,
            classLevel: ClassLevel
        ): TariffPassInfo {
            // The TariffId is unwrapped with value() before it is handed over. classLevel and
            // tariffName pass through unchanged.
            return TariffPassInfoRest(
                classLevel = classLevel,
                tariffId = tariffId.value(),
                tariffName = tariffName
            )
        }
    }
}
