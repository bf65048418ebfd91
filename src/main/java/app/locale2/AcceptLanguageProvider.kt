package app.locale2

/**
 * The value of the Accept-Language header: the device's languages, weighted by order.
 */
interface AcceptLanguageProvider {
    val acceptLanguage: String
}
