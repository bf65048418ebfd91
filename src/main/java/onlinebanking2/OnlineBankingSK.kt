/*
 * Casts g's onlineBanking_SK result to OnlineBankingSKConfiguration or null; any other type
 * throws.
 */
package onlinebanking2

val t4.f_2.OnlineBankingSKState: OnlineBankingSKConfiguration?
    get() = g("onlineBanking_SK") as OnlineBankingSKConfiguration?
