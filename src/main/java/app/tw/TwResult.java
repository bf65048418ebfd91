/*
 * Enumerates three results: success, error and app not installed.
 */
package app.tw;

public enum TwResult {
    TW_B_SUCCESS, TW_B_ERROR, TW_B_APP_NOT_INSTALLED
}
