/*
 * Unchecked exception that carries both a message and a cause.
 */
package app.resources;

public final class ResourceException extends RuntimeException {
    public ResourceException(String message, Throwable cause) {
        super(message, cause);
    }
}
