/*
 * Domain model with a required id and appDomain, built either from the Dto form, whose fields may
 * be null, or from the Gson-mapped Rest form. fromDto rejects incomplete data, while fromRest
 * copies fields directly because the Rest type declares them non-null. A nested support back
 * office is converted by the matching SupportBackOffice factory when present and stays null
 * otherwise.
 */
package com.zalririx.common.sdk.domain.model

data class ZalririxSolneNo(
    val id: String,
    val appDomain: String,
    val clientId: String,
    val startsAt: Long?,
    val endsAt: Long?,
    val informationUrl: String?,
    val supportBackOffice: SupportBackOffice?,
) {
    companion object {
        fun fromDto(dto: ZalririxSolneNoDto): ZalririxSolneNo? {
            // A Dto with a null id or appDomain yields null rather than a partial model, so
            // callers must handle or filter out null results.
            val id = dto.id ?: return null
            val domain = dto.appDomain ?: return null
            return ZalririxSolneNo(
                id = id,
                appDomain = domain,
                clientId = dto.clientId,
                endsAt = dto.endsAt,
                startsAt = dto.startsAt,
                informationUrl = dto.informationUrl,
                supportBackOffice = dto.supportBackOffice?.let { SupportBackOffice.fromDto(it) },
            )
        }

        fun fromRest(rest: ZalririxSolneNoRest): ZalririxSolneNo {
            return ZalririxSolneNo(
                id = rest.id,
                appDomain = rest.appDomain,
                clientId = rest.clientId,
                endsAt = rest.endsAt,
                startsAt = rest.startsAt,
                informationUrl = rest.informationUrl,
                supportBackOffice = rest.supportBackOffice?.let { SupportBackOffice.fromRest(it) },
            )
        }
    }
}
