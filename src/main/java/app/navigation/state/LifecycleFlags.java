/*
 * Holds two independent boolean flags, started and resumed, both false at construction; each
 * setter writes only its own flag, with no synchronization or ordering between them.
 */
package app.navigation.state;

public final class LifecycleFlags {
    private boolean started;
    private boolean resumed;

    public final boolean isStarted() {
        return this.started;
    }

    public final boolean isResumed() {
        return this.resumed;
    }

    public final void setStarted(boolean started) {
        this.started = started;
    }

    public final void setResumed(boolean resumed) {
        this.resumed = resumed;
    }
}
