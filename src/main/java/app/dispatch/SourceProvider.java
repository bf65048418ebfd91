/*
 * Supplies two coroutine dispatchers. By default the first is Dispatchers.IO and the second is
 * Dispatchers.Main, both taken from SourceDefaults, and an implementer may override either getter
 * on its own.
 */
package app.dispatch;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public interface SourceProvider {

    default CoroutineDispatcher getFirstSource() { return SourceDefaults.firstSourceOf(this); }

    default CoroutineDispatcher getSecondSource() { return SourceDefaults.secondSourceOf(this); }

    /**
     * Static defaults that ignore the provider argument and return Dispatchers sources directly.
     */
    public abstract class SourceDefaults {

        public static CoroutineDispatcher firstSourceOf(SourceProvider sourceProvider) {
            return Dispatchers.getIO();
        }

        public static CoroutineDispatcher secondSourceOf(SourceProvider sourceProvider) {
            return Dispatchers.getMain();
        }
    }
}
