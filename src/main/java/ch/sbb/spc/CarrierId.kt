/*
 * Holds an optional carrier id that defaults to null and is annotated with the key "carrierId".
 */
package ch.sbb.spc

import y50.c_2

data class CarrierId ( @c_2 ("carrierId") val id: String? = null)
