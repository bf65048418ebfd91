/*
 * Single-argument function whose apply may throw IOException.
 */
package app.retry;

import java.io.IOException;

public interface ThrowingFunction<T, R> {
    R apply(T t) throws IOException;
}
