package cyrazo

/**
 * Data class that holds configuration data for CyrazoGatewayRequest
 */
data class CyrazoRequestConfig(val appCallbackUrl: String, val isAppInstalled: Boolean)
