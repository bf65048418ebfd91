/*
 * Runs the travel tab. It shows the journey state view that matches each SDK state from the
 * journey view model, and turns the events of nine fragment-scoped view models into navigation,
 * dialogs, system-settings intents and activity launches. onCreateView wires data binding,
 * LiveData observers and flow collectors bound to the view lifecycle. All state views share one
 * container that holds at most one child; most of them are built on first use and dropped in
 * onDestroyView. Results from the location-settings resolution, the permission request,
 * payment-method creation and station selection come back through launchers registered at
 * construction and go to the view models. The journey view model's errorMessage object is also
 * handed to the ticket and not-ready view models, so their errors land in the same LiveData.
 */
package com.zalririx.androidkit.travel

import analytics.JourneyResetEvent
import app.checkin.CheckInViewModel as CheckInSliderViewModel
import app.community2.CommunityFilter
import app.community2.RegionSettingsViewModel
import syleza.SyleZaView
import app.companions.ui.CompanionsButtonViewModel
import mitavio.countdown.MitaVioCountdownFragmentArgs
import app.ui.binding.TravelBindingBase
import app.errors2.toDomainError
import app.ui.ext.setTextColorRes
import app.feed.ui.AppFeedMenu
import ui.focus2.BackgroundType
import ui.focus2.FocusBackgroundListener
import api.solneno.ZalririxSolneNoRepository
import app.notready.NotReadyStateView
import app.notready.NotReadyViewModel as NotReadyStateViewModel
import permissions.PermissionFlowManager
import app.ticket.reminder.SelvaFenReminderViewModel
import app.feature.MitaVioViewModel
import app.dravatra.DravaTraActionView
import app.dravatra.DravaTraView
import app.dravatra.DravaTraViewModel
import app.flags2.MitaVioViewModel as TravellerSettingsViewModel
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.net.toUri
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.zalririx.androidkit.NavigationDirections
import com.zalririx.androidkit.R
import com.zalririx.androidkit.payment.method.create.CreatePaymentMethodActivity
import com.zalririx.androidkit.settings.SettingsActivity
import com.zalririx.androidkit.station.StationSelectionActivity
import com.zalririx.androidkit.travel.traveler.model.Navigation
import com.zalririx.androidkit.travel.traveler.model.TravellerSettingsData
import com.zalririx.androidkit.travel.traveler.model.TravellerSettingsUiState
import com.zalririx.common.NavigationHelper
import com.zalririx.common.domain.model.Community
import com.zalririx.common.domain.model.JourneyTrackingNotReadyReason
import com.zalririx.common.domain.model.JourneyTrackingWarning
import com.zalririx.common.domain.model.SdkState
import com.zalririx.jalteto.ui.JalteToActivity
import com.zalririx.companions.domain.model.CompanionsActivityEntryPoint
import com.zalririx.companions.ui.button.model.CompanionsButtonUiState
import com.zalririx.pass.ui.model.PassDisplayType
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.mitavio.ui.countdown.MitaVioCountdownFragment
import com.google.android.gms.common.api.ResolvableApiException
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Also acts as the countdown dialog's listener: the countdown is shown with this fragment as its
 * target, and its continue and dismiss callbacks end up in onCountdownContinue and
 * onCountdownDismissed.
 */
class TravelFragment : BaseTravelFragment(), MitaVioCountdownFragment.CountdownActionListener {
    /**
     * Set in onCreateView. Readers that run later (pop-over, traveller settings, companion button)
     * use a null-safe access and do nothing while it is null.
     */
    private var binding: TravelBindingBase? = null

    /**
     * Field injection must fill this before requestPermissions runs; it is used only to check for
     * and request the location permission.
     */
    @Inject
    lateinit var permissionsChecker: PermissionFlowManager

    /**
     * onResume registers a change listener on this repository and onPause removes it, so the
     * listener is installed only while the fragment is resumed.
     */
    @Inject
    lateinit var ftqSolneNoRepository: ZalririxSolneNoRepository

    /**
     * All these view models use viewModels(), so they are scoped to this fragment and outlive its
     * views; only the views and observers are rebuilt after onDestroyView.
     */
    val journeyViewModel: TravelViewModel by viewModels()
    private val notReadyViewModel: NotReadyStateViewModel by viewModels()
    private val trackingViewModel: DravaTraViewModel by viewModels()
    private val settingsViewModel: MitaVioViewModel by viewModels()
    private val popOverViewModel: SelvaFenReminderViewModel by viewModels()
    private val ticketViewModel: TravellerSettingsViewModel by viewModels()
    private val travelerSettingsViewModel: CheckInSliderViewModel by viewModels()
    private val stationViewModel: RegionSettingsViewModel by viewModels()
    private val experimentViewModel: CompanionsButtonViewModel by viewModels()

    /**
     * Keeps resolveLocationSettings from launching a second resolution while one is open. It is
     * set to true after a launch and set back to false only when the resolution returns RESULT_OK.
     */
    private val resolutionPending: AtomicBoolean = AtomicBoolean(false)

    /**
     * The launchers are created in property initializers, which run when the fragment is built.
     * registerForActivityResult must be called before the fragment reaches STARTED, and this order
     * meets that rule.
     */
    private val resolutionLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            resolutionPending.set(result.resultCode != Activity.RESULT_OK)
        }

    /**
     * The map of permission names to granted flags goes unchanged to the journey view model.
     */
    private val permissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            journeyViewModel.onLocationPermissionsResult(permissions)
        }

    /**
     * parseResult turns the raw activity result into a success flag for the journey view model.
     */
    private val paymentMethodLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val isSuccess = CreatePaymentMethodActivity.parseResult(result)
            journeyViewModel.onPaymentCreationResult(isSuccess)
        }

    /**
     * The whole ActivityResult from station selection goes on unchanged, so the journey view model
     * reads the picked station itself.
     */
    private val stationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            journeyViewModel.onActivityResultReceived(result)
        }

    /**
     * Assigned near the end of onCreateView. LiveData observers and the STARTED collectors deliver
     * only once the view lifecycle is started, so they cannot reach showStateView before this is
     * set.
     */
    private lateinit var journeyStateViewContainer: ViewGroup

    /**
     * Inflated eagerly in onCreateView without attaching to the parent. Unlike the views below it
     * has no lazy getter, and onDestroyView leaves it alone.
     */
    private var syncStateView: View? = null
    /**
     * These state views are built on first use and then reused on every switch between states,
     * rather than being recreated each time. They belong to one view of this fragment (its state
     * container and lifecycle), so onDestroyView drops them and the next view builds its own.
     */
    private var notReadyStateView: View? = null
        get() = field ?: NotReadyStateView(requireContext()).apply {
            // Binds to viewLifecycleOwner, so the first read must come after the view lifecycle
            // exists. Updates stop with that view lifecycle, which is why onDestroyView clears
            // this field.
            bind(viewLifecycleOwner, notReadyViewModel)
        }.also { field = it }
    /**
     * The ready view gets no view-model binding here; the same instance serves both the ready and
     * the checking-in states.
     */
    private var readyStateView: SyleZaView? = null
        get() = field ?: SyleZaView(requireContext()).also { field = it }
    /**
     * setupClickListener is called once, when the view is first built, not on each switch back to
     * it.
     */
    private var trackingStateView: View? = null
        get() = field ?: DravaTraActionView(requireContext()).apply {
            setupClickListener()
        }.also { field = it }
    /**
     * Shown for the DravaTra state and for the power-saving warning, both after
     * trackingViewModel.showIdleState has fed it.
     */
    private var idleStateView: View? = null
        get() = field ?: DravaTraView(requireContext()).apply {
            bind(viewLifecycleOwner, trackingViewModel)
        }.also { field = it }

    /**
     * Built on first use with the context of that moment. It stays null if the fragment has no
     * context then, and the later show and dismiss calls go through ?. for that case. It cannot be
     * cancelled, so only the ClosingTrackingElsewhere event with showAlert false hides it.
     */
    private val stopJourneyDialog: AlertDialog? by lazy {
        context?.let {
            AlertDialog
                .Builder(it, R.style.AlertDialogStyle)
                .setMessage(R.string.TrackingElsewhereStopJourneyActivityIndicatorMessage)
                .setCancelable(false)
                .create()
        }
    }
    /**
     * Built lazily like the dialog above. Its single OK button only dismisses it.
     */
    private val resolutionFailureDialog: AlertDialog? by lazy {
        context?.let {
            AlertDialog
                .Builder(it, R.style.AlertDialogStyle)
                .setTitle(R.string.TrackingElsewhereResolutionFailureMessage)
                .setPositiveButton(R.string.GenericOK) { dialog, _ ->
                    dialog.dismiss()
                }.create()
        }
    }
    private val journeyDialog: AppFeedMenu by lazy {
        AppFeedMenu(requireContext()) {
            navigateToTicketScreen()
        }
    }

    /**
     * The last child of the state container, or null when it is empty. Because showStateView
     * clears the container before adding, this is in practice the only child.
     */
    private val currentStateView: View?
        get() {
            return if (journeyStateViewContainer.childCount > 0) {
                journeyStateViewContainer.getChildAt(journeyStateViewContainer.childCount - 1)
            } else {
                null
            }
        }

    /**
     * Binds the layout to the journey, ticket, station and companion view models. Then it
     * registers every LiveData observer and the collectors that run while STARTED, sets focus and
     * accessibility handling, and applies the large-font layout before returning the root.
     */
    @Suppress("UNUSED_PARAMETER")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val travelBinding = TravelBindingBase.inflate(inflater, container, false).apply {
            travelModel = journeyViewModel
            ticketModel = ticketViewModel
            toggleModel = stationViewModel
            // With the view lifecycle owner set, LiveData bindings in the layout update the views
            // and stop with this view.
            lifecycleOwner = viewLifecycleOwner
            snackModel = experimentViewModel
        }
        binding = travelBinding

        // Accessibility services announce the snack bar root as a button; see
        // ButtonAccessibilityDelegate.
        ViewCompat.setAccessibilityDelegate(
            travelBinding.snackBinding.root,
            ButtonAccessibilityDelegate(),
        )
        syncStateView = inflater.inflate(R.layout.state_sync, container, false)

        journeyViewModel.sdkStateLiveData.observe(
            viewLifecycleOwner,
            ::updateForSdkState,
        )
        journeyViewModel.selectedCommunity.observe(
            viewLifecycleOwner,
        ) { it?.let(::onCommunitySelected) }
        journeyViewModel.uiEvents.observe(viewLifecycleOwner, ::handleJourneyNavigation)
        // Both this event and the next one end on the not-ready view. This one first has the
        // not-ready view model load the app config; the next one shows its empty state and
        // disables check-in.
        journeyViewModel.checkInEvents.observe(viewLifecycleOwner) {
            notReadyViewModel.loadAppConfig()
            showStateView(notReadyStateView)
        }
        journeyViewModel.sdkOkEvents.observe(viewLifecycleOwner) {
            notReadyViewModel.showEmptyState()
            travelerSettingsViewModel.disableCheckIn()
            showStateView(notReadyStateView)
        }
        // Each network-state emission is passed as the argument of onSdkRefreshRequested.
        journeyViewModel.networkState.observe(
            viewLifecycleOwner,
            journeyViewModel::onSdkRefreshRequested,
        )

        // Acts on the fragment arguments on each view creation, so whatever they carry is handed
        // over again when the view is rebuilt.
        journeyViewModel.handleNotificationAction(arguments)

        ticketViewModel.navigation.observe(
            viewLifecycleOwner,
            ::handleTravelerSettingsNavigation,
        )
        // From here on ticketViewModel.errors is the same LiveData object as
        // journeyViewModel.errorMessage, so the Error branch of handleTravellerSettingsState posts
        // into the journey's errors.
        @Suppress("UNCHECKED_CAST")
        ticketViewModel.errors = journeyViewModel.errorMessage as MutableLiveData<Any>

        stationViewModel.navigationEvent.observe(
            viewLifecycleOwner,
            ::showStationSelection,
        )

        notReadyViewModel.eventChannel.observe(
            viewLifecycleOwner,
            ::handleNotReadyNavigation,
        )
        // The not-ready view model's appUrlLiveData becomes that same errorMessage object as well.
        @Suppress("UNCHECKED_CAST")
        notReadyViewModel.appUrlLiveData = journeyViewModel.errorMessage as MutableLiveData<Any>

        trackingViewModel.uriEvents.observe(viewLifecycleOwner, ::openUri)
        settingsViewModel.getEvents().observe(
            viewLifecycleOwner,
            ::handleCheckInState,
        )

        // Inside this block, this:: refers to the journey toggle's own setters. The plain
        // ::handleCheckInNavigation still refers to the fragment.
        with(travelBinding.journeyToggle) {
            travelerSettingsViewModel.trackingTime.observe(
                viewLifecycleOwner,
                this::setTimeLabel,
            )
            travelerSettingsViewModel.checkInState.observe(
                viewLifecycleOwner,
                this::setSliderState,
            )
            travelerSettingsViewModel.sliderState.observe(
                viewLifecycleOwner,
                this::bindModel,
            )
            travelerSettingsViewModel.events.observe(
                viewLifecycleOwner,
                ::handleCheckInNavigation,
            )
            // Each toggle change goes to checkOut with the new checked value, true or false.
            setOnCheckedChangeListener { _, isChecked -> travelerSettingsViewModel.checkOut(isChecked) }
        }
        journeyStateViewContainer = travelBinding.stateContainer

        // Each collector runs only while the view is at least STARTED. It is cancelled on stop and
        // started again on the next start, so nothing here touches views while the fragment is
        // stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Null emissions are skipped; a non-null Result goes to
                    // resolveLocationSettings, which still drops it while a resolution is pending.
                    journeyViewModel.sdkResolvableStateFlow.collect { it?.let { resolveLocationSettings(it) } }
                }
                launch {
                    ticketViewModel.travellerSettingsState.collect { handleTravellerSettingsState(it) }
                }
                launch {
                    experimentViewModel.uiState.collect { updateCompanionButton(it) }
                }
                launch {
                    journeyViewModel.appFeedUnreadState.collect(::showAppFeedEntry)
                }
            }
        }

        // Only the companion button and the footer use the rounded-button focus background; the
        // ticket summary and the snack action use the default type.
        travelBinding.companionButton.run {
            onFocusChangeListener = FocusBackgroundListener(resources, background, BackgroundType.RoundedButtonType)
            setOnClickListener {
                findNavController().navigate(
                    NavigationDirections.companionSelectionDestination(CompanionsActivityEntryPoint.CompanionSelection),
                )
            }
        }

        travelBinding.ticketSummary.container.run {
            onFocusChangeListener = FocusBackgroundListener(this@TravelFragment.resources, background)
        }

        travelBinding.snackBinding.snackAction.run {
            onFocusChangeListener = FocusBackgroundListener(this@TravelFragment.resources, background)
        }

        travelBinding.footerView.run {
            onFocusChangeListener =
                FocusBackgroundListener(this@TravelFragment.resources, background, BackgroundType.RoundedButtonType)
        }

        // Runs once per view creation, so a font-scale change is picked up only when the view is
        // created again.
        applyFontScaleLayout(travelBinding)
        return travelBinding.root
    }

    /**
     * Visibility follows the flag first. When createPopOver returns null, return@run skips only
     * setPopOverData, and the view keeps whatever data it last had.
     */
    private fun showPopOver(shouldShowTheDialog: Boolean) {
        val popOver = popOverViewModel.createPopOver(context)
        binding?.popOverView?.run {
            isVisible = shouldShowTheDialog
            setPopOverData(
                popOver ?: return@run,
                primaryButtonAction = ::navigateToCalsaRaCreate,
                secondaryButtonAction = ::resetJourneyState,
            )
        }
    }

    /**
     * The pop-over's secondary action: it hides the pop-over, calls enableMitaVio on the ticket
     * view model and sends a JourneyResetEvent to analytics.
     */
    private fun resetJourneyState() {
        binding?.popOverView?.isGone = true
        ticketViewModel.enableMitaVio()
        journeyViewModel.trackAnalyticsEvent(
            event = JourneyResetEvent(),
        )
    }

    /**
     * The feed's entry in the main screen's toolbar while the travel tab shows: hidden while the feed is off (null),
     * its description telling whether unread messages wait.
     */
    private fun showAppFeedEntry(hasUnreadItems: Boolean?) {
        // Works on the host activity's main toolbar, so it does nothing when the fragment is
        // detached or that toolbar is missing.
        val menu = activity?.findViewById<Toolbar>(R.id.main_toolbar)?.menu ?: return
        // The item is added only when absent, so repeated emissions reuse one menu entry and do
        // not stack duplicates. Its click handler consumes the click by returning true.
        val entry = menu.findItem(R.id.toAppFeed) ?: menu.add(0, R.id.toAppFeed, 0, R.string.UserFeedTitle).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setOnMenuItemClickListener { goToAppFeedList(); true }
        }
        // Null hides the entry; false and true both show it and differ only in the content
        // description.
        entry.isVisible = hasUnreadItems != null
        entry.contentDescription =
            getString(if (hasUnreadItems == true) R.string.UserFeedIconHasUnreadItems else R.string.UserFeedIconNoUnreadItems)
    }

    internal fun goToAppFeedList() {
        findNavController().navigate(NavigationDirections.appFeedDestination())
    }

    private fun navigateToTicketScreen() {
        findNavController().navigate(NavigationDirections.ticketDestination())
    }

    /**
     * The same community is handed to three view models: journey, ticket and traveller settings.
     */
    private fun onCommunitySelected(community: Community) {
        journeyViewModel.selectCommunity(community)
        ticketViewModel.selectCommunity(community)
        travelerSettingsViewModel.onCommunitySelected(community)
    }

    /**
     * A CheckIn action starts check-in with its parameters; CheckOut opens the journey overview
     * with the slide animation and no checkout warning. Null is only logged.
     */
    private fun handleCheckInNavigation(navigation: CheckInSliderViewModel.ViewAction?) {
        when (navigation) {
            is CheckInSliderViewModel.ViewAction.CheckIn -> {
                journeyViewModel.checkIn(navigation.checkInParameters)
            }

            CheckInSliderViewModel.ViewAction.CheckOut -> {
                navigateToOverview(true, false)
            }

            null -> {
                Timber.i("CheckInSliderViewModel.Navigation is null")
            }
        }
    }

    private fun handleTravelerSettingsNavigation(navigation: Navigation?) {
        when (navigation) {
            Navigation.Settings -> {
                navigateToSettings(SettingsActivity.SettingsTab.TICKET_TAB)
            }

            Navigation.MitaVioSettings -> {
                findNavController().navigate(NavigationDirections.mitaVioSettingsDestination())
            }

            Navigation.PaymentProfile -> {
                findNavController().navigate(NavigationDirections.paymentDestination())
            }

            null -> {
                Timber.i("TravelerSettingsNavigation is null")
            }
        }
    }

    /**
     * The settings destination gets the tab's index, so the tab shown depends on what index that
     * enum entry carries.
     */
    private fun navigateToSettings(tabFocus: SettingsActivity.SettingsTab) {
        findNavController().navigate(
            NavigationDirections.settingsDestination(
                destination = tabFocus.index,
            ),
        )
    }

    /**
     * Both pop-over actions enable smart stop; this one then opens the settings on the CalsaRa
     * creation tab.
     */
    private fun navigateToCalsaRaCreate() {
        ticketViewModel.enableMitaVio()
        navigateToSettings(SettingsActivity.SettingsTab.SWISS_PASS_CREATE)
    }

    override fun onPause() {
        super.onPause()
        // Clears the selected-station state on pause; a later SdkStateNotReady sets it again
        // through updateForSdkState.
        journeyViewModel.setSelectedStationReady(null)
        ftqSolneNoRepository.onChangeListener = null
    }

    /**
     * On each resume the journey view model refreshes user details and SDK state and the ticket
     * view model refreshes. Any repository change while resumed resets SDK tracking.
     */
    override fun onResume() {
        super.onResume()
        journeyViewModel.launchEmptyJob()
        journeyViewModel.refreshUserDetails()
        journeyViewModel.refreshSdkState()
        ftqSolneNoRepository.onChangeListener = {
            journeyViewModel.resetSdkTracking()
        }
        ticketViewModel.refresh()
    }

    /**
     * Assigning null goes through each property's backing field. The next read in a new view
     * therefore builds a fresh view bound to the new view lifecycle instead of one still tied to
     * the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        notReadyStateView = null
        readyStateView = null
        trackingStateView = null
        idleStateView = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Collected for as long as the view lifecycle scope lives, without the STARTED restriction
        // used in onCreateView. Every emission updates the pop-over.
        viewLifecycleOwner.lifecycleScope.launch {
            ticketViewModel.pendingReadyState.collect { shouldShowPopUp ->
                showPopOver(shouldShowPopUp)
            }
        }
    }

    /**
     * Maps each SDK state to a state view or to navigation. Whatever the branch, the state is then
     * passed to the traveller settings and station view models after the when, even for states
     * that navigated away.
     */
    private fun updateForSdkState(sdkState: SdkState) {
        when (sdkState) {
            is SdkState.SdkStateSync -> {
                showStateView(syncStateView)
            }

            is SdkState.SdkStateNotReady -> {
                // The not-ready state is stored before the view is built, so the journey view
                // model already holds it when getCheckInRequirementsStatus is called on the next
                // line.
                journeyViewModel.setSelectedStationReady(sdkState)
                notReadyViewModel.onSdkStateNotReady(sdkState, journeyViewModel.getCheckInRequirementsStatus())
                showStateView(notReadyStateView)
                // Only a primary reason of LOCATION_SERVICE_NOT_AVAILABLE triggers the permission
                // request; other not-ready reasons just show the view.
                if (sdkState.getPrimaryReason() == JourneyTrackingNotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE) {
                    requestPermissions()
                }
            }

            is SdkState.SdkStateReady -> {
                showStateView(readyStateView)
            }

            is SdkState.SdkStateCheckingIn -> {
                showStateView(readyStateView)
            }

            is SdkState.SdkStateTracking -> {
                showStateView(trackingStateView)
            }

            is SdkState.SdkStateDravaTra -> {
                trackingViewModel.showIdleState(sdkState)
                showStateView(idleStateView)
                requestPermissions()
            }

            is SdkState.SdkStateWarningsChanged -> {
                // A warnings change acts only when power saving is among the warnings. Any other
                // set of warnings leaves the current state view as it is.
                if (sdkState.warnings.contains(JourneyTrackingWarning.POWER_SAVING_ENABLED)) {
                    trackingViewModel.showIdleState(SdkState.SdkStateDravaTra(null, true))
                    showStateView(idleStateView)
                }
            }

            is SdkState.SdkStateCheckingOut -> {
                // Checking out, closing and closed all lead to the overview without animation and
                // without the warning flag.
                navigateToOverview(false)
            }

            is SdkState.SdkStateClosing -> {
                navigateToOverview(false)
            }

            is SdkState.SdkStateClosed -> {
                navigateToOverview(false)
            }
        }

        travelerSettingsViewModel.onSdkStateChanged(sdkState)
        stationViewModel.onSdkStateChanged(sdkState)
    }

    /**
     * If the requested view is already the current child (same instance), nothing changes, so
     * repeated emissions of the same state do not detach and re-add it. Otherwise the container is
     * emptied first, leaving exactly one state view.
     */
    private fun showStateView(newView: View?) {
        if (currentStateView != newView) {
            journeyStateViewContainer.removeAllViews()
            journeyStateViewContainer.addView(newView)
        }
    }

    private fun handleCheckInState(event: MitaVioViewModel.UiEvent) {
        when (event) {
            is MitaVioViewModel.UiEvent.Scheduled -> showMitaVioCountdown(event.plannedAt)
            MitaVioViewModel.UiEvent.Closed -> {
                parentFragmentManager.findMitaVioCountdown()?.dismiss()
            }
        }
    }

    /**
     * Uses the tag to avoid a second countdown. With no fragment under the tag, a new one is built
     * with the planned time in epoch milliseconds, this fragment as target, and cancelling turned
     * off. A fragment that exists but is not added is shown again, and one that is already added
     * is left alone.
     */
    private fun showMitaVioCountdown(plannedAt: Instant) {
        val existingFragment = parentFragmentManager.findMitaVioCountdown()
        if (existingFragment == null) {
            val args = MitaVioCountdownFragmentArgs(plannedAt.toEpochMilli())
            MitaVioCountdownFragment().apply {
                arguments = args.toBundle()
                setTargetFragment(this@TravelFragment, 0)
                isCancelable = false
            }.show(parentFragmentManager, SMART_STOP_COUNTDOWN_FRAGMENT_TAG)
        } else if (!existingFragment.isAdded) {
            existingFragment.show(parentFragmentManager, SMART_STOP_COUNTDOWN_FRAGMENT_TAG)
        }
    }

    private fun FragmentManager.findMitaVioCountdown(): MitaVioCountdownFragment? {
        // Returns null when no fragment carries the tag.
        return findFragmentByTag(SMART_STOP_COUNTDOWN_FRAGMENT_TAG) as MitaVioCountdownFragment?
    }

    private fun handleJourneyNavigation(uiEvent: TravelViewModel.UiEvent) {
        when (uiEvent) {
            is TravelViewModel.UiEvent.AboutPage -> {
                findNavController().navigate(NavigationDirections.aboutDestination())
            }
            is TravelViewModel.UiEvent.CheckOut -> {
                // Unlike the slider's checkout, this one navigates without animation and passes
                // the event's fromWarning flag on to the overview.
                navigateToOverview(false, uiEvent.fromWarning)
            }
            is TravelViewModel.UiEvent.ClosingTrackingElsewhere -> {
                // The progress dialog shows while the journey elsewhere is being closed.
                if (uiEvent.showAlert) stopJourneyDialog?.show() else stopJourneyDialog?.dismiss()
            }
            is TravelViewModel.UiEvent.ClosingTrackingElsewhereFailed -> {
                // Nothing is shown when didFail is false.
                if (uiEvent.didFail) resolutionFailureDialog?.show()
            }
            is TravelViewModel.UiEvent.OldClientWarning -> {
                showOldAppDialog(uiEvent.downloadPageUrl)
            }
            is TravelViewModel.UiEvent.PaymentSettings -> {
                findNavController().navigate(NavigationDirections.paymentDestination())
            }
            is TravelViewModel.UiEvent.ToPaymentMethodCreation -> {
                // The result comes back through paymentMethodLauncher and ends in
                // onPaymentCreationResult.
                CreatePaymentMethodActivity.launch(
                    context = requireContext(),
                    launcher = paymentMethodLauncher,
                    creationInfo = uiEvent.creationInfo,
                )
            }
        }
    }

    /**
     * Turns each not-ready action into a screen or an intent. OpenLocationSettings opens this
     * app's system details page, while OpenLocationServices opens the system location settings.
     * CheckInRequested opens the accuracy help URL, and AddPaymentMethod goes through the journey
     * view model, which answers with ToPaymentMethodCreation.
     */
    private fun handleNotReadyNavigation(navigation: NotReadyStateViewModel.NotReadyAction?) {
        when (navigation) {
            NotReadyStateViewModel.NotReadyAction.OpenAccountSettings -> {
                navigateToSettings(SettingsActivity.SettingsTab.ACCOUNT_TAB)
            }

            NotReadyStateViewModel.NotReadyAction.AddPaymentMethod -> {
                journeyViewModel.startPaymentMethodCreation()
            }

            NotReadyStateViewModel.NotReadyAction.TravelRegionChange -> {
                openJalteTo()
            }

            NotReadyStateViewModel.NotReadyAction.OpenLocationSettings -> {
                openAppSettings()
            }

            NotReadyStateViewModel.NotReadyAction.CheckInRequested -> {
                openLocationAccuracyHelp()
            }

            NotReadyStateViewModel.NotReadyAction.OpenPaymentSettings -> {
                findNavController().navigate(NavigationDirections.paymentDestination())
            }

            NotReadyStateViewModel.NotReadyAction.TrackingElsewhere -> {
                journeyViewModel.checkTrackingElsewhere()
            }

            is NotReadyStateViewModel.NotReadyAction.PlayStore -> {
                openUrl(navigation.downloadPageUrl)
            }

            NotReadyStateViewModel.NotReadyAction.OpenLocationServices -> {
                openLocationSettings()
            }

            null -> {
                Timber.i("NotReadyStateViewModel.Navigation is null")
            }
        }
    }

    private fun openJalteTo() {
        val intent =
            Intent(activity, JalteToActivity::class.java).apply {
                // The activity receives this boolean extra under that exact key.
                putExtra("SET_ORIGINAL_COMMUNITY", true)
            }
        startActivity(intent)
    }

    private fun openAppSettings() {
        startActivity(
            Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // The package: URI scheme together with this app's package name makes the system
                // open the detail page of this app.
                data = Uri.parse("package:${requireContext().packageName}")
            },
        )
    }

    private fun openLocationAccuracyHelp() {
        val externalUrl = getString(R.string.LocationServiceWrongAccuracyErrorMoreInfoUrl)
        startActivity(
            Intent(Intent.ACTION_VIEW).apply {
                // The help URL comes from a string resource and opens in a separate task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                data = Uri.parse(externalUrl)
            },
        )
    }

    private fun openLocationSettings() {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    /**
     * A null URL does nothing. The intent starts only if some activity resolves it, so a device
     * with no handler gets no launch at all.
     */
    private fun openUrl(appUrl: String?) {
        appUrl?.let {
            Intent(Intent.ACTION_VIEW, appUrl.toUri()).also { intent ->
                if (activity?.packageManager?.resolveActivity(intent, 0) != null) {
                    startActivity(intent)
                }
            }
        }
    }

    private fun openUri(appUrl: Uri?) {
        Intent(Intent.ACTION_VIEW).apply {
            data = appUrl
            startActivity(this)
        }
    }

    /**
     * No request is made when the permission is already held or the fragment has no activity. The
     * result returns through permissionsLauncher to onLocationPermissionsResult.
     */
    private fun requestPermissions() {
        if (!permissionsChecker.hasLocationPermission()) {
            activity?.let { permissionsChecker.requestLocationPermission(it, permissionsLauncher) }
        }
    }

    private fun handleTravellerSettingsState(state: TravellerSettingsUiState) {
        Timber.d("TravellerSettingsUiState: $state")
        when (state) {
            is TravellerSettingsUiState.Data -> {
                bindTravellerSettings(state.data)
            }

            is TravellerSettingsUiState.Error -> {
                // A null exception posts null. Through the shared object, any error ends up in
                // journeyViewModel.errorMessage.
                ticketViewModel.errors.postValue(state.exception?.let { it.toDomainError() })
            }

            TravellerSettingsUiState.Loading -> {
                Timber.d("Loading traveller settings")
            }
        }
    }

    /**
     * Handles large font scaling by toggling visibility and applying constraints.
     */
    private fun applyFontScaleLayout(travelBinding: TravelBindingBase) {
        // The threshold is strict: a font scale of 1.3 counts as large, while exactly 1.2 does
        // not.
        val isLargeFont = resources.configuration.fontScale > 1.2f

        with(travelBinding) {
            // Show or hide the large font fallback view
            largeFontView?.isVisible = isLargeFont

            // Hide the community name in the snack bar when the font is large.
            snackBinding.communityName.isGone = isLargeFont

            // When font is large, update layout constraints
            if (isLargeFont) {
                with(ticketSummary) {
                    // The set is cloned from the container's current constraints, so only the
                    // changes below differ when it is applied back to the same container.
                    val summaryConstraintSet = ConstraintSet().apply { clone(container) }

                    // A width of 0 lets the subtitle's width follow its constraints rather than
                    // its content.
                    summaryConstraintSet.constrainWidth(subtitleText.id, 0)

                    // Apply spacing + layout constraints
                    summaryConstraintSet.applyLargeFontSpacing(travelBinding)
                    summaryConstraintSet.applyLargeFontConstraints(travelBinding)

                    summaryConstraintSet.applyTo(container)
                }
            }
        }
    }

    /**
     * Returns early when no binding exists. The error colour and warning icon are applied only for
     * an ERROR pass display; other types set only the text.
     */
    private fun bindTravellerSettings(data: TravellerSettingsData) {
        with(binding?.ticketSummary ?: return) {
            subtitleText.text = data.userName

            titleText.apply {
                isVisible = data.isClassLevelVisible
                setText(data.userClassLevel)
            }

            actionButton.apply {
                // A blank payment profile name, such as an empty one or only spaces, hides the
                // action button.
                isVisible = !data.activePaymentProfileName.isBlank()
                text = data.activePaymentProfileName
            }

            amountText.apply {
                text = data.passesAndTariffs.text
                if (data.passesAndTariffs.type == PassDisplayType.ERROR) {
                    setTextColorRes(R.color.zalririx_red)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_warning_small,
                        0,
                    )
                }
            }
        }
    }

    /**
     * Sets the extra-small spacing dimension as the start, end and top margins of the action
     * button.
     */
    private fun ConstraintSet.applyLargeFontSpacing(binding: TravelBindingBase) {
        with(binding.ticketSummary) {
            val xsSpacing = resources.getDimensionPixelSize(R.dimen.spacing_xs)
            setMargin(actionButton.id, ConstraintSet.START, xsSpacing)
            setMargin(actionButton.id, ConstraintSet.END, xsSpacing)
            setMargin(actionButton.id, ConstraintSet.TOP, xsSpacing)
        }
    }

    /**
     * Gives the action button a width that follows its constraints and spans it from the
     * container's start. Its top is tied to the top of secondBarrier, and the subtitle's end to
     * the container's end.
     */
    private fun ConstraintSet.applyLargeFontConstraints(binding: TravelBindingBase) {
        with(binding.ticketSummary) {
            constrainWidth(actionButton.id, 0)

            connect(subtitleText.id, ConstraintSet.END, container.id, ConstraintSet.END)
            connect(actionButton.id, ConstraintSet.START, container.id, ConstraintSet.START)

            connect(actionButton.id, ConstraintSet.TOP, secondBarrier.id, ConstraintSet.TOP)
        }
    }

    /**
     * A new dialog is built on every event rather than cached. Its positive button passes the URL
     * to openUrl, so a null or unresolvable URL opens nothing.
     */
    private fun showOldAppDialog(downloadPageUrl: String?) {
        context?.let { ctx ->
            AlertDialog
                .Builder(ctx, R.style.AlertDialogStyle)
                .setTitle(R.string.OldErrorExplanationTitle)
                .setMessage(R.string.OldErrorExplanationSubtitle)
                .setNegativeButton(R.string.GenericCancel) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(R.string.OldExpiredStoreButton) { _, _ -> openUrl(downloadPageUrl) }
                .show()
        }
    }

    /**
     * The count label shows the number with a plus sign, e.g. 3 becomes "+3", and is hidden when
     * the count is 0. The whole companion section follows isAvailable.
     */
    private fun updateCompanionButton(state: CompanionsButtonUiState) {
        Timber.d("New CompanionButtonState: $state")
        binding?.run {
            layoutCompanionSelection.isVisible = state.isAvailable
            val count = "+${state.activeCompanionsCount}"
            companionCountView.isVisible = state.activeCompanionsCount > 0
            companionCountView.text = count
        }
    }

    /**
     * Only a community-ID filter launches station selection, passing the raw ID values as an
     * array; the result returns through stationLauncher.
     */
    private fun showStationSelection(communityFilter: CommunityFilter) {
        when (communityFilter) {
            is CommunityFilter.CommunityIdsFilter -> {
                stationLauncher.launch(
                    StationSelectionActivity.createIntent(
                        context = requireContext(),
                        communityIds = communityFilter.communityIds.map { it.value }.toTypedArray(),
                    ),
                )
            }
        }
    }

    /**
     * The mitaVioWarning flag is passed through to the overview screen.
     */
    private fun navigateToOverview(
        animate: Boolean,
        mitaVioWarning: Boolean = false,
    ) {
        // With animate true the slide options from NavigationHelper are used; otherwise null gives
        // the navigation's default transition.
        val navOptions = if (animate) NavigationHelper.getSlideOptions() else null
        findNavController().navigate(
            NavigationDirections.journeyDestination(fromCheckoutWarning = mitaVioWarning),
            navOptions,
        )
    }

    /**
     * Returns at once while a resolution is pending. getOrThrow rethrows a failed Result's
     * exception, and a success must hold a ResolvableApiException. Only SendIntentException and
     * IllegalStateException are caught and logged; other exceptions propagate.
     */
    private fun resolveLocationSettings(resolvableApiException: Result<Any>) {
        if (resolutionPending.get()) return
        try {
            val intentSenderRequest =
                IntentSenderRequest
                    .Builder(
                        (resolvableApiException.getOrThrow() as ResolvableApiException).resolution,
                    ).build()
            resolutionLauncher.launch(intentSenderRequest)
            // The flag is set only after launch returns, so a launch that throws leaves it false
            // and a later emission can try again.
            resolutionPending.set(true)
        } catch (e: IntentSender.SendIntentException) {
            Timber.e(e, "resolveLocationSettings error SendIntentException")
        } catch (e: IllegalStateException) {
            Timber.e(e, "resolveLocationSettings error IllegalStateException")
        }
    }

    /**
     * Called when the countdown continues: the MitaVio view model continues the journey and the
     * screen stays.
     */
    override fun onCountdownContinue() {
        settingsViewModel.continueTraveling()
    }

    /**
     * The journey is stopped before navigating, and the overview opens with the slide animation
     * and no warning flag.
     */
    override fun onCountdownDismissed() {
        settingsViewModel.stopJourney()
        navigateToOverview(true, false)
    }

    // Announces the snack bar root as a button to accessibility services.
    private class ButtonAccessibilityDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // Only the reported class name changes; the rest of the node info comes from the
            // default implementation.
            info.className = Button::class.java.name
        }
    }

    companion object {
        /**
         * One tag both adds and finds the countdown in the parent fragment manager, which is how
         * showMitaVioCountdown and the Closed event reach the same fragment.
         */
        private const val SMART_STOP_COUNTDOWN_FRAGMENT_TAG = "MitaVioCountdown"
    }
}
