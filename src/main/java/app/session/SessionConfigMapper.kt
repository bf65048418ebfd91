/*
 * Maps session details into a ComponentOrderInfo. Style, session id, amount and country are copied
 * directly, while optional settings come from the nested session configuration, and a null at any
 * level leaves those fields null. The shopper locale string is parsed into a Locale, and a parse
 * failure is logged and gives a null locale instead of an exception.
 */
package app.session

import app.callbacks.LogLevel
import app.callbacks.LoggerProvider
import app.locale.LocaleUtil
import app.util3.ComponentOrderInfo
import app.util3.InstallmentConfig
import app.util3.InstallmentOption
import java.util.Locale

internal object SessionConfigMapper {

    private fun parseLocale(sessionsLocale: String?): Locale? {
        if (sessionsLocale == null) return null
        return runCatching { LocaleUtil.fromLanguageTag(sessionsLocale) }
            .getOrElse {
                // This check means the tag is built only when error logging is enabled.
                if (LoggerProvider.logger.shouldLog(LogLevel.ERROR)) {
                    // Tag is built from the outer class name, without a "Kt" file suffix
                    val fullClassName = this::class.java.name
                    // Here the name is app.session.SessionConfigMapper, so the tag becomes
                    // CO.SessionConfigMapper. A nested name such as SessionConfigMapper$X would
                    // reduce to the same outer name.
                    val outerClassName = fullClassName.substringBefore('$').substringAfterLast('.')
                    val tag = "CO." + if (outerClassName.isNotEmpty()) outerClassName.removeSuffix("Kt") else fullClassName
                    LoggerProvider.logger.log(LogLevel.ERROR, tag, "Failed to parse sessions locale $sessionsLocale", null)
                }
                null
            }
    }

    private fun buildSessionConfig(sessionDetails: SessionDetails) =
        ComponentOrderInfo(
            paymentComponentStyle = sessionDetails.componentStyle,
            sessionId = sessionDetails.sessionId,
            isStorePaymentMethodMode = sessionDetails.sessionConfiguration?.enableStoreDetails,
            installmentConfig = InstallmentConfig(
                preselectedInstallmentOption = sessionDetails.sessionConfiguration?.installmentOptions?.map {
                    // Each key is kept, and a null option value yields an InstallmentOption whose
                    // three fields are all null.
                    it.key to InstallmentOption(
                        it.value?.plans,
                        it.value?.preselectedValue,
                        it.value?.values
                    )
                }?.toMap(),
                showAmount = sessionDetails.sessionConfiguration?.showInstallmentAmount,
            ),
            showRemovePaymentMethodButton = sessionDetails.sessionConfiguration?.showRemovePaymentMethodButton,
            amount = sessionDetails.amount,
            countryCode = sessionDetails.countryCode,
            shopperLocale = parseLocale(sessionDetails.shopperLocale)
        )

    fun mapSessionDetails(sessionDetails: SessionDetails) = buildSessionConfig(sessionDetails)
}
