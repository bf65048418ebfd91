/*
 * Holds a single eagerly created instance with no state or behaviour.
 */
package app.api;

public final class PlaceholderHolder {
    public static final PlaceholderHolder instance = new PlaceholderHolder();

    private PlaceholderHolder() {
    }
}
