package ch.sbb.spc

/**
 * Enumerated type for the different browser states.
 */
enum class BrowserStatus {
    /**
     * Browser is installed and enabled, and the version is sufficient.
     */
    INSTALLED,
    /**
     * Browser is not installed on the device.
     */
    NOT_INSTALLED,
    /**
     * Browser is installed, but not enabled.
     */
    DISABLED,
    /**
     * Browser is installed, but the version is too old.
     */
    OLD
}
