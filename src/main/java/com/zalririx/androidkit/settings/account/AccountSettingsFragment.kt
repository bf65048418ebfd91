/*
 * Runs the account settings screen. While the view lifecycle is at least STARTED, it binds
 * switches and view-model flows to the views, and it turns events from several view models into
 * Navigation component directions. The settings view model is built through small function-object
 * providers, so its store owner, store and creation extras are looked up only on first access.
 * Every handler maps its event to a direction with an exhaustive when expression and passes it to
 * findNavController().navigate. The nested Ref classes are named function objects that pass one
 * value on to a method of this fragment or of an AccountViewModel.
 */
package com.zalririx.androidkit.settings.account

import android.view.View
import android.widget.Button
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import com.zalririx.androidkit.settings.account.management.AccountManagementNavigation
import com.zalririx.androidkit.settings.account.notification.NotificationSettingsNavigation
import com.zalririx.androidkit.settings.account.payment.PaymentMethodEvent
import app.payment.ui.PaymentMethodViewModel
import com.zalririx.androidkit.settings.account.promotion.PromotionEvent
import com.zalririx.androidkit.settings.account.promotion.PromotionViewModel
import com.zalririx.common.sdk.domain.model.promotion.PromoCodeEntry
import com.zalririx.legaldocument.ui.LegalDocumentsNavigation
import com.zalririx.legaldocument.ui.LegalDocumentsViewModel
import app.ui.binding.AbstractLegalDocumentsAcceptanceBinding
import app.ui.binding.NotificationSettingsBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

internal class AccountSettingsFragment : Fragment() {

    // The settings view model is scoped to this fragment, which is resolved lazily as the store owner
    private val settingsViewModelOwner =
        lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProvider(FragmentProvider(this)))
    /**
     * On first access, ViewModelStoreProvider reads settingsViewModelOwner, which resolves to this
     * fragment. CreationExtrasProvider has no explicit producer, so it falls back to the
     * fragment's default creation extras. No factory producer is passed, so createViewModelLazy
     * uses the fragment's default factory.
     */
    private val settingsViewModel: SettingsViewModel by createViewModelLazy(
        SettingsViewModel::class,
        ViewModelStoreProvider(settingsViewModelOwner),
        CreationExtrasProvider(null, settingsViewModelOwner)
    )
    /**
     * Both delegates are scoped to this fragment and create their view model on first access,
     * which needs the fragment to be attached.
     */
    private val notificationViewModel: NotificationsSettingsViewModel by viewModels()
    private val legalDocumentsAcceptanceViewModel: LegalDocumentsAcceptanceViewModel by viewModels()

    /**
     * The STARTED block below is cancelled on stop and run again on start, so the three listeners
     * are set again on every start. The terms flow is also collected afresh each time.
     */
    private fun setupSwitches(
        binding: AbstractLegalDocumentsAcceptanceBinding,
        legalDocumentsViewModel: LegalDocumentsViewModel
    ) {
        // viewLifecycleOwner is only available while the fragment has a view, so this must be
        // called after the view exists. The launched job ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                onCheckedChanged(binding.gtcSwitch) { checked ->
                    legalDocumentsAcceptanceViewModel.onGtcCheckedChanged(checked)
                }
                onCheckedChanged(binding.wrwSwitch) { checked ->
                    legalDocumentsAcceptanceViewModel.onWrwCheckedChanged(checked)
                }
                binding.legalDocumentsItem.setOnClickListener {
                    legalDocumentsAcceptanceViewModel.onLegalDocumentsClicked()
                }
                // distinctUntilChanged drops consecutive equal values, so emissions true, true,
                // false reach setTermsAccepted as true, false. This collect suspends until the
                // STARTED block is cancelled.
                legalDocumentsViewModel.termsAccepted.distinctUntilChanged().collect { accepted ->
                    settingsViewModel.setTermsAccepted(accepted)
                }
            }
        }
    }

    /**
     * Each model from uiState is set on the binding first, and only then are the receipt and bonus
     * listeners attached. This keeps the listeners in step with the values just bound.
     */
    private fun collectNotificationSettings(binding: NotificationSettingsBinding) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every new model rebinds the switches so their listeners act on the current state
                notificationViewModel.uiState.collect { model ->
                    binding.uiProperties = model
                    onCheckedChanged(binding.receiptSwitch) { enabled ->
                        notificationViewModel.onReceiptChanged(enabled)
                    }
                    onCheckedChanged(binding.bonusSwitch) { enabled ->
                        notificationViewModel.onBonusChanged(enabled)
                    }
                }
            }
        }
    }

    private fun collectPaymentEvents(paymentMethodViewModel: PaymentMethodViewModel) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest would cancel an unfinished handler when a newer event arrives.
                // forwardDateNavigation does not suspend, though, so each collected event reaches
                // navigate.
                paymentMethodViewModel.events.collectLatest { event ->
                    forwardDateNavigation(event)
                }
            }
        }
    }

    private fun collectPromotionEvents(promotionViewModel: PromotionViewModel) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                promotionViewModel.events.collectLatest { event ->
                    forwardPromoCodeEntry(event)
                }
            }
        }
    }

    /**
     * owner.value is read only inside invoke, so resolving the lazy owner is delayed until the
     * view model store is actually requested.
     */
    private class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) :
        () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return owner.value.viewModelStore
        }

    }

    private class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
        override fun invoke(): Fragment {
            return fragment
        }

    }

    /**
     * Extras are chosen in this order: the explicit producer, then the owner's default extras if
     * it implements HasDefaultViewModelProviderFactory, then CreationExtras.Empty. With a null
     * producer and this fragment as owner, the second source applies.
     */
    private class CreationExtrasProvider(
        private val extrasProducer: (() -> CreationExtras)?,
        private val owner: Lazy<ViewModelStoreOwner>
    ) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            return extrasProducer?.invoke()
                ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }

    /**
     * The unchecked cast throws ClassCastException if the provider returns something that is not a
     * ViewModelStoreOwner. With FragmentProvider it returns a Fragment, which implements the
     * interface.
     */
    private class ViewModelStoreOwnerProvider(private val provider: () -> Any?) :
        () -> ViewModelStoreOwner {
        override fun invoke(): ViewModelStoreOwner {
            return provider.invoke() as ViewModelStoreOwner
        }

    }

    /**
     * Holds the fragment and passes each navigation route to onNotificationSettingsNavigation,
     * giving callers a typed function value in place of a method reference.
     */
    private class NotificationSettingsNavigationRef(private val fragment: AccountSettingsFragment) :
        (NotificationSettingsNavigation) -> Unit {
        override fun invoke(route: NotificationSettingsNavigation) {
            fragment.onNotificationSettingsNavigation(route)
        }

    }

    /**
     * Each of these Boolean forwarders holds one AccountViewModel and passes the flag unchanged to
     * one of its callbacks.
     */
    private class PaymentMethodValidatedRef(private val viewModel: AccountViewModel) :
        (Boolean) -> Unit {
        override fun invoke(isValidated: Boolean) {
            viewModel.onPaymentMethodValidated(isValidated)
        }

    }

    private class UserValidatedRef(private val viewModel: AccountViewModel) : (Boolean) -> Unit {
        override fun invoke(isValidated: Boolean) {
            viewModel.onUserValidated(isValidated)
        }
    }

    private class NetworkStateChangedRef(private val viewModel: AccountViewModel) :
        (Boolean) -> Unit {
        override fun invoke(isConnected: Boolean) {
            viewModel.onNetworkStateChanged(isConnected)
        }
    }

    /**
     * Passes the management state to onAccountManagementNavigation, which may choose not to
     * navigate.
     */
    private class AccountManagementNavigationRef(private val fragment: AccountSettingsFragment) :
        (AccountManagementNavigation) -> Unit {
        override fun invoke(state: AccountManagementNavigation) {
            fragment.onAccountManagementNavigation(state)
        }

    }

    private class AccountSettingsNavigationRef(private val fragment: AccountSettingsFragment) :
        (AccountSettingsNavigation) -> Unit {
        override fun invoke(route: AccountSettingsNavigation) {
            fragment.onAccountSettingsNavigation(route)
        }

    }

    private class PromotionInfoScreenRef(private val fragment: AccountSettingsFragment) :
        (PromoCodeEntry) -> Unit {
        override fun invoke(promoCodeEntry: PromoCodeEntry) {
            fragment.goToPromotionInfoScreen(promoCodeEntry)
        }
    }

    /**
     * DateClicked is matched with is, as a type, while the other events are matched as single
     * values. Its contents are not passed to the date picker direction.
     */
    private fun forwardDateNavigation(event: PaymentMethodEvent) {
        val direction = when (event) {
            is PaymentMethodEvent.DateClicked -> AccountManagementEntryFragmentDirections.actionAccountManagementEntryFragmentToAccountDatePickerFragment()
            PaymentMethodEvent.MethodLoading -> AccountSettingsFragmentDirections.actionAccountSettingsFragmentToPaymentMethodLoadingDialog()
            PaymentMethodEvent.ProfilePosted -> AccountSettingsFragmentDirections.actionAccountSettingsFragmentToProfileAvailableDialog()
            PaymentMethodEvent.ProfileRejected -> AccountSettingsFragmentDirections.actionAccountSettingsFragmentToUserError()
        }
        findNavController().navigate(direction)
    }


    /**
     * Only one event type exists, so every promotion event opens the app information screen.
     */
    private fun forwardPromoCodeEntry(event: PromotionEvent) {
        val direction = when (event) {

            PromotionEvent.ImportantInformation -> AccountSettingsFragmentDirections.actionAccountSettingsFragmentToAppInformation()
        }
        findNavController().navigate(direction)
    }

    /**
     * The given promo code entry becomes the argument of the promotion info direction.
     */
    private fun goToPromotionInfoScreen(promoCodeEntry: PromoCodeEntry) {
        findNavController().navigate(
            AccountSettingsFragmentDirections.actionAccountSettingsFragmentToPromotionInfo(promoCodeEntry)
        )
    }

    /**
     * NoAccount maps to null, and the check below skips navigation in that case. The other two
     * states each lead to their own screen.
     */
    private fun onAccountManagementNavigation(state: AccountManagementNavigation) {
        val direction = when (state) {
            AccountManagementNavigation.AccountCreated -> AccountManagementEntryFragmentDirections.actionAccountManagementEntryFragmentToAccountOverview()
            AccountManagementNavigation.AccountProcessing -> AccountSettingsFragmentDirections.actionAccountSettingsFragmentToAccountSettingsInProcess()
            AccountManagementNavigation.NoAccount -> null
        }
        if (direction != null) {
            findNavController().navigate(direction)
        }
    }

    /**
     * The single CancelAccount route always leads to the cancel account details screen.
     */
    private fun onAccountSettingsNavigation(accountSettingsRoute: AccountSettingsNavigation) {
        val navDirections =
            when (accountSettingsRoute) {
                AccountSettingsNavigation.CancelAccount -> AccountManagementEntryFragmentDirections.actionAccountManagementEntryFragmentToCancelAccountDetailsFragment()
            }
        findNavController().navigate(navDirections)
    }

    /**
     * The AppInformation route uses the same direction as the promotion event handler.
     */
    private fun onNotificationSettingsNavigation(route: NotificationSettingsNavigation) {
        val direction = when (route) {
            NotificationSettingsNavigation.AppInformation -> AccountSettingsFragmentDirections.actionAccountSettingsFragmentToAppInformation()
        }
        findNavController().navigate(direction)
    }

    /**
     * route.triggerId is wrapped in PreviewCustomTosDialogFragmentArgs, and its legalDocuments
     * value is read back out to serve as the dialog's navigation argument.
     */
    private fun onLegalDocumentNavigation(route: LegalDocumentsNavigation) {
        val navDirections =
            when (route) {
                is LegalDocumentsNavigation.PreviewCustomTos ->
                    AccountSettingsFragmentDirections
                        .actionAccountSettingsFragmentToPreviewCustomTosDialogFragment(
                            legalDocuments = PreviewCustomTosDialogFragmentArgs(
                                route.triggerId
                            ).legalDocuments
                        )
            }
        findNavController().navigate(navDirections)
    }

    /**
     * Accessibility services see the host view as a Button, whatever its real class.
     */
    private class ButtonAccessibilityDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
        ) {
            // super runs first so the default node info is filled in. Setting className afterwards
            // keeps it from being overwritten.
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.className = Button::class.java.name
        }
    }

    /**
     * Passes legal document routes to onLegalDocumentNavigation on the held fragment.
     */
    private class LegalDocumentNavigationRef(private val fragment: AccountSettingsFragment) :
        (LegalDocumentsNavigation) -> Unit {
        override fun invoke(route: LegalDocumentsNavigation) {
            fragment.onLegalDocumentNavigation(route)
        }
    }

    /**
     * Passes the acceptance flag to AccountViewModel.onLegalDocumentsAccepted.
     */
    private class LegalDocumentsAcceptedRef(private val viewModel: AccountViewModel) :
        (Boolean) -> Unit {
        override fun invoke(isValidated: Boolean) {
            viewModel.onLegalDocumentsAccepted(isValidated)
        }
    }
}
