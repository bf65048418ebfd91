/*
 * Wraps a dashed ten-digit number that is checked when it is constructed; any invalid input throws
 * IllegalArgumentException.
 */
package com.zalririx.common.domain.model

@JvmInline
value class CkmNumber(
    /**
     * The string value of the number.
     */
    val value: String
) {

    init {
        "\\d{3}-\\d{3}-\\d{3}-\\d".toRegex().also {
            require(it.matches(value)) {
                "'$value' does not match the CalsaRaNumber format (xxx-xxx-xxx-x)"
            }
        }
        // Runs after the format check, so the substring and toInt calls below always see ten
        // digits.
        checkModulo97(value)
    }

    private fun checkModulo97(value: String) {
        val cleanCkm = value.replace("-", "")

        val clientNumber = cleanCkm
            .substring(0, CLIENT_NUMBER_RANGE)
            .toInt()

        // These are the last two digits. For example, 123-456-780-3 gives client 12345678, whose
        // remainder mod 97 is 3, and modulo "03" is 3, so it passes.
        val modulo = cleanCkm
            .substring(CLIENT_NUMBER_RANGE, cleanCkm.length)
            .toInt()

        require(clientNumber.rem(CKM_MODULO_CHECK_NUMBER) == modulo) {
            "Modulo $CKM_MODULO_CHECK_NUMBER validation of CalsaRaNumber '$value' failed. "
        }
    }

    companion object {
        private const val CKM_MODULO_CHECK_NUMBER = 97
        private const val CLIENT_NUMBER_RANGE = 8
    }
}
