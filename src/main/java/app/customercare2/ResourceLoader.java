/*
 * Declares a single suspending-style operation that loads a resource from a URL string.
 */
package app.customercare2;

import kotlin.coroutines.Continuation;

public interface ResourceLoader {

    Object load(
            String url,
            Continuation continuation
    );
}
