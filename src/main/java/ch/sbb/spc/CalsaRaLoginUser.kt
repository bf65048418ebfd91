/*
 * Plain data holder for a logged-in user's name, login email, birth date, user ID and IAL, all
 * nullable and null by default.
 */
package ch.sbb.spc

import java.util.Date

data class CalsaRaLoginUser(
    val firstName: String? = null,
    val lastName: String? = null,
    val loginEmail: String? = null,
    val birthDate: Date? = null,
    val userId: String? = null,
    val ial: IAL? = null
)
