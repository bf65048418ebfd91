/*
 * Checks CkmNumber.create, which takes only the dashed digit form shown and a check part equal to
 * the first eight digits modulo 97, throwing IllegalArgumentException otherwise.
 */
package com.zalririx.sdk.api.domains.pass.calsara

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class CkmNumberTest {
    @Test
    fun checkDigitsAreTheFirstEightDigitsModulo97() {
        // 12345678 % 97 = 3, so the check digits "03" pass and "04" fail.
        assertEquals("123-456-780-3", CkmNumber.create("123-456-780-3").value())
        assertThrows(IllegalArgumentException::class.java) { CkmNumber.create("123-456-780-4") }
    }

    @Test
    fun anotherFormatIsRefusedBeforeTheModuloCheck() {
        // No dashes, or a letter among the digits, fails on the format alone, before any modulo
        // check.
        assertThrows(IllegalArgumentException::class.java) { CkmNumber.create("1234567803") }
        assertThrows(IllegalArgumentException::class.java) { CkmNumber.create("123-456-78a-3") }
    }
}
