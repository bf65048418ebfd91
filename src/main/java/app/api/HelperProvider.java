package app.api;

import support.Helper;

/**
 * Singleton; every caller shares the one Helper created at class load.
 */
public final class HelperProvider {
    public static final HelperProvider instance = new HelperProvider();

    private static final Helper helper = new Helper();

    private HelperProvider() {
    }

    public final Helper getHelper() {
        return helper;
    }
}
