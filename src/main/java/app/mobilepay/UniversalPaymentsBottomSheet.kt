/*
 * Shows a bottom sheet listing the payment providers that PaymentsBottomSheetViewModel reports as
 * available, and turns a provider pick into either an external MobilePay app launch or an embedded
 * Evdedor checkout sheet. Clicks, activity results and SDK events go into that view model, and its
 * state flow comes back through renderState, which maps each state to a UI change or a terminal
 * action. Every terminal state dismisses any open checkout sheet, reports an outcome to the
 * activity-scoped CreatePaymentMethodViewModel and closes this sheet, so the host still sees the
 * outcome after this fragment is gone.
 */
package app.mobilepay

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evdedor.checkout.CheckoutEventPublisher
import com.evdedor.checkout.CheckoutSheet
import com.zalririx.androidkit.R
import com.zalririx.androidkit.payment.method.create.CreatePaymentMethodViewModel
import com.zalririx.common.domain.model.PaymentProviderType
import com.zalririx.payment.domain.model.EvdedorPlusSession
import com.zalririx.payment.domain.model.CreatePaymentMethodState
import com.zalririx.payment.ui.model.PaymentsBottomSheetUiState
import checkout2.CheckoutSheetConfig
import checkout2.SheetStyle
import payment.mobilepay.MobilePayViewModel
import app.ui.binding.PaymentsBottomSheetBinding
import ui.focus2.FocusBackgroundListener
import timber.log.Timber
import kotlinx.coroutines.launch

/**
 * A single payment bottom sheet that can launch different payment providers like MobilePay or Evdedor.
 */
class UniversalPaymentsBottomSheet : BaseBottomSheet() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the view helpers use binding?. and do
     * nothing once the view is gone.
     */
    private var binding: PaymentsBottomSheetBinding? = null
    /**
     * Activity-scoped, so outcomes reported here are seen by the host and outlive this sheet.
     */
    private val paymentViewModel: CreatePaymentMethodViewModel by activityViewModels()
    private val checkoutViewModel: MobilePayViewModel by activityViewModels()
    /**
     * Fragment-scoped: holds this sheet's own flow state and is discarded with the sheet.
     */
    private val universalViewModel: PaymentsBottomSheetViewModel by viewModels()
    /**
     * Remembers the presented embedded checkout so a new launch or any terminal state can dismiss
     * it first.
     */
    private var checkoutSheet: CheckoutSheet? = null
    /**
     * Assigned in onCreateView; launchMobilePay depends on it being set before any
     * MobilePayLaunched state renders.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val binding = PaymentsBottomSheetBinding.inflate(inflater)

        // Registered during view creation, before the fragment is started, as AndroidX requires;
        // the raw activity result goes straight to the view model.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), universalViewModel::onMobilePayResult)

        with(binding) {
            cancelText.setOnClickListener { paymentViewModel.handleState(CreatePaymentMethodState.Canceled) }

            // Makes the row focusable and lets FocusBackgroundListener update its background when
            // focus changes.
            mobilePayItem.root.let { item ->
                item.isFocusable = true
                item.onFocusChangeListener = FocusBackgroundListener(item.resources, item.background)
            }
            mobilePayItem.icon.setImageResource(R.drawable.ic_mobile_pay_logo)
            mobilePayItem.label.text = getString(R.string.mobile_pay)

            evdedorPlusItem.root.let { item ->
                item.isFocusable = true
                item.onFocusChangeListener = FocusBackgroundListener(item.resources, item.background)
            }
            evdedorPlusItem.icon.setImageResource(R.drawable.ic_add_card)
            evdedorPlusItem.label.text = getString(R.string.PaymentsServiceProvidersListAddCardOption)
        }

        this.binding = binding

        return binding.root
    }

    /**
     * Drops the binding before the superclass tears the view down, so late state renders cannot
     * touch dead views.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collects only while the view is at least STARTED; collection is cancelled on stop and
        // restarted on start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                universalViewModel.state.collect(this@UniversalPaymentsBottomSheet::renderState)
            }
        }

        Timber.i("Mobile Pay Sheet created")

        // Starts provider loading; the result arrives as a Ready state through the collector
        // launched above.
        universalViewModel.loadAvailableProviders()
        collectCheckoutEvents()
    }

    /**
     * Back press or an outside tap ends here; only the outcome is reported because the dialog is
     * already closing.
     */
    override fun onCancel(dialog: DialogInterface) {
        Timber.i("Mobile Pay Sheet canceled")
        paymentViewModel.handleState(CreatePaymentMethodState.Canceled)
    }

    private fun cancelCheckout() {
        checkoutSheet?.dismiss()
        paymentViewModel.handleState(CreatePaymentMethodState.Canceled)
        dismiss()
    }

    private fun completeCheckout() {
        checkoutSheet?.dismiss()
        paymentViewModel.handleState(CreatePaymentMethodState.Completed(null))
        dismiss()
    }

    /**
     * The throwable goes only to the MobilePay view model; the host gets a generic error state
     * without it.
     */
    private fun failCheckout(error: Throwable) {
        checkoutSheet?.dismiss()
        checkoutViewModel.onPaymentsError(error)
        paymentViewModel.handleState(CreatePaymentMethodState.Error.Other())
        dismiss()
    }

    private fun createMobilePayStoreIntent(): Intent {
        return Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=dk.danskebank.mobilepay")
        )
    }

    private fun isMobilePayInstalled(packageManager: PackageManager) =
        try {
            // Flag 0 requests no extra package details; a missing package throws
            // NameNotFoundException, which maps to false.
            packageManager.getPackageInfo("dk.danskebank.mobilepay", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.w(e, "MobilePay app is not installed")
            false
        }

    private fun showEvdedorCheckout(evdedorPlusSession: EvdedorPlusSession) {
        // Keeps at most one embedded checkout open at a time.
        checkoutSheet?.dismiss()

        CheckoutSheet(requireContext()).apply {
            present(
                CheckoutSheetConfig(
                    sessionId = evdedorPlusSession.sessionId,
                    sheetStyle = SheetStyle.LARGE,
                    dismissible = true,
                    hideHeader = true,
                    closeButtonIcon = R.drawable.ic_bottom_sheet_close,
                )
            )
            checkoutSheet = this
        }

        // Puts the list behind a spinner while the checkout sheet covers it.
        universalViewModel.showLoading()
    }

    private fun launchMobilePay(mobilePayUrl: String) {
        val activity = requireActivity()
        val packageManager = activity.packageManager

        // Installed: the deep link opens through the result launcher. If no activity handles the
        // link, the store listing opens instead.
        if (isMobilePayInstalled(packageManager)) {
            try {
                val intent = Intent(Intent.ACTION_VIEW).apply { data = mobilePayUrl.toUri() }
                resultLauncher.launch(intent)
                universalViewModel.onSheetShown()
            } catch (e: ActivityNotFoundException) {
                Timber.e(e, "Cannot open the mobile pay link")
                activity.startActivity(createMobilePayStoreIntent())
            }
        } else {
            // Not installed: the host is told and this sheet stays open.
            paymentViewModel.onMobilePayNotInstalled()
        }
    }

    private fun collectCheckoutEvents() {
        // Tied to the fragment rather than its view and kept alive down to CREATED, so SDK events
        // are still forwarded while the sheet is stopped behind the checkout UI.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                CheckoutEventPublisher.events.collect { event ->
                    Timber.d("Evdedor event ${event.event}, session ${event.sessionState}, data ${event.data}")
                    universalViewModel.onSdkEvent(event)
                }
            }
        }
    }

    private fun renderState(state: PaymentsBottomSheetUiState) {
        Timber.i("New Ui State: $state")
        // The when covers every PaymentsBottomSheetUiState subtype the sheet handles; only Loading
        // and Ready change the list, the rest start or end a payment.
        when (state) {
            is PaymentsBottomSheetUiState.Loading -> showLoading()
            is PaymentsBottomSheetUiState.Canceled -> cancelCheckout()
            is PaymentsBottomSheetUiState.Completed -> completeCheckout()
            is PaymentsBottomSheetUiState.DismissedWithError -> failCheckout(state.error)
            is PaymentsBottomSheetUiState.MobilePayLaunched -> launchMobilePay(state.mobilePayUrl)
            is PaymentsBottomSheetUiState.EvdedorPlusLaunched -> showEvdedorCheckout(state.evdedorPlusSession)
            is PaymentsBottomSheetUiState.Ready -> showPaymentProviders(state.availablePaymentProviders)
        }
    }

    private fun showLoading() {
        binding?.apply {
            progressBar.isVisible = true
            mobilePayItem.root.isVisible = false
            evdedorPlusItem.root.isVisible = false
        }
    }

    /**
     * Each row is visible only if its provider is in the set: {MOBILEPAY} shows the MobilePay row
     * and hides the other, and an empty set leaves only the cancel text. Click listeners are
     * reattached on every Ready state.
     */
    private fun showPaymentProviders(availablePaymentProviders: Set<PaymentProviderType>) {
        binding?.apply {
            progressBar.isGone = true

            mobilePayItem.root.apply {
                isVisible = availablePaymentProviders.contains(PaymentProviderType.MOBILEPAY)
                setOnClickListener { universalViewModel.onMobilePayClicked() }
            }

            evdedorPlusItem.root.apply {
                isVisible = availablePaymentProviders.contains(PaymentProviderType.EVDEDOR_PLUS)
                setOnClickListener { universalViewModel.onEvdedorClicked() }
            }
        }
    }

    /**
     * show adds a new sheet under a fixed tag, so fragment manager lookups by tag can find it.
     */
    companion object Factory {
        fun show(fragmentManager: FragmentManager) {
            UniversalPaymentsBottomSheet().show(fragmentManager, "UniversalPaymentsBottomSheet")
        }
    }
}
