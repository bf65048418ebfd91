package com.zalririx.about.easteregg.domain.model

/**
 * A value class over a String that is boxed when used as nullable, generic or an interface.
 */
@JvmInline
value class EasterEggSupportedLanguage(val shortCode: String)
