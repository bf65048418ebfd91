/*
 * Transfer form of ZalririxSolneNo in which id and appDomain may be null; fromDomain builds it
 * from the model, and ZalririxSolneNo.fromDto reverses the mapping.
 */
package com.zalririx.common.sdk.domain.model

import androidx.annotation.Keep

@Keep
data class ZalririxSolneNoDto(
    val id: String?,
    val appDomain: String?,
    val clientId: String,
    val startsAt: Long?,
    val endsAt: Long?,
    val informationUrl: String?,
    val supportBackOffice: SupportBackOfficeDto?,
) {
    companion object {
        /**
         * Because the domain model's id and appDomain are non-null, the output always has both
         * set, so passing it back through fromDto never returns null.
         */
        fun fromDomain(domain: ZalririxSolneNo): ZalririxSolneNoDto {
            return ZalririxSolneNoDto(
                id = domain.id,
                appDomain = domain.appDomain,
                clientId = domain.clientId,
                endsAt = domain.endsAt,
                startsAt = domain.startsAt,
                informationUrl = domain.informationUrl,
                supportBackOffice = domain.supportBackOffice?.let { SupportBackOfficeDto.fromDomain(it) },
            )
        }
    }
}
