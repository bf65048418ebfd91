/*
 * Wraps a token string; Poko generates equals, hashCode and toString from value.
 */
package com.zalririx.common.domain.model

import dev.drewhamilton.poko.Poko

@Poko
class AuthorizationToken(
    val value: String
)
