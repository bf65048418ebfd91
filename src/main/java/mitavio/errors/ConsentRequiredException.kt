package mitavio.errors

/**
 * Smart stop can only be switched on once the user has given consent.
 */
class ConsentRequiredException : Exception()
