/*
 * An Executor that can also report whether it is currently busy.
 */
package app.dispatch3;

import java.util.concurrent.Executor;

public interface BusyAwareExecutor extends Executor {
    boolean isBusy();
}
