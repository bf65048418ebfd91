/*
 * Domain model of the support back office, with one Zendesk variant keyed by a dispatch key;
 * companion factories map the REST form and the Dto form onto it.
 */
package com.zalririx.common.sdk.domain.model

sealed interface SupportBackOffice {
    // Notice that it is a data class
    data class ZendeskSupportBackOffice(val dispatchKey: String) : SupportBackOffice

    companion object {
        /**
         * The when must cover every subtype of the sealed REST type, and each branch must yield a
         * ZendeskSupportBackOffice; the dispatchKey is copied unchanged.
         */
        fun fromRest(rest: ZalririxSolneNoRest.SupportBackOfficeRest): ZendeskSupportBackOffice {
            return when (rest) {
                is ZalririxSolneNoRest.SupportBackOfficeRest.ZendeskSupportBackOfficeRest -> ZendeskSupportBackOffice(
                        rest.dispatchKey
                )
            }
        }

        /**
         * Same mapping for the Dto form, the inverse of SupportBackOfficeDto.fromDomain.
         */
        fun fromDto(rest: SupportBackOfficeDto): ZendeskSupportBackOffice {
            return when (rest) {
                is SupportBackOfficeDto.ZendeskSupportBackOfficeDto -> ZendeskSupportBackOffice(
                        rest.dispatchKey
                )
            }
        }
    }
}
