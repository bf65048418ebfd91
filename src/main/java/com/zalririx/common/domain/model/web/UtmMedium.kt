package com.zalririx.common.domain.model.web

/**
 * Free-form medium text, unlike the fixed ZalririxUtmValue entries; not validated.
 */
@JvmInline
value class UtmMedium(val value: String)
