/*
 * Builds GiftCardComponentParams from a checkout configuration. The common parameters come from
 * the mapper, and the gift-card flags come from the gift card configuration found in that checkout
 * configuration.
 */
package giftcard

import giftcardconfig.GiftCardConfigurationProvider
import checkout.CheckoutConfiguration
import app.util3.CommonComponentParamsMapper
import app.util3.ComponentOrderInfo
import app.util3.ComponentSettings
import java.util.Locale

class GiftCardComponentParamsFactory(
    private val commonComponentParamsMapper: CommonComponentParamsMapper,
) {
    fun createComponentParams(
        checkoutConfiguration: CheckoutConfiguration,
        deviceLocale: Locale,
        componentSettings: ComponentSettings?,
        componentOrderInfo: ComponentOrderInfo?,
    ): GiftCardComponentParams {
        val commonComponentParams = commonComponentParamsMapper.map(checkoutConfiguration, deviceLocale, componentSettings, componentOrderInfo).commonComponentParams
        val giftCardConfiguration = GiftCardConfigurationProvider.getConfiguration(checkoutConfiguration)
        // With no gift card configuration, or a null flag inside it, the submit button is shown
        // and a PIN is required.
        val isSubmitButtonVisible = giftCardConfiguration?.submitButtonVisible ?: true
        val isPinRequired = giftCardConfiguration?.pinRequired ?: true
        return GiftCardComponentParams(commonComponentParams, isSubmitButtonVisible, isPinRequired)
    }
}
