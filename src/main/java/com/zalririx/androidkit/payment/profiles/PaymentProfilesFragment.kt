/*
 * Shows the user's payment profiles in a list and routes this screen's navigation events to other
 * activities and fragments. onCreateView inflates the binding, attaches the list adapter, and
 * subscribes to a fragment-scoped profiles view model and to a navigation view model scoped to the
 * host activity. Results from launched activities and from the details fragment are parsed and
 * passed back to the profiles view model. The result launchers are registered as fields because
 * registerForActivityResult must be called before the fragment is created.
 */
package com.zalririx.androidkit.payment.profiles

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.AbstractPaymentProfilesBinding
import com.zalririx.androidkit.R
import com.zalririx.androidkit.payment.method.create.CreatePaymentMethodActivity
import com.zalririx.androidkit.payment.method.details.PaymentMethodDetailsFragment
import com.zalririx.common.domain.model.CommunityId
import com.zalririx.common.model.ReportMessageBannerUiModel
import com.zalririx.common.ui.ErrorMessageTopBanner
import com.zalririx.common.ui.model.Visibility
import com.zalririx.jalteto.ui.JalteToActivity
import app.error2.ErrorMessage
import app.ui.ext.applyWindowInsets
import app.ui.ext.makeSnackbarForView
import app.ui.ext.navigateFromFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import payment.mobilepay.MobilePayViewModel
import payment.mobilepay.NavigationEvent as PaymentNavigation
import app.payment.list.SelectorItemDecoration as DividerDecoration
import app.payment.list.PaymentMethodAdapter
import app.payment.list.PaymentProfilesViewModel

internal class PaymentProfilesFragment : PaymentProfilesBaseFragment() {

    companion object

    /**
     * Scoped to this fragment, so it lives as long as the fragment does.
     */
    private val viewModelDelegate: Lazy<PaymentProfilesViewModel> = viewModels()
    /**
     * Scoped to the host activity, so the same instance is shared with other fragments of that
     * activity.
     */
    private val navigationViewModelDelegate: Lazy<MobilePayViewModel> = activityViewModels()

    private val profilesViewModel: PaymentProfilesViewModel
        get() = viewModelDelegate.value

    private val navigationViewModel: MobilePayViewModel
        get() = navigationViewModelDelegate.value

    private val adapter = PaymentMethodAdapter()

    /**
     * Opens the community screen; its result becomes a draft confirmation in
     * handleCommunityResult.
     */
    private val communityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleCommunityResult(result)
        }

    /**
     * Opens payment method creation; the result goes through handlePaymentMethodResult.
     */
    private val createPaymentMethodLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handlePaymentMethodResult(result)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = AbstractPaymentProfilesBinding.inflate(inflater, container, false).apply {
            // Binding observations follow the view's lifecycle rather than the fragment's, so they
            // stop when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            setPresenter(profilesViewModel)
            refreshLayout.setColorSchemeResources(R.color.primary)
        }

        binding.recyclerView.addItemDecoration(DividerDecoration(requireContext()))
        binding.recyclerView.adapter = adapter

        with(profilesViewModel) {
            navigationEvent.observe(viewLifecycleOwner) { event ->
                onNavigation(event)
            }
            reportBanner.observe(viewLifecycleOwner) { model ->
                handleErrorBanner(binding, model)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors run only while the view is at least STARTED. They are cancelled when it
            // drops below STARTED and relaunched when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each collector gets its own coroutine because collect suspends, so one shared
                // coroutine would block the flows after it.
                launch {
                    navigationViewModel.timeoutSignalsFlow.collect {
                        // A timeout signal from the shared view model triggers a fresh check-in
                        // for the profiles.
                        profilesViewModel.refreshProfileCheckIn()
                    }
                }
                launch {
                    navigationViewModel.visibilitySignalsFlow.collect { profilesViewModel.onErrorReport(it as ErrorMessage) }
                }
                launch {
                    // submitList compares the new list with the current one and updates only the
                    // rows that changed.
                    profilesViewModel.paymentProfilesState.collect { adapter.submitList(it) }
                }
            }
        }

        profilesViewModel.errorEvent.observe(viewLifecycleOwner) { snackbnarMessage ->
            handleSnackbarMessage(binding, snackbnarMessage)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applyWindowInsets()
    }

    private fun handlePaymentMethodResult(result: ActivityResult) {
        profilesViewModel.handleCreationResult(CreatePaymentMethodActivity.FACTORY.parseResult(result))
    }

    private fun handleErrorBanner(binding: AbstractPaymentProfilesBinding, model: ReportMessageBannerUiModel) {
        binding.errorBanner.bindErrorBanner(model)
    }

    private fun handleSnackbarMessage(binding: AbstractPaymentProfilesBinding, snackbnarMessage: ErrorMessage?) {
        // A null message creates no snackbar, so nothing is shown and the delayed focus step below
        // does nothing.
        val errorSnackbar = snackbnarMessage?.makeSnackbarForView(binding.root)
        errorSnackbar?.show()

        // Give the snackbar time to appear before moving accessibility focus to it
        viewLifecycleOwner.lifecycleScope.launch {
            // This coroutine is tied to the view lifecycle scope, so it is cancelled if the view
            // is destroyed within the 500 ms.
            delay(500)
            errorSnackbar?.view?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    private fun onNavigation(event: PaymentNavigation) {
        when (event) {
            is PaymentNavigation.ToJalteTo -> openJalteTo()
            is PaymentNavigation.ToPaymentMethodDetails -> {
                // The listener must be in place before navigating, or the details fragment's
                // result could arrive with no one listening.
                listenForPaymentDetails()
                navigateFromFragment(event)
            }

            is PaymentNavigation.ToPaymentMethodCreation -> CreatePaymentMethodActivity.FACTORY.launch(
                requireContext(),
                createPaymentMethodLauncher,
                event.creationInfo
            )
        }
    }

    /**
     * Any visibility other than VISIBLE maps to GONE, so the hidden banner takes no layout space.
     * The message is bound in both cases.
     */
    private fun ErrorMessageTopBanner.bindErrorBanner(model: ReportMessageBannerUiModel) {
        visibility = if (model.visibility == Visibility.VISIBLE) {
            View.VISIBLE
        } else {
            View.GONE
        }
        bindModel(model.message)
    }

    private fun openJalteTo() {
        val intent = Intent(activity, JalteToActivity::class.java)
        // Tells the launched activity that it was opened from the payment flow.
        intent.putExtra("FROM_PAYMENT", true)
        communityLauncher.launch(intent)
    }

    private fun handleCommunityResult(result: ActivityResult) {
        // If the result has no data or no extra, communityId is null. It is still passed on,
        // together with whether the result code was RESULT_OK, so a cancelled launch also reaches
        // the view model.
        val communityId: CommunityId? = result.data
            ?.getStringExtra("key_community_d")
            ?.let { CommunityId(it) }

        profilesViewModel.confirmDraftPaymentMethod(
            communityId?.value,
            result.resultCode == Activity.RESULT_OK
        )
    }

    private fun listenForPaymentDetails() {
        // Registering again under the same key replaces the earlier listener. Tying it to
        // viewLifecycleOwner removes it when the view is destroyed.
        parentFragmentManager.setFragmentResultListener("pmDetailsRequestKey", viewLifecycleOwner) { requestKey, bundle -> onPaymentDetailsResult(requestKey, bundle) }
    }

    private fun onPaymentDetailsResult(
        requestKey: String,
        bundle: Bundle
    ) {
        // The request key is not used, since only one key is registered. The bundle is parsed by
        // the details fragment's own parser.
        profilesViewModel.handleCheckInResult(PaymentMethodDetailsFragment.ResultParser.parseResult(bundle))
    }
}
