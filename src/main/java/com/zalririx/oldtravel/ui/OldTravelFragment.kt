/*
 * Hosts the travel screen. It binds its layout by hand: each required child is looked up by ID,
 * the first one that is missing is reported, and the view is then not created. Once binding
 * succeeds it wires click listeners, focus highlighting and LiveData observers that route
 * view-model output into private update methods. Navigation requests become navigation-controller
 * calls on the hosting activity, and permission, settings and battery prompts go through
 * activity-result launchers registered at construction. onResume and onPause pair up to register
 * and unregister the fragment as active screen and experiments listener, and onDestroyView drops
 * the view references that onCreateView filled.
 */
package com.zalririx.oldtravel.ui

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.zalririx.androidkit.MainActivity
import com.zalririx.androidkit.R
import com.zalririx.common.NavigationDefaults
import com.zalririx.common.domain.model.SdkState
import com.zalririx.common.model.MessagePopOverModel
import com.zalririx.common.reporter.BaseReport
import com.zalririx.common.reporter.ui.SnackBarView
import com.zalririx.common.ui.ButtonRounded
import com.zalririx.common.ui.Text
import com.zalririx.oldtravel.ui.model.RegionSettingsNavigation
import com.zalririx.oldtravel.ui.model.RegionSettingsUiModel
import com.zalririx.oldtravel.ui.model.MitaVioUiState
import com.zalririx.oldtravel.ui.view.JourneyToggle
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.AppResultContract
import unnamed.BaseFragment
import unnamed.CheckInSliderViewModel
import unnamed.CompanionSelectionViewModel
import unnamed.DialogBuilder
import unnamed.ExperimentRepository
import unnamed.ExternalWebStateView
import unnamed.ExternalWebViewModel
import unnamed.FocusHighlighter
import unnamed.FocusStyle
import unnamed.FragmentTravelBinding
import unnamed.LayoutHelper
import unnamed.MainHost
import unnamed.MessagePopOverView
import unnamed.NavigationTarget
import unnamed.NotReadyStateView
import unnamed.NotReadyStateViewModel
import unnamed.PermissionsChecker
import unnamed.RegionSettingsViewModel
import unnamed.RestrictionBlocker
import unnamed.ResultContract
import unnamed.ScreenContract
import unnamed.SmartStopViewModel
import unnamed.StateSyncView
import unnamed.StationBinding
import unnamed.StationSelectionViewModel
import unnamed.TicketSettingsViewModel
import unnamed.TicketsView
import unnamed.TravelViewModel
import unnamed.TravelerBinding
import unnamed.TravelerSettingsViewModel
import unnamed.ViewErrors
import unnamed.ViewLookup
import com.zalririx.common.resources.R as ResourcesR
import com.zalririx.common.ui.R as UiR
import com.zalririx.oldtravel.R as OldTravelR

/**
 * Implements ScreenContract so that onResume can hand the fragment to
 * TravelViewModel.setActiveScreen; onPause passes null to clear it again.
 */
class OldTravelFragment : BaseFragment(), ScreenContract {

    /**
     * Set only when onCreateView finds every required view, and cleared in onDestroyView. While it
     * is null, methods that read it return early or use safe calls.
     */
    private var viewBinding: FragmentTravelBinding? = null
    /**
     * Holds a separately inflated state_sync layout. Like the state views below it, it is created
     * only after the main binding succeeds and is released in onDestroyView.
     */
    private var viewBinding2: View? = null
    private var stateSyncView: StateSyncView? = null
    private var notReadyStateView: NotReadyStateView? = null
    private var ticketsView: TicketsView? = null
    private var externalWebStateView: ExternalWebStateView? = null
    /**
     * Assigned in onCreateView only after all required lookups succeed. Reading it in
     * setJourneyStateView before that, or after a failed binding, throws because the property is
     * lateinit.
     */
    private lateinit var journeyStateViewContainer: FrameLayout
    /**
     * The popup currently shown, if any. showSelvaFenPopup dismisses the previous one before
     * making a new one, and onPause dismisses and clears it.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Checked on every onResume. When it is true it is reset and TravelViewModel.refresh runs
     * once, so setting it while the fragment is paused yields exactly one refresh on return.
     */
    var needsRefresh: Boolean = false
    /**
     * Neither lateinit field is assigned in this class. Both must be set from outside before they
     * are used: permissionsChecker by requestLocationPermission, and ftqSolneNoRepository by
     * onResume and onPause. Otherwise access throws.
     */
    lateinit var permissionsChecker: PermissionsChecker
    lateinit var ftqSolneNoRepository: ExperimentRepository
    /**
     * Lazy holders scoped to this fragment. Reading .value creates the view model on first access,
     * and the accessor properties below simply unwrap three of them.
     */
    private val travelViewModel = viewModels<TravelViewModel>()
    private val notReadyStateViewModel = viewModels<NotReadyStateViewModel>()
    private val externalWebViewModel = viewModels<ExternalWebViewModel>()
    private val mitaVioViewModel = viewModels<SmartStopViewModel>()
    private val selvaFenViewModel = viewModels<TicketSettingsViewModel>()
    private val travelerSettingsViewModel = viewModels<TravelerSettingsViewModel>()
    private val checkInSliderViewModel = viewModels<CheckInSliderViewModel>()
    private val regionSettingsViewModel = viewModels<RegionSettingsViewModel>()
    private val stationViewModel = viewModels<StationSelectionViewModel>()
    private val companionViewModel = viewModels<CompanionSelectionViewModel>()
    private val locationPromptShown = AtomicBoolean(false)

    /**
     * Launchers are registered as field initializers, which satisfies the rule that
     * registerForActivityResult runs before the fragment is created. Of these, only the settings
     * launcher acts on its result: it refreshes the MitaVio icon after the user returns.
     */
    private val settingsLauncher = registerForActivityResult(ResultContract(4)) {
        updateMitaVioIcon()
    }

    private val locationPermissionLauncher = registerForActivityResult(ResultContract(1)) {
    }

    private val bluetoothPermissionLauncher = registerForActivityResult(ResultContract(3)) {
    }

    private val activityRecognitionLauncher = registerForActivityResult(ResultContract(3)) {
    }

    private val notificationLauncher = registerForActivityResult(ResultContract(2)) {
    }

    private val documentPickerLauncher = registerForActivityResult(AppResultContract()) {
    }

    private val statusLazy = lazy { MitaVioUiState() }
    private val stationLazy = lazy { Any() }
    private val reportLazy = lazy { Any() }
    /**
     * Starts true. When screenVerticalGuideline exists, updateMitaVioIcon shows the icon only
     * while this flag stays true.
     */
    private var isInitialState = true
    /**
     * Supplies visibility, icon resource and content description to updateMitaVioIcon, which
     * reapplies all three on every call.
     */
    private var mitaVioUiState = MitaVioUiState()

    /**
     * Each read goes through the lazy holder, so the first use creates the view model and later
     * reads return the same instance.
     */
    private val regionSettingsViewModelAccessor: RegionSettingsViewModel
        get() = regionSettingsViewModel.value

    private val travelViewModelAccessor: TravelViewModel
        get() = travelViewModel.value

    private val travelerSettingsViewModelAccessor: TravelerSettingsViewModel
        get() = travelerSettingsViewModel.value

    /**
     * Builds a package: URI from the app's own package name; for package a.b the data is
     * package:a.b. Launching through settingsLauncher refreshes the icon on return, and
     * requireContext throws if the fragment is detached.
     */
    fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.parse("package:" + requireContext().packageName)
        settingsLauncher.launch(intent)
    }

    /**
     * Does nothing when the url is null, when the fragment has no activity, or when no installed
     * activity resolves the VIEW intent. The resolveActivity check keeps startActivity from
     * throwing ActivityNotFoundException.
     */
    fun openUrl(url: String?) {
        url?.let {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
            activity?.packageManager?.let { pm ->
                if (pm.resolveActivity(intent, 0) != null) {
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Maps a NavigationTarget to a navigation action or a router reset on the host activity. If
     * the activity is not a MainHost, the failure is logged as an IllegalStateException naming the
     * destination and nothing navigates.
     */
    fun navigate(destination: NavigationTarget) {
        val host = activity as? MainHost
        if (host == null) {
            AppLogger.error(IllegalStateException("Cannot navigate to $destination"))
            return
        }
        val mainActivity = host as MainActivity
        // Used as a statement over every target type. Six of the nine branches navigate with an
        // empty bundle and no options; Journey and Settings build arguments, and Reset goes
        // through the router.
        when (destination) {
            is NavigationTarget.About ->
                mainActivity.navigationController.navigate(R.id.toAbout, bundleOf(), null)
            is NavigationTarget.AnonymousCompanions ->
                mainActivity.navigationController.navigate(R.id.toAnonymousCompanions, bundleOf(), null)
            is NavigationTarget.AppFeed ->
                mainActivity.navigationController.navigate(R.id.toAppFeed, bundleOf(), null)
            is NavigationTarget.CompanionSelection ->
                mainActivity.navigationController.navigate(R.id.toCompanionSelectionScreen, bundleOf(), null)
            is NavigationTarget.Journey -> {
                // fromCheckoutWarning travels in the bundle. NavigationDefaults.animatedOptions is
                // used only when the target asks for animation; otherwise the options are null.
                val navigationController = mainActivity.navigationController
                val fromCheckoutWarning = destination.fromCheckoutWarning
                val options = if (destination.animated) NavigationDefaults.animatedOptions else null
                val bundle = Bundle()
                bundle.putBoolean("fromCheckoutWarning", fromCheckoutWarning)
                navigationController.navigate(R.id.toJourney, bundle, options)
            }
            is NavigationTarget.Reset -> mainActivity.router().reset()
            is NavigationTarget.Settings -> {
                val navigationController = mainActivity.navigationController
                // The screen id is converted with toInt and stored under destination. On this path
                // startedFromBurgerMenu is always false.
                val screenId = destination.screen.id
                val bundle = Bundle()
                bundle.putInt("destination", screenId.toInt())
                bundle.putBoolean("startedFromBurgerMenu", false)
                navigationController.navigate(R.id.toSettings, bundle, null)
            }
            is NavigationTarget.MitaVioSettings ->
                mainActivity.navigationController.navigate(R.id.toMitaVioSettings, bundleOf(), null)
            is NavigationTarget.Ticket ->
                mainActivity.navigationController.navigate(R.id.toTicket, bundleOf(), null)
        }
    }

    /**
     * runCatching catches any Throwable from startActivity, for example when no activity handles
     * the battery-optimization action, and falls back to the app details page.
     */
    fun requestBatteryOptimizationExemption() {
        val intent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
        runCatching { startActivity(intent) }.onFailure { openAppSettings() }
    }

    fun updateMitaVioIcon() {
        // Without a bound view there is no image to update, so the call is a no-op, for example
        // when the experiments listener fires after onDestroyView.
        val binding = viewBinding ?: return
        val statusImage = binding.mitaVioStatusImageView
        // screenVerticalGuideline exists only in some layout variants. Without it the icon follows
        // mitaVioUiState.isVisible alone; with it the icon is also limited to while
        // isInitialState is true.
        statusImage.visibility = if (mitaVioUiState.isVisible && (binding.screenVerticalGuideline == null || isInitialState)) View.VISIBLE else View.GONE
        // Icon and description are set even while the image is hidden, so a later visibility
        // change shows current values.
        statusImage.setImageResource(mitaVioUiState.iconRes)
        statusImage.contentDescription = mitaVioUiState.contentDescription
    }

    /**
     * Shows a pre-permission dialog before the system prompt. It returns early if location
     * permission is already held, if the fragment has no activity, if fine location is already
     * granted, or if the checker says the dialog may not be presented.
     */
    fun requestLocationPermission() {
        if (permissionsChecker.hasLocationPermission()) return
        val activity = activity ?: return
        val checker = permissionsChecker
        val launcher = locationPermissionLauncher
        if (checker.permissionHelper.isGranted("android.permission.ACCESS_FINE_LOCATION")) {
            AppLogger.debug("Fine Location permission already granted")
            return
        }
        val canPresentDialog = checker.canPresentLocationDialog
        if (!canPresentDialog) {
            AppLogger.info("Location permission already requested")
            return
        }
        // Fine and coarse location are requested together through locationPermissionLauncher, but
        // only when the user taps Allow.
        val permissions = arrayOf(
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
        )
        AppLogger.debug("Can Location Permission Alert Dialog be Presented: $canPresentDialog")
        val builder = DialogBuilder(activity, UiR.style.AlertDialogStyle)
        builder.setTitle(ResourcesR.string.LocationPrePermissionTitle)
        builder.setMessage(ResourcesR.string.LocationPrePermissionMessage)
        builder.setPositiveButton(ResourcesR.string.PermissionAllow) { _, _ -> launcher.launch(permissions) }
        builder.setNegativeButton(ResourcesR.string.PermissionDontAllow) { _, _ -> checker.onLocationPermissionDeclined() }
        // Non-cancelable, so the dialog ends only through Allow, which launches the request, or
        // Don't Allow, which reports the decline to the checker.
        builder.params.cancelable = false
        builder.create().show()
        // Cleared as soon as the dialog is shown, not when the user answers. A second call
        // therefore returns at the canPresentDialog check even while the first dialog is still
        // open.
        checker.canPresentLocationDialog = false
    }

    /**
     * Keeps at most one child in the container. If view is already the last child, nothing
     * changes, so repeated calls with the same view cause no relayout. A null view empties the
     * container. The view is detached from any earlier parent first, because addView throws
     * IllegalStateException for a view that already has one.
     */
    fun setJourneyStateView(view: View?) {
        val container = journeyStateViewContainer
        val current = if (container.childCount == 0) null else container.getChildAt(container.childCount - 1)
        if (current == view) return
        container.removeAllViews()
        if (view != null) {
            (view.parent as? ViewGroup)?.removeView(view)
            container.addView(view)
        }
    }

    /**
     * Any earlier popup is dismissed first, so at most one exists at a time.
     */
    fun showSelvaFenPopup() {
        popupWindow?.dismiss()
        val vm = selvaFenViewModel.value
        val ctx = context
        val suggestHalfFareCard = vm.selvaFen.suggestHalfFareCard
        // With no context, both strings fall back to empty. Example: title T and paragraph P give
        // T, a blank line, then P. With an empty title, trim strips the leading newlines and
        // leaves just P.
        var message = ctx?.getString(ResourcesR.string.SelvaFenAlertTitle) ?: ""
        if (suggestHalfFareCard) {
            val paragraph = ctx?.getString(ResourcesR.string.AddHalfFareCardSelvaFenAlertParagraph) ?: ""
            message = "$message\n\n$paragraph".trim()
        }
        // requireActivity throws if the fragment is detached, unlike the context reads above,
        // which fall back to empty strings.
        val popupView = MessagePopOverView(requireActivity()).also {
            it.visibility = View.VISIBLE
            it.setPopupData(
                MessagePopOverModel(
                    message,
                    ResourcesR.string.GenericChange,
                    ResourcesR.string.SelvaFenPromptDefaultOption,
                    null
                ),
                ::onPrimaryPopupButtonAction,
                ::onSecondaryPopupButtonAction,
            )
        }
        // The fourth constructor argument makes the popup focusable, so it receives key events
        // such as back. It spans the full width and wraps its content height.
        val popup = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            isOutsideTouchable = false
            isTouchable = true
            elevation = resources.getDimension(ResourcesR.dimen.spacing_s)
        }
        val binding = viewBinding
        // In landscape the popup is placed at the bottom-start of the window; showAtLocation uses
        // the given view only for its window token. In portrait it drops below the
        // travelerSettings row, shifted up by spacing_ms pixels so it overlaps the row's bottom
        // edge.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            popup.showAtLocation(binding?.travelerSettings?.root, Gravity.BOTTOM or Gravity.START, 0, 0)
        } else {
            popup.showAsDropDown(binding?.travelerSettings?.root, 0, -resources.getDimension(ResourcesR.dimen.spacing_ms).toInt(), Gravity.BOTTOM or Gravity.START)
        }
        // Stored so that the next call and onPause can dismiss it.
        popupWindow = popup
    }

    private fun onPrimaryPopupButtonAction() {
    }

    private fun onSecondaryPopupButtonAction() {
    }

    /**
     * Reads notificationAction only on a fresh creation, so a fragment restored from saved state
     * does not repeat the navigation. The travel view model is resolved before the argument
     * checks, so it is created even when there are no arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val viewModel = travelViewModelAccessor
            val args = arguments ?: return
            val action = args.getString("notificationAction", null) ?: return
            if (action == "com.zalririx.androidkit.FILTER_CHECKOUT") {
                val fromCheckoutWarning = args.getBoolean("fromCheckoutWarning", false)
                // LiveData keeps the posted value, so the navigation observer registered later in
                // onCreateView receives it once the view lifecycle is active.
                viewModel.navigation.postValue(TravelViewModel.Navigation.Journey(fromCheckoutWarning))
                return
            }
            // Any action other than the checkout filter is logged and otherwise ignored.
            AppLogger.warning("Unknown notification action: $action")
        }
    }

    /**
     * missingId always holds the ID being looked up. When a required lookup fails, the labelled
     * run block is left and the report after it names that ID, and null is returned so no view is
     * created. Nested containers such as the restriction include, the stations row and the
     * traveler-settings row report their own IDs and return null directly. Optional views may be
     * null in the binding. Extra views, listeners, observers and the large-font layout are added
     * only after every lookup succeeds.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(OldTravelR.layout.fragment_travel, container, false)
        var missingId = OldTravelR.id.companion_selection_btn
        run binding@{
            val companionSelectionBtn = ViewLookup.findChildViewById<View>(missingId, rootView) ?: return@binding
            missingId = OldTravelR.id.companion_selection_btn_number
            val companionSelectionBtnNumber = ViewLookup.findChildViewById<TextView>(missingId, rootView) ?: return@binding
            missingId = OldTravelR.id.contents
            // The scroll view must exist, but it is only checked and not kept.
            ViewLookup.findChildViewById<ScrollView>(missingId, rootView) ?: return@binding

            // The background-restriction include is optional. When it is present, all four of its
            // children must exist, or the whole view creation fails and returns null.
            val include = ViewLookup.findChildViewById<View>(OldTravelR.id.include_travel_fragment_background_restriction, rootView)
            val restrictionBlocker = if (include != null) {
                val restrictionRoot = include as ConstraintLayout
                var blockerId = OldTravelR.id.button_remove_restriction_blocker
                val buttonRemoveRestrictionBlocker = ViewLookup.findChildViewById<ButtonRounded>(blockerId, include)
                if (buttonRemoveRestrictionBlocker == null) {
                    ViewErrors.reportMissingView("Missing required view with ID: " + include.resources.getResourceName(blockerId))
                    return null
                }
                blockerId = OldTravelR.id.layout_background_restriction_blocker_content
                if (ViewLookup.findChildViewById<LinearLayout>(blockerId, include) == null) {
                    ViewErrors.reportMissingView("Missing required view with ID: " + include.resources.getResourceName(blockerId))
                    return null
                }
                blockerId = OldTravelR.id.textview_restriction_blocker_message
                if (ViewLookup.findChildViewById<TextView>(blockerId, include) == null) {
                    ViewErrors.reportMissingView("Missing required view with ID: " + include.resources.getResourceName(blockerId))
                    return null
                }
                blockerId = OldTravelR.id.textview_restriction_blocker_title
                if (ViewLookup.findChildViewById<TextView>(blockerId, include) == null) {
                    ViewErrors.reportMissingView("Missing required view with ID: " + include.resources.getResourceName(blockerId))
                    return null
                }
                RestrictionBlocker(restrictionRoot, buttonRemoveRestrictionBlocker)
            } else {
                null
            }

            missingId = OldTravelR.id.journeyStateViewContainer
            // Required container that setJourneyStateView later fills; it is also stored in
            // journeyStateViewContainer below.
            val stateContainer = ViewLookup.findChildViewById<FrameLayout>(missingId, rootView) ?: return@binding
            missingId = OldTravelR.id.journeyToggle
            val journeyToggle = ViewLookup.findChildViewById<JourneyToggle>(missingId, rootView) ?: return@binding
            missingId = OldTravelR.id.layout_companion_selection
            val layoutCompanionSelection = ViewLookup.findChildViewById<FrameLayout>(missingId, rootView) ?: return@binding
            val root = rootView as ConstraintLayout
            // Optional view: its absence changes how updateMitaVioIcon decides visibility.
            val screenVerticalGuideline = ViewLookup.findChildViewById<Guideline>(OldTravelR.id.screenVerticalGuideline, rootView)
            missingId = OldTravelR.id.mitaVioStatusImageView
            val mitaVioStatusImageView = ViewLookup.findChildViewById<ImageView>(missingId, rootView) ?: return@binding
            missingId = OldTravelR.id.snack_bar
            val snackBar = ViewLookup.findChildViewById<SnackBarView>(missingId, rootView) ?: return@binding
            missingId = OldTravelR.id.stations_container
            val stationsContainer = ViewLookup.findChildViewById<View>(missingId, rootView) ?: return@binding

            // stationId tracks lookups inside stations_container, so a failure reports the child's
            // ID rather than the container's. changeStationContainer is checked but not stored,
            // and the container root is passed to StationBinding twice.
            var stationId = OldTravelR.id.changeStationButton
            val changeStationButton = ViewLookup.findChildViewById<TextView>(stationId, stationsContainer)
            if (changeStationButton == null) {
                ViewErrors.reportMissingView("Missing required view with ID: " + stationsContainer.resources.getResourceName(stationId))
                return null
            }
            stationId = OldTravelR.id.changeStationContainer
            if (ViewLookup.findChildViewById<FrameLayout>(stationId, stationsContainer) == null) {
                ViewErrors.reportMissingView("Missing required view with ID: " + stationsContainer.resources.getResourceName(stationId))
                return null
            }
            stationId = OldTravelR.id.multipleRegionsIndicator
            val multipleRegionsIndicator = ViewLookup.findChildViewById<ImageView>(stationId, stationsContainer)
            if (multipleRegionsIndicator == null) {
                ViewErrors.reportMissingView("Missing required view with ID: " + stationsContainer.resources.getResourceName(stationId))
                return null
            }
            stationId = OldTravelR.id.regionName
            val regionName = ViewLookup.findChildViewById<TextView>(stationId, stationsContainer)
            if (regionName == null) {
                ViewErrors.reportMissingView("Missing required view with ID: " + stationsContainer.resources.getResourceName(stationId))
                return null
            }
            stationId = OldTravelR.id.stationName
            val stationName = ViewLookup.findChildViewById<TextView>(stationId, stationsContainer)
            if (stationName == null) {
                ViewErrors.reportMissingView("Missing required view with ID: " + stationsContainer.resources.getResourceName(stationId))
                return null
            }
            val stationsRoot = stationsContainer as ConstraintLayout
            val stationBinding = StationBinding(
                stationsRoot,
                changeStationButton,
                multipleRegionsIndicator,
                regionName,
                stationName,
                stationsRoot
            )
            // Optional view, passed on to the binding as possibly null.
            val textViewSubjectToCharge = ViewLookup.findChildViewById<Text>(OldTravelR.id.textViewSubjectToCharge, rootView)
            missingId = OldTravelR.id.travelerSettings
            val travelerSettingsView = ViewLookup.findChildViewById<View>(missingId, rootView) ?: return@binding

            // settingsId tracks lookups inside travelerSettings. Leaving the settings block early
            // falls through to the report after it, which names the ID that failed. The first
            // barrier is checked but not kept.
            var settingsId = OldTravelR.id.barrier
            run settings@{
                ViewLookup.findChildViewById<Barrier>(settingsId, travelerSettingsView) ?: return@settings
                settingsId = OldTravelR.id.barrierBottom
                val barrierBottom = ViewLookup.findChildViewById<Barrier>(settingsId, travelerSettingsView) ?: return@settings
                val travelerSettingsRoot = travelerSettingsView as ConstraintLayout
                settingsId = OldTravelR.id.textview_traveler_settings_class
                val travelerClass = ViewLookup.findChildViewById<TextView>(settingsId, travelerSettingsView) ?: return@settings
                settingsId = OldTravelR.id.textview_traveler_settings_name
                val travelerName = ViewLookup.findChildViewById<TextView>(settingsId, travelerSettingsView) ?: return@settings
                settingsId = OldTravelR.id.textview_traveler_settings_passes
                val travelerPasses = ViewLookup.findChildViewById<TextView>(settingsId, travelerSettingsView) ?: return@settings
                settingsId = OldTravelR.id.textview_traveler_settings_profile_badge
                val profileBadge = ViewLookup.findChildViewById<ButtonRounded>(settingsId, travelerSettingsView) ?: return@settings

                val travelerBinding = TravelerBinding(
                    travelerSettingsRoot,
                    barrierBottom,
                    travelerSettingsRoot,
                    travelerClass,
                    travelerName,
                    travelerPasses,
                    profileBadge,
                )
                val binding = FragmentTravelBinding(
                    root,
                    companionSelectionBtn,
                    companionSelectionBtnNumber,
                    restrictionBlocker,
                    stateContainer,
                    journeyToggle,
                    layoutCompanionSelection,
                    screenVerticalGuideline,
                    mitaVioStatusImageView,
                    snackBar,
                    stationBinding,
                    textViewSubjectToCharge,
                    travelerBinding,
                )
                // The binding is published before listeners and observers are attached, so
                // updateMitaVioIcon and popup placement can read it from then on.
                viewBinding = binding
                // These views live only as long as the fragment's view and are nulled in
                // onDestroyView. Those given viewLifecycleOwner observe their view model only
                // while this view exists.
                viewBinding2 = inflater.inflate(OldTravelR.layout.state_sync, container, false)
                stateSyncView = StateSyncView(inflater.context)
                notReadyStateView = NotReadyStateView(inflater.context).also { v ->
                    v.setUpBinding(viewLifecycleOwner, notReadyStateViewModel.value)
                }
                ticketsView = TicketsView(inflater.context).apply {
                    setOnShowTicketsClickListener {
                        this@OldTravelFragment.showSelvaFenPopup()
                    }
                }
                externalWebStateView = ExternalWebStateView(inflater.context).apply {
                    setUpBinding(viewLifecycleOwner, externalWebViewModel.value)
                }

                // The row, the profile badge and the status image each start one of the intent or
                // permission flows defined above.
                travelerSettingsRoot.setOnClickListener { openAppSettings() }
                profileBadge.setOnClickListener { requestLocationPermission() }
                mitaVioStatusImageView.setOnClickListener { requestBatteryOptimizationExemption() }
                LayoutHelper.configure(travelerSettingsRoot) {
                }

                // Only wired when the optional restriction include was present.
                restrictionBlocker?.buttonRemoveRestrictionBlocker?.setOnClickListener {
                    this@OldTravelFragment.updateMitaVioIcon()
                }

                // Every observer is bound to viewLifecycleOwner. It is removed when the view is
                // destroyed, so a re-created view registers a fresh set without duplicates.
                val tb2 = travelViewModelAccessor.snackBarReport
                tb2.observe(viewLifecycleOwner) { report -> this.updateSnackBarReport(report) }

                val tb3 = travelViewModelAccessor.syncState
                tb3.observe(viewLifecycleOwner) { syncState -> this.updateStateSync(syncState) }

                val ndb1 = regionSettingsViewModelAccessor.regionSettings
                ndb1.observe(viewLifecycleOwner) { settings -> this.updateRegionSettings(settings) }

                val ndb2 = regionSettingsViewModelAccessor.announcement
                // This callback captures the binding built in this call, so it writes to this view
                // instance.
                ndb2.observe(viewLifecycleOwner) { region -> this.updateAnnouncement(binding, region) }

                val bwc1 = travelViewModelAccessor
                val ndb4 = bwc1.sdkState
                ndb4.observe(viewLifecycleOwner) { status -> this.updateStateViewContainer(status) }

                val ndb5 = bwc1.navigation
                ndb5.observe(viewLifecycleOwner) { state -> this.handleJourneyNavigation(state) }

                val ndb7 = bwc1.labelState
                ndb7.observe(viewLifecycleOwner) { label -> this.updateLabel(label) }

                val ndb8 = bwc1.journeyEvents
                ndb8.observe(viewLifecycleOwner) { state -> this.updateJourneyState(state) }

                val tvwc1 = travelerSettingsViewModelAccessor
                val ot1 = tvwc1.navigation
                ot1.observe(viewLifecycleOwner) { state -> this.onTravelerSettingsNavigation(state) }
                // The traveler-settings view model gets its journey state from TravelViewModel, so
                // both read one source. The not-ready view model is given the same state below.
                tvwc1.journeyState = travelViewModelAccessor.journeyState

                val rvwc1 = regionSettingsViewModelAccessor
                val cvwc1 = rvwc1.navigation
                cvwc1.observe(viewLifecycleOwner) { v -> this.onRegionSettingsNavigation(v) }

                val ndb9 = rvwc1.regionState
                ndb9.observe(viewLifecycleOwner) { state -> this.updateRegionState(state) }

                val nrswc1 = notReadyStateViewModel.value
                val ot2 = nrswc1.navigation
                ot2.observe(viewLifecycleOwner) { state -> this.handleNotReadyStateNavigation(state) }
                nrswc1.journeyState = travelViewModelAccessor.journeyState

                val ot3 = externalWebViewModel.value.externalWebPage
                ot3.observe(viewLifecycleOwner) { uri -> this.showExternalWebPage(uri) }

                val ot4 = mitaVioViewModel.value.countdownState
                ot4.observe(viewLifecycleOwner) { state -> this.onCountdownState(state) }

                val sliderViewModel = checkInSliderViewModel.value
                val ndb10 = sliderViewModel.trackingTime
                // Tracking time and view state go straight to the JourneyToggle; toggle state and
                // navigation pass through fragment methods.
                ndb10.observe(viewLifecycleOwner) { timer -> journeyToggle.onTrackingTime(timer) }

                val ndb11 = sliderViewModel.viewState
                ndb11.observe(viewLifecycleOwner) { state -> journeyToggle.onViewState(state) }

                val ndb12 = sliderViewModel.toggleState
                ndb12.observe(viewLifecycleOwner) { state -> this.updateToggle(state) }

                val ndb13 = sliderViewModel.navigation
                ndb13.observe(viewLifecycleOwner) { state -> this.onSliderNavigation(state) }

                // User toggles are forwarded to the slider view model; the toggle's appearance is
                // driven by the observers above.
                journeyToggle.setOnCheckedChangeListener { _, checked -> sliderViewModel.onCheckedChanged(checked) }
                // Assigned only here, after every lookup succeeded. This is what makes
                // setJourneyStateView usable.
                journeyStateViewContainer = stateContainer

                // The coroutine is tied to the view lifecycle, so it is cancelled if the view is
                // destroyed first.
                viewLifecycleOwner.lifecycleScope.launch { updateFromState(binding) }

                // The compact focus style applies to the companion button and the status image;
                // the traveler and station rows use the default style.
                val focusStyle = FocusStyle.Compact
                companionSelectionBtn.onFocusChangeListener = FocusHighlighter(resources, companionSelectionBtn.background, focusStyle)
                travelerSettingsRoot.onFocusChangeListener = FocusHighlighter(resources, travelerSettingsRoot.background)
                stationsRoot.onFocusChangeListener = FocusHighlighter(resources, stationsRoot.background)
                mitaVioStatusImageView.onFocusChangeListener = FocusHighlighter(resources, mitaVioStatusImageView.background, focusStyle)

                // With large fonts the region name is hidden and the traveler settings row is laid out again.
                val largeFont = resources.configuration.fontScale > 1.2f
                // fontScale must exceed 1.2: a scale of 1.3 counts as large, while exactly 1.2
                // does not.
                regionName.visibility = if (!largeFont) View.VISIBLE else View.GONE

                if (largeFont) {
                    // The ConstraintSet starts as a copy of the row's current constraints and is
                    // edited. The connects put travelerName's end at the row's end, profileBadge's
                    // start at the row's start, and profileBadge's top at barrierBottom's top.
                    val cs1 = ConstraintSet()
                    cs1.clone(travelerSettingsRoot)
                    cs1.i(travelerName.id).e.c = 0
                    cs1.q(profileBadge.id, ConstraintSet.START, resources.getDimensionPixelSize(ResourcesR.dimen.spacing_xs))
                    cs1.q(profileBadge.id, ConstraintSet.END, resources.getDimensionPixelSize(ResourcesR.dimen.spacing_xs))
                    cs1.q(profileBadge.id, ConstraintSet.TOP, resources.getDimensionPixelSize(ResourcesR.dimen.spacing_xs))
                    cs1.i(profileBadge.id).e.c = 0
                    cs1.connect(travelerName.id, ConstraintSet.END, travelerSettingsRoot.id, ConstraintSet.END)
                    cs1.connect(profileBadge.id, ConstraintSet.START, travelerSettingsRoot.id, ConstraintSet.START)
                    cs1.connect(profileBadge.id, ConstraintSet.TOP, barrierBottom.id, ConstraintSet.TOP)
                    cs1.b(travelerSettingsRoot)
                }

                // Returning the root hands the fully bound hierarchy to the fragment.
                return root
            }
            // Reached only when a lookup inside travelerSettings failed; settingsId names the view
            // that was not found.
            ViewErrors.reportMissingView("Missing required view with ID: " + travelerSettingsView.resources.getResourceName(settingsId))
            return null
        }
        // Reached only when a required top-level lookup failed; missingId names the view that was
        // not found.
        ViewErrors.reportMissingView("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
        return null
    }

    private fun updateSnackBarReport(report: BaseReport?) {
    }

    private fun updateStateSync(value: Any?) {
    }

    private fun updateRegionSettings(settings: RegionSettingsUiModel?) {
    }

    private fun updateAnnouncement(binding: FragmentTravelBinding, value: Any?) {
    }

    private fun updateStateViewContainer(state: SdkState?) {
    }

    private fun handleJourneyNavigation(navigation: TravelViewModel.Navigation?) {
    }

    private fun updateLabel(value: Any?) {
    }

    private fun updateJourneyState(value: Any?) {
    }

    private fun onTravelerSettingsNavigation(navigation: TravelerSettingsViewModel.Navigation?) {
    }

    private fun onRegionSettingsNavigation(navigation: RegionSettingsNavigation?) {
    }

    private fun updateRegionState(value: Any?) {
    }

    private fun handleNotReadyStateNavigation(navigation: NotReadyStateViewModel.Navigation?) {
    }

    private fun showExternalWebPage(uri: Uri?) {
    }

    private fun onCountdownState(state: SmartStopViewModel.MitaVioCountdownState?) {
    }

    private fun updateToggle(value: Any?) {
    }

    private fun onSliderNavigation(navigation: CheckInSliderViewModel.Navigation?) {
    }

    private fun updateFromState(binding: FragmentTravelBinding) {
    }

    /**
     * Undoes what onResume registered. It clears the active screen and the experiments listener so
     * that neither calls into a paused fragment, and it dismisses the popup anchored to this
     * fragment's views.
     */
    override fun onPause() {
        super.onPause()
        travelViewModelAccessor.setActiveScreen(null)
        ftqSolneNoRepository.experimentsListener = null
        popupWindow?.dismiss()
        popupWindow = null
    }

    override fun onResume() {
        super.onResume()
        // A pending refresh runs before the state refreshes below and is cleared first, so it
        // happens once.
        if (needsRefresh) {
            needsRefresh = false
            travelViewModelAccessor.refresh()
        }
        val bwc1 = travelViewModelAccessor
        // Launched in the view model's own scope, so these refreshes outlive a pause of this
        // fragment and end only when the view model is cleared.
        bwc1.viewModelScope.launch { bwc1.refreshJourneyState() }
        val bwc2 = travelViewModelAccessor
        bwc2.viewModelScope.launch { bwc2.refreshSdkState() }
        travelViewModelAccessor.startObserving()
        travelViewModelAccessor.setActiveScreen(this)
        // While resumed, each experiments update re-evaluates the MitaVio icon.
        ftqSolneNoRepository.experimentsListener = { updateMitaVioIcon() }
        // tryEmit sends one refresh signal without suspending the main thread.
        travelerSettingsViewModelAccessor.refreshTrigger.tryEmit(Unit)
    }

    /**
     * The fragment outlives its view, so every view reference is dropped here so that the old
     * hierarchy is not held.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
        viewBinding2 = null
        stateSyncView = null
        notReadyStateView = null
        ticketsView = null
        externalWebStateView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // loadInitialState runs in the view lifecycle scope once the view exists, and is cancelled
        // with it.
        viewLifecycleOwner.lifecycleScope.launch { loadInitialState() }
    }

    private fun loadInitialState() {
    }
}
