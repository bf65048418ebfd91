/*
 * Wraps an image identifier string with no checks at construction.
 */
package com.zalririx.common.domain.model

@JvmInline
value class ImageId(val value: String)
