/*
 * Shows payment profiles in a swipe-refreshable list and turns the profiles view model's
 * navigation events into region selection, payment details or payment method creation. Results
 * from those screens come back through two activity result launchers and a fragment result
 * listener, and each is handed to ProfilesViewModel. The activity-scoped PaymentDetailsViewModel
 * links this screen with the details screen: its refresh requests and selections are forwarded to
 * the profiles view model while the view is started. The error banner and snackbars follow
 * LiveData from the same view model.
 */
package com.zalririx.payment.ui.profiles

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
import aw.PaymentProfilesBinding
import com.zalririx.common.domain.model.CommunityId
import com.zalririx.common.model.ReportMessageBannerUiModel
import com.zalririx.common.resources.R
import com.zalririx.common.ui.ErrorMessageTopBanner
import com.zalririx.common.ui.model.Visibility
import com.zalririx.payment.ui.create.CreatePaymentMethodActivity
import com.zalririx.payment.ui.details.PaymentMethodDetailsFragment
import com.zalririx.regionselection.ui.RegionSelectionActivity
import gw.PaymentDetailsViewModel
import gw.PaymentNavigation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mw.PaymentMethodsAdapter
import mw.ProfilesItemDecoration
import mw.ProfilesViewModel
import wo.FragmentNavigator
import wo.SnackbarFactory
import wo.ViewInsetsHelper

/**
 * Fragment for displaying payment profiles with their payment methods. It handles region selection,
 * payment method details, and navigation between different screens.
 */
class PaymentProfilesFragment : BaseProfilesFragment() {
  private val profileViewModel by viewModels<ProfilesViewModel>()
  /**
   * Scoped to the host activity, so every fragment there that asks via activityViewModels shares
   * this instance and its flows.
   */
  private val detailsViewModel by activityViewModels<PaymentDetailsViewModel>()
  private val adapter = PaymentMethodsAdapter()

  /**
   * Launchers are registered as field initializers because registerForActivityResult must run
   * before the fragment reaches the CREATED state.
   */
  private val regionLauncher =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onRegionResult(result)
      }

  private val paymentMethodLauncher =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onPaymentMethodResult(result)
      }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    val binding = PaymentProfilesBinding.inflate(inflater, container, false)
    // Without a lifecycle owner, LiveData expressions in the layout binding would not update.
    binding.lifecycleOwner = viewLifecycleOwner
    binding.viewModel = profileViewModel
    binding.swipeRefresh.setColorSchemeResources(R.color.primary)

    binding.recyclerView.addItemDecoration(ProfilesItemDecoration(requireContext()))
    binding.recyclerView.adapter = adapter

    profileViewModel.navigations.observe(viewLifecycleOwner, ::onNavigation)
    profileViewModel.reportBanner.observe(viewLifecycleOwner) {
      updateErrorBanner(binding.errorBanner, it)
    }

    viewLifecycleOwner.lifecycleScope.launch {
      // Collectors run only between start and stop of the view and are cancelled and relaunched
      // each time, so list updates and refreshes are not handled while the screen is in the
      // background.
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch { detailsViewModel.refreshRequests.collect { profileViewModel.refreshProfiles() } }
        launch {
          detailsViewModel.selections.collect { profileViewModel.selectPaymentMethod(it) }
        }

        launch { profileViewModel.profileItems.collect(adapter::submitList) }
      }
    }

    // A null emission builds no snackbar, so both show and the delayed focus call become no-ops.
    profileViewModel.snackbars.observe(viewLifecycleOwner) { snackbarDetails ->
      val snackbar = snackbarDetails?.let {
        SnackbarFactory.create(snackbarDetails, binding.root)
      }
      snackbar?.show()
      // One coroutine per emission on the view scope; if the view is destroyed within the delay it
      // is cancelled and no focus event is sent.
      viewLifecycleOwner.lifecycleScope.launch {
        // Moves accessibility focus to the snackbar once it is shown
        delay(500L)
        snackbar?.view?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
      }
    }

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    ViewInsetsHelper.apply(view)
  }

  private fun onNavigation(navigation: PaymentNavigation) {
    when (navigation) {
      is PaymentNavigation.OpenRegionSelection -> openRegionSelection()
      is PaymentNavigation.OpenPaymentDetails -> {
        // Registered before navigating so the details result is caught; setting a listener again
        // for the same key replaces the old one, and it is removed when this view is destroyed.
        registerPaymentDetailsListener()
        FragmentNavigator.navigate(this, navigation)
      }
      is PaymentNavigation.CreatePaymentMethod ->
          CreatePaymentMethodActivity.launch(
              requireContext(),
              paymentMethodLauncher,
              navigation.creationInfo,
          )
    }
  }

  private fun openRegionSelection() {
    val intent = Intent(activity, RegionSelectionActivity::class.java)
    // The flag is read by RegionSelectionActivity, so the name must match there.
    intent.putExtra("FROM_PAYMENT", true)
    regionLauncher.launch(intent)
  }

  private fun updateErrorBanner(banner: ErrorMessageTopBanner, messageModel: ReportMessageBannerUiModel) {
    // Only VISIBLE shows the banner; any other value, including an invisible state, becomes GONE
    // so the banner takes no space.
    banner.visibility = messageModel.visibility.takeIf { it == Visibility.VISIBLE }?.let { View.VISIBLE } ?: View.GONE
    banner.setMessage(messageModel.message)
  }

  private fun onRegionResult(result: ActivityResult) {
    // If the activity returned no data or no region extra, regionId is null; the result code is
    // still passed so the view model can tell success from cancellation.
    val regionId = result.data?.getStringExtra("key_region_id")?.let {
      CommunityId.normalize(it)
    }
    profileViewModel.onRegionSelected(regionId, result.resultCode == Activity.RESULT_OK)
  }

  private fun onPaymentMethodResult(result: ActivityResult) {
    // Turning the raw result into a creation outcome is left to
    // CreatePaymentMethodActivity.parseResult.
    profileViewModel.onPaymentMethodCreated(CreatePaymentMethodActivity.parseResult(result))
  }

  private fun registerPaymentDetailsListener() {
    parentFragmentManager.setFragmentResultListener(
      "pmDetailsRequestKey",
      viewLifecycleOwner,
    ) { requestKey, bundle ->
      onPaymentDetailsResult(requestKey, bundle)
    }
  }

  private fun onPaymentDetailsResult(requestKey: String, bundle: Bundle) {
    // The bundle is converted by PaymentMethodDetailsFragment.create before it reaches the view
    // model.
    profileViewModel.onPaymentDetailsResult(PaymentMethodDetailsFragment.create(bundle))
  }

  companion object
}
