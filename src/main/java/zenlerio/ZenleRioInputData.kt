/*
 * Mutable country code and local phone number, each defaulting to an empty string.
 */
package zenlerio

internal data class ZenleRioInputData(
    var countryCode: String = "",
    var localPhoneNumber: String = ""
)
