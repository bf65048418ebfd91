package ch.sbb.spc

/**
 * Data structure for browser info.
 * @see BrowserStatus
 */
data class BrowserInfo(
        /**
         * The browser status.
         * @see BrowserStatus
         */
        val browserStatus: BrowserStatus,
        /**
         * The package name of the browser.
         */
        val packageName: String)
