package app.api;

import okhttp3.Dispatcher;

/**
 * Singleton; every caller shares the one Dispatcher created at class load.
 */
public final class HelperProvider {
    public static final HelperProvider instance = new HelperProvider();

    private static final Dispatcher helper = new Dispatcher();

    private HelperProvider() {
    }

    public final Dispatcher getHelper() {
        return helper;
    }
}
