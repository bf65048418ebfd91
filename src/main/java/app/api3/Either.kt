package app.api3

/**
 * Either is a pseudo disjunction of two sets A and B. Either can be either an instance of A or an instance of B.
 */
class Either private constructor(val left: Any?, val right: Any?) {
	companion object {
		/**
		 * Stores the value on the left; right is always null.
		 */
		fun <F> ofLeft(a: Any?): Either = Either(a, null)

		fun <S> ofRight(b: Any?): Either = Either(null, b)
	}
}
