package app.util

import java.text.Normalizer

/**
 * The text without surrounding whitespace, its characters in Unicode compatibility form (NFKC), so
 * that codes typed with full-width or composed characters compare equal.
 */
fun String.normalize(): String = Normalizer.normalize(trim(), Normalizer.Form.NFKC)
