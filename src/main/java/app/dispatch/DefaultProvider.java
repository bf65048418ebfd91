package app.dispatch;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Both getters hand off to SourceDefaults, which return Dispatchers sources.
 */
public final class DefaultProvider implements SourceProvider {

    @Override
    public CoroutineDispatcher getFirstSource() {
        return SourceProvider.SourceDefaults.secondSourceOf(this);
    }

    @Override
    public CoroutineDispatcher getSecondSource() {
        return SourceProvider.SourceDefaults.firstSourceOf(this);
    }
}
