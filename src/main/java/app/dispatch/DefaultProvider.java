package app.dispatch;

import Oj.I_2;

/**
 * Both getters hand off to SourceDefaults, which return b0_2 sources.
 */
public final class DefaultProvider implements SourceProvider {

    @Override
    public I_2 getFirstSource() {
        return SourceProvider.SourceDefaults.secondSourceOf(this);
    }

    @Override
    public I_2 getSecondSource() {
        return SourceProvider.SourceDefaults.firstSourceOf(this);
    }
}
