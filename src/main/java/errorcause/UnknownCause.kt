package errorcause

/**
 * The cause of a payment provider error that the provider did not name.
 */
class UnknownCause : Exception("Unknown cause")
