package com.zalririx.sdk.api.services.tracking.domain

/**
 * Extra data of a travel authorisation, by the system that issued it.
 */
sealed interface AdditionalInfo {
    data object Empty : AdditionalInfo

    data class Nova(val fqCode: String, val novaTicketId: String) : AdditionalInfo

    data class NovaPt(val fqCode: String, val novaTicketId: String, val originalSystem: String) : AdditionalInfo

    data class Sncb(val ticketNumber: String, val shortSmsCode: String, val longSmsCode: String) : AdditionalInfo

    data class StringCode(val shortCode: String) : AdditionalInfo
}
