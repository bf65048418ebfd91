/*
 * Gives a URL string its own type, distinct from plain strings.
 */
package com.zalririx.common.domain.model.web

@JvmInline
value class ExternalUrl(val value: String)
