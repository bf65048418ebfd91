package app.errors2

import app.error2.ErrorMessage

/**
 * A failure already turned into the error message that the screens show.
 */
class ConversionException(val errorMessage: ErrorMessage) : Exception()
