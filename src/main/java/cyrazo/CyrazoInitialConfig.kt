package cyrazo

/**
 * Data class that holds configuration for Cyrazo Payment Work Flow
 */
data class CyrazoInitialConfig(val paymentText: String?, val customerMobileNumber: String?)
