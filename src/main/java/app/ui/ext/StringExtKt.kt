package app.ui.ext

import android.util.Patterns

private const val SEPARATOR_SYMBOL = "•"
private const val SEPARATOR_PADDING = " "

/** The symbol set between parts of a one-line summary. */
val String.Companion.separatorSymbol: String
    get() = SEPARATOR_SYMBOL

/** The space on each side of the separator symbol. */
val String.Companion.separatorPadding: String
    get() = SEPARATOR_PADDING

fun String.Companion.separator(): String = SEPARATOR_SYMBOL

fun String.Companion.separatorPadding(): String = SEPARATOR_PADDING

fun String.Companion.spacer(): String = SEPARATOR_PADDING

/** The digits of this text, in order, without any other character. */
fun String.digitsOnly(): String = filter { it.isDigit() }

fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()
