/*
 * Sealed set of address-entry variants: none, no fields, postal code only, or full address with
 * optional default and allowed country codes.
 */
package address

sealed class AddressSpec {

    object NoAddress : AddressSpec()

    class NoFields() : AddressSpec()

    data class PostalCode(val addressFieldPolicy: AddressFieldPolicy) : AddressSpec()

    data class FullAddress
    constructor(
        val defaultCountryCode: String? = null,
        val supportedCountryCodes: List<String> = emptyList(),
        val addressFieldPolicy: AddressFieldPolicy
    ) : AddressSpec()

}
