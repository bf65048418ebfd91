/*
 * Assembles the payment profiles screen from a PaymentProfilesModel by combining the two section
 * mappers. Every profile's section is always included. When the work profiles config flag is on,
 * the active profile selector goes before those sections. A placeholder work section and a footer
 * follow them, and the placeholder is only built when no profile has the work tag. setListener
 * connects selections in the active section to a PaymentProfileInjector.
 */
package app.payment6

import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat
import app.config.ConfigProvider
import com.zalririx.androidkit.R
import com.zalririx.androidkit.payment.profiles.model.ActivePaymentProfile
import com.zalririx.androidkit.payment.method.create.domain.model.DraftPaymentMethod
import com.zalririx.androidkit.payment.profiles.model.PaymentProfilesModel
import com.zalririx.common.domain.model.PaymentBillingAccount
import com.zalririx.common.domain.model.PaymentProfile
import com.zalririx.common.domain.model.PaymentProfileId
import com.zalririx.common.list.model.FooterItemUiModel

internal class PaymentProfilesMapper(
    private val resources: Resources,
    private val ppItemsMapper: PaymentProfileSectionMapper,
    private val activePpItemsMapper: ActivePaymentProfileSectionMapper,
    private val configProvider: ConfigProvider,
) {

    private fun buildActiveSection(model: PaymentProfilesModel): List<Any> {
        val activePaymentProfiles = model.toActivePaymentProfiles()
        return activePpItemsMapper.buildSection(activePaymentProfiles)
    }

    /**
     * A profile is marked active when its id equals the model's activePaymentProfileId, and every
     * entry copies the same isAnyPaymentProfile flag.
     */
    private fun PaymentProfilesModel.toActivePaymentProfiles() = paymentProfiles.map {
        ActivePaymentProfile(
            paymentProfile = it,
            isActive = it.id == activePaymentProfileId,
            isAnyPaymentProfileValid = isAnyPaymentProfile,
        )
    }

    /**
     * A profile counts as a work profile only if its tags contain the exact string "work".
     */
    private fun List<PaymentProfile>.hasWorkProfile() = any {
        it.tags.contains("work")
    }

    // Offers a placeholder work profile section while the user has no work profile yet
    private fun buildWorkSection(
        paymentProfiles: List<PaymentProfile>,
        draftClickListener: (DraftPaymentMethod) -> Unit,
        paymentClickListener: (Any, PaymentProfile) -> Unit,
    ): List<Any?> {
        // If a real work profile already exists, the placeholder section is skipped so work rows
        // are not shown twice.
        if (paymentProfiles.hasWorkProfile()) return emptyList()

        // This profile is built locally, is not part of the model, and takes its name from a
        // string resource. It goes through the same section mapper, so it gets a header, a spacing
        // row and an add button whose draft carries the "work" tag.
        val workProfile = PaymentProfile(
            id = PaymentProfileId(""),
            name = resources.getString(R.string.PaymentProfileWorkName),
            tags = setOf("work"),
            billingAccount = PaymentBillingAccount("", false, setOf()),
            isDelegateProfile = false,
        )

        return ppItemsMapper.toItems(
            listOf(workProfile),
            draftClickListener,
            paymentClickListener
        )
    }

    fun setListener(listener: PaymentProfileInjector) {
        // Selections in the active section are routed to the injector's injectPaymentProfile.
        activePpItemsMapper.setSelectionListener(listener::injectPaymentProfile)
    }

    fun buildItems(
        data: PaymentProfilesModel,
        draftClickListener: (DraftPaymentMethod) -> Unit,
        paymentClickListener: (Any, PaymentProfile) -> Unit,
    ): List<Any?> {
        // This covers every profile in the model, work-tagged ones included, and it is added
        // whatever the config flag says.
        val personalItems = ppItemsMapper.toItems(
            data.paymentProfiles,
            draftClickListener,
            paymentClickListener
        )

        // This is computed even when the flag is off, but it is only added to the result when the
        // flag is on.
        val workItems = buildWorkSection(
            data.paymentProfiles,
            draftClickListener,
            paymentClickListener
        )

        val footerItem = FooterItemUiModel(
            resources.getString(R.string.PrimaryPaymentInfo),
            ResourcesCompat.getColor(
                resources,
                R.color.secondary_broken_white,
                null
            )
        )

        // With the flag on, the order is active section, profile sections, work placeholder (if
        // any), then footer. With the flag off, only the profile sections remain.
        return buildList<Any?> {
            // The flag is read once, so the active section, work section and footer are either all
            // present or all absent in a single build.
            val isWorkProfilesEnabled = configProvider.isWorkProfilesEnabled()
            addAll(if (isWorkProfilesEnabled) buildActiveSection(data) else listOf())
            addAll(personalItems)
            if (isWorkProfilesEnabled) {
                addAll(workItems)
                add(footerItem)
            }
        }
    }
}
