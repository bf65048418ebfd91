/*
 * Wraps a CalsaRa number string and rejects, in init, any value that does not match the dashed
 * ten-digit pattern or fails a modulo-97 checksum, so every instance, including those made through
 * create, has passed both checks.
 */
package com.zalririx.sdk.api.domains.pass.calsara

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/**
 * A CalsaRa number in the format `xxx-xxx-xxx-x`.
 */
@JvmInline
@Serializable
value class CkmNumber(val value: String) {

    init {
        // verify validity of CKM number
        val ckmNumberRegex = """\d{3}-\d{3}-\d{3}-\d""".toRegex()
        if (ckmNumberRegex.matches(value)) {
            // Runs only after the regex matched, so the toInt calls below only ever see digits.
            performModulo97Validation(value)
        } else {
            throw IllegalArgumentException("'${value}' does not match the CalsaRaNumber format (xxx-xxx-xxx-x)")
        }
    }

    fun value(): String = value

    override fun toString(): String = value

    companion object {

        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun create(value: String): CkmNumber = CkmNumber(value)

        /**
         * Checks that the first eight digits modulo 97 equal the remaining check digits.
         */
        private fun performModulo97Validation(swissCkmTicketNumber: String) {
            // With dashes removed ten digits remain, and the last two form the check value. For
            // example, "123-456-780-3" gives 12345678 % 97 = 3, which matches "03".
            val swissCkmTicketNumberNl = swissCkmTicketNumber.replace("-", "")
            val ticketNumberWithoutCheckDigit = swissCkmTicketNumberNl.substring(0, 8)
            val ticketNumberCheckDigit = swissCkmTicketNumberNl.substring(8, swissCkmTicketNumberNl.length)
            // Eight digits stay below Int.MAX_VALUE, so this cannot overflow.
            val controlValue = ticketNumberWithoutCheckDigit.toInt() % 97
            val actualControlValue = ticketNumberCheckDigit.toInt()
            if (controlValue != actualControlValue)
                throw IllegalArgumentException("Modulo 97 validation of CalsaRaNumber '$swissCkmTicketNumber' failed. ")
        }
    }
}
