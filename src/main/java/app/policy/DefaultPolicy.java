/*
 * Singleton PolicyContract with no instance fields. The view factory and retry limit are static
 * values fixed at class load, taken from DefaultViewFactory.instance and RetryLimit.DEFAULT.
 * defaults() calls Defaults.of with this singleton on every call.
 */
package app.policy;

import components.PolicyContract;
import components.PolicyDefaults;
import components.RetryLimit;
import components.ViewFactory;

public final class DefaultPolicy implements PolicyContract {
    public static final DefaultPolicy instance = new DefaultPolicy();

    private static final ViewFactory defaults = DefaultViewFactory.instance;
    private static final int retryLimit = RetryLimit.DEFAULT.value();

    @Override
    public int retryLimit() {
        return retryLimit;
    }

    @Override
    public ViewFactory viewFactory() {
        return defaults;
    }

    @Override
    public PolicyDefaults defaults() {
        return Defaults.of(this);
    }

    private DefaultPolicy() {
    }
}
