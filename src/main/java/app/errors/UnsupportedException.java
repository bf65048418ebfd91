/*
 * Concrete checked AppException with no message, cause or extra state.
 */
package app.errors;

public final class UnsupportedException extends AppException {
}
