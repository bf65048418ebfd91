package com.zalririx.common.domain.model.web

/**
 * Free-form source text, unlike the fixed ZalririxUtmValue entries; not validated.
 */
@JvmInline
value class UtmSource(val value: String)
