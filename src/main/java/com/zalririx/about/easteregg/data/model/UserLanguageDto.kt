/*
 * Inline value class giving a language string its own type, usually without boxing.
 */
package com.zalririx.about.easteregg.data.model

@JvmInline
value class UserLanguageDto(val language: String)
