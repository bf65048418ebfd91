package app.api3

/**
 * Either is a pseudo disjunction of two sets A and B. Either can be either an instance of A or an instance of B.
 */
class Either<out A, out B> private constructor(val left: A?, val right: B?) {
	companion object {
		/**
		 * Stores the value on the left; right is always null.
		 */
		fun <A> left(a: A): Either<A, Nothing> = Either(a, null)

		fun <B> right(b: B): Either<Nothing, B> = Either(null, b)
	}
}
