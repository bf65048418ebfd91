/*
 * Models optional extra ticket data as a closed set of variants, so a when over AdditionalInfo can
 * be exhaustive without an else branch; Empty stands for no extra data.
 */
package com.zalririx.common.domain.model

sealed class AdditionalInfo {
    data object Empty : AdditionalInfo()

    data class Sncb(
        val ticketNumber: String,
        val shortSmsCode: String,
        val longSmsCode: String,
    ) : AdditionalInfo()

    data class Nova(
        val fqCode: String?,
        val novaTicketId: String?,
    ) : AdditionalInfo()

    /**
     * Unlike Nova, fqCode here cannot be null and originalSystem is required.
     */
    data class NovaPt(
        val fqCode: String,
        val novaTicketId: String?,
        val originalSystem: String,
    ) : AdditionalInfo()

    data class StringCode(
        val shortCode: String,
    ) : AdditionalInfo()
}
