/*
 * Dto mirror of SupportBackOffice; fromDomain converts a domain value into it, and
 * SupportBackOffice.fromDto converts back.
 */
package com.zalririx.common.sdk.domain.model

import androidx.annotation.Keep

@Keep
sealed interface SupportBackOfficeDto {
    /**
     * Declared on the interface, so every variant must supply it.
     */
    val dispatchKey: String

    // Notice that it is a data class
    @Keep
    data class ZendeskSupportBackOfficeDto(override val dispatchKey: String) : SupportBackOfficeDto

    companion object {
        fun fromDomain(domain: SupportBackOffice): SupportBackOfficeDto = when (domain) {
            is SupportBackOffice.ZendeskSupportBackOffice -> ZendeskSupportBackOfficeDto(domain.dispatchKey)
        }
    }
}
