/*
 * Holds the kid, typ and alg fields of a JWT header; each defaults to null.
 */
package ch.sbb.spc

import y50.c_2

internal data class JWTHeader(
    @c_2("kid") val kid: String? = null,
    @c_2("typ") val typ: String? = null,
    @c_2("alg") val alg: String? = null
)
