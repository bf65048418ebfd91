package com.zalririx.androidkit.settings.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsEventSender
import app.di.fragment.DatePickerFragment
import app.features.TaggedRequest
import app.features.UserDetailsViewModel
import app.legaldocument.viewmodel.LegalDocumentsAcceptanceViewModel
import app.notifications.NotificationSettingsViewModel
import app.payment.ui.PaymentMethodCreationState
import app.payment.ui.PaymentMethodViewModel
import app.ui.binding.ComponentBindingBase
import com.zalririx.androidkit.R
import com.zalririx.androidkit.payment.method.create.CreatePaymentMethodActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import promotion.ui.PromoCodeViewModel
import promotion.ui.PromotionFeatureFlag
import app.account.management.AccountManagementViewModel
import com.zalririx.deleteaccount.ui.DeleteAccountActivity
import com.zalririx.promotion.ui.PromotionsRegistrationActivity
import android.text.method.LinkMovementMethod
import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView
import app.legaldocument.viewmodel.LegalDocumentsEvent
import com.zalririx.common.domain.model.LegalDocumentCategory
import com.zalririx.legaldocument.ui.LegalDocumentActivity

/**
 * The account tab of the settings and the profile step of the registration: the layout
 * fragment_account_settings with the view models it binds. The account view model is the host
 * activity's, which saves the details and reads their validity.
 */
class AccountSettingsFragment : AccountSettingsFragmentBase() {

    @Inject
    lateinit var analyticsEventTracker: AnalyticsEventSender

    private val accountViewModel: AccountViewModel by activityViewModels()
    private val userDetailsViewModel: UserDetailsViewModel by viewModels()
    private val legalDocumentsViewModel: LegalDocumentsAcceptanceViewModel by viewModels()
    private val promoCodeViewModel: PromoCodeViewModel by viewModels()
    private val paymentMethodViewModel: PaymentMethodViewModel by viewModels()
    private val accountManagementViewModel: AccountManagementViewModel by viewModels()
    private val notificationSettingsViewModel: NotificationSettingsViewModel by viewModels()
    private val paymentMethodLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        paymentMethodViewModel.onCreationResult(CreatePaymentMethodActivity.parseResult(it))
    }
    // the confirmation of a code's conditions (the promotions' registration screen): accepted, the code is done
    private val promotionsRegistrationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        promoCodeViewModel.showResult(it.resultCode == Activity.RESULT_OK)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ComponentBindingBase>(
            inflater, R.layout.fragment_account_settings, container, false,
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setAccountViewModel(accountViewModel)
        binding.setUserDetailsViewModel(userDetailsViewModel)
        binding.setLegalDocumentsViewModel(legalDocumentsViewModel)
        binding.setPromoCodeViewModel(promoCodeViewModel)
        userDetailsViewModel.getHasValidUserSettings().observe(viewLifecycleOwner, accountViewModel::onUserValidated)
        // the payment component (its settings and their validity) and the legal documents' acceptance
        paymentMethodViewModel.settingsLiveData.observe(viewLifecycleOwner, binding.paymentSettings::setModel)
        paymentMethodViewModel.loadingLiveData.observe(viewLifecycleOwner, accountViewModel::onPaymentMethodValidated)
        legalDocumentsViewModel.uiStateLiveData.observe(viewLifecycleOwner, accountViewModel::onLegalDocumentsAccepted)
        // the terms' switches reach the legal documents' acceptance; the sign-up's Continue waits for it
        bindCheckbox(binding.legalDocuments.firstItem, legalDocumentsViewModel::onAcceptanceChanged)
        bindCheckbox(binding.legalDocuments.secondItem, legalDocumentsViewModel::setAcceptanceChecked)
        // the notification settings (the daily receipt, the bonus) as the backend keeps them; a switch saves them
        viewLifecycleOwner.lifecycleScope.launch { notificationSettingsViewModel.settingsFlow.collect(binding.notificationSettings::setModel) }
        // only a user's change saves: the loaded settings ticking a switch send nothing back
        bindCheckbox(binding.notificationSettings.secondToggle) {
            if (it != notificationSettingsViewModel.settingsFlow.value.receiptSwitch.isChecked) notificationSettingsViewModel.setReceiptsEnabled(it)
        }
        bindCheckbox(binding.notificationSettings.firstToggle) {
            if (it != notificationSettingsViewModel.settingsFlow.value.bonusSwitch.isChecked) notificationSettingsViewModel.setBonusEnabled(it)
        }
        accountViewModel.requiresLegalAcceptance = arguments?.getBoolean("from_registration") == true
        paymentMethodViewModel.initialize()
        // the promo code section (while promotions are on; its input where the community has a payment provider): the code
        // typed goes with the input's button; a code with conditions opens their confirmation, which ends with its result
        promoCodeViewModel.setSectionVisible(PromotionFeatureFlag.isEnabled())
        promoCodeViewModel.errorEvent = accountViewModel.bottomSheetState
        promoCodeViewModel.loadAppConfig()
        binding.promoCodeView.bannerView.codeInput.setOnTextChangedListener { promoCodeViewModel.onPromoCodeChanged(it?.toString()) }
        binding.promoCodeView.bannerView.clearButton.setOnClickListener { promoCodeViewModel.submitPromoCode() }
        promoCodeViewModel.confirmHandler.observe(viewLifecycleOwner) { entry ->
            promotionsRegistrationLauncher.launch(
                Intent(requireContext(), PromotionsRegistrationActivity::class.java)
                    .putExtra("promoCodeEntry", entry).putExtra("from_registration", true),
            )
        }
        // the account management section is the settings' (newInstance): the sign-up's profile step (createInstance with
        // from_registration, as the view models read it) hides it; its delete action opens the account's deletion
        if (arguments?.getBoolean("from_registration") == true) {
            binding.accountManagement.root.visibility = View.GONE
        } else {
            accountManagementViewModel.accountManagementState.observe(viewLifecycleOwner, binding.accountManagement::setAccountModel)
            accountManagementViewModel.loadAccountManagement()
            binding.accountManagement.actionText.setOnClickListener { startActivity(DeleteAccountActivity.createIntent(requireContext())) }
        }
        // the payment component's action (add a payment method) opens the method's creation with the info it loaded
        viewLifecycleOwner.lifecycleScope.launch {
            paymentMethodViewModel.creationInfoFlow.collect { state ->
                if (state is PaymentMethodCreationState.Creating) CreatePaymentMethodActivity.launch(requireContext(), paymentMethodLauncher, state.creationInfo)
            }
        }
        // the terms accepted at the backend (the continue button) confirm the details, or tell that they must be accepted;
        // outside the sign-up (the settings) the user accepted them at sign-up and the backend has none pending
        viewLifecycleOwner.lifecycleScope.launch {
            val fromRegistration = arguments?.getBoolean("from_registration") == true
            legalDocumentsViewModel.wrwAcceptance.filterNotNull().collect { accountViewModel.confirmTcsAcceptance(it || !fromRegistration) }
        }
        // a finger on a link's words in the legal texts (its span) opens its document, the active one, as the login's links do; the
        // texts take no other touch (neither clickable nor long-clickable), so a finger on a row's other words ticks its switch
        val linksOnly = object : LinkMovementMethod() {
            override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent) = widget.getOffsetForPosition(event.x, event.y)
                .let { buffer.getSpans(it, it, ClickableSpan::class.java).isNotEmpty() } && super.onTouchEvent(widget, buffer, event)
        }
        listOf(binding.legalDocuments.titleText, binding.legalDocuments.firstItem.titleText, binding.legalDocuments.secondItem.titleText)
            .forEach { it.movementMethod = linksOnly; it.isClickable = false; it.isLongClickable = false }
        legalDocumentsViewModel.navigationEvents.observe(viewLifecycleOwner) {
            if (it is LegalDocumentsEvent.ToDocumentPage) startActivity(LegalDocumentActivity.createIntent(requireContext(), it.legalDocumentType, LegalDocumentCategory.ACTIVE))
        }
        // the date of birth row opens a date picker (the view model's request: the date and the latest date allowed); a picked
        // date is the user's new date of birth, and the row shows again once the picker closes
        binding.userDetails.dateInput.setOnClickListener { userDetailsViewModel.clearDateOfBirth() }
        viewLifecycleOwner.lifecycleScope.launch {
            userDetailsViewModel.getEvents().filterIsInstance<TaggedRequest.Tag2>().collect {
                DatePickerFragment.newInstance(it.name.ifEmpty { null }, maxDate = it.value)
                    .setIsoDateListener { date -> userDetailsViewModel.setDateOfBirth(date.value) }
                    .setDismissListener(userDetailsViewModel::refreshDateOfBirthState)
                    .show(childFragmentManager, "DatePickerFragment")
            }
        }
        return binding.root
    }

    companion object {
        fun newInstance() = AccountSettingsFragment()

        /** The registration's profile step: fromRegistration tells it opened from the sign-up. */
        fun createInstance(fromRegistration: Boolean) = AccountSettingsFragment().apply {
            arguments = bundleOf("from_registration" to fromRegistration)
        }
    }
}
