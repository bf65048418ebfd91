/*
 * Shows a settings page with a ticket class selector and a list of travel passes, backed by two
 * view models. TicketClassSettingsViewModel supplies the class radio state, user details, network
 * state and navigation events, while CreatedPassesViewModel supplies the pass list, the add button
 * and a community lookup state. Flows and LiveData from both are pushed into the bound views, and
 * user choices end in starting PassActivity, JalteToActivity or MitaVioSettingsActivity. The
 * binding and a pager callback are created in onCreateView and released in onDestroyView, and the
 * pass container's focus is blocked on pause and allowed again on resume.
 */
package app.selvafen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.SelvaFenBinding
import app.ui.ext.applyWindowInsets
import app.ui.ext.hideKeyboardForFragment
import app.ui.ext.setFocusHighlight
import app.ui.typeface.KeyboardUtils
import timber.log.Timber
import app.passes.created.CreatedPassesViewModel
import com.zalririx.androidkit.settings.SettingsActivity
import com.zalririx.androidkit.settings.ticket.model.TicketClassSelectorUiState
import com.zalririx.common.domain.model.CommunityId
import com.zalririx.common.domain.model.UserDetails
import com.zalririx.jalteto.ui.JalteToActivity
import com.zalririx.pass.ui.PassActivity
import com.zalririx.pass.ui.created.model.JalteToState
import com.zalririx.pass.ui.model.PassForm
import com.zalririx.pass.ui.model.PassHolderUiModel
import com.zalririx.pass.ui.model.PassMetaUiModel
import com.zalririx.pass.ui.model.PassUiModel
import com.zalririx.pass.ui.model.TariffUiModel
import com.zalririx.mitavio.ui.MitaVioSettingsActivity
import kotlinx.coroutines.launch

class SelvaFenFragment : SelvaFenFragmentBase() {
    /**
     * Set in onCreateView and cleared in onDestroyView; helpers reach it with safe calls, so they
     * do nothing while no view exists.
     */
    private var binding: SelvaFenBinding? = null
    /**
     * Kept so the same callback object can be unregistered from the activity's pager when the view
     * is destroyed.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    private val selvaFenViewModel: TicketClassSettingsViewModel by viewModels()
    private val communityViewModel: CreatedPassesViewModel by viewModels()

    /**
     * Returns the same instance as selvaFenViewModel; both names refer to one view model.
     */
    private val settingsViewModel: TicketClassSettingsViewModel
        get() = selvaFenViewModel

    private val communityViewModelRef: CreatedPassesViewModel
        get() = communityViewModel

    /**
     * Read from the host activity's intent on each access; yields false when the fragment is
     * detached or the extra is absent.
     */
    private val isFromRegistration: Boolean
        get() = activity?.intent?.getBooleanExtra("from_registration", false) ?: false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val base = SelvaFenBinding.inflate(inflater, container, false)
        base.lifecycleOwner = viewLifecycleOwner
        base.viewModel = settingsViewModel

        applyWindowInsets(base.scrollView2)
        binding = base

         // repeatOnLifecycle on the view's lifecycle starts these collectors when the view reaches
         // STARTED and cancels them when it drops below, restarting them on the next start. Each
         // flow gets its own launch because collect suspends until cancelled, so collecting them
         // in sequence would never reach the second flow.
         lifecycleScope.launch {
         viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
         launch {

         communityViewModelRef.getPassesListFlow()
         .collect { passes ->
         base.passesList.showState(passes)
         }
         }
         launch {
         communityViewModelRef.getAddingButtonFlow()
         .collect { addingButton ->
         base.passesList.updateAddButton(addingButton)
         }
         }
         launch {
         communityViewModelRef.jalteToFlow.collect { communityState ->
         onJalteToState(communityState)
         }
         }
         launch {
         // These collectors use base directly rather than the nullable binding field.
         settingsViewModel.classSelectorStateFlow
         .collect { ticketClassSelectorState ->
         renderTicketClass(ticketClassSelectorState, base.classRadioGroup,
         base.radioFirstClass, base.radioSecondClass)
         }
         }
         }
         }

        base.passesList.onAddButtonClicked = { onAddPassClicked() }
        // Called with the chosen pass and its tariff; onPassSelected decides whether anything
        // opens.
        communityViewModelRef.setNavigationListener { pass, tariff ->
            onPassSelected(pass, tariff)
        }

        settingsViewModel.userDetailsLiveData.observe(viewLifecycleOwner) { userDetails ->
            onUserDetails(userDetails)
        }

        // Mirrors the observed network state back into the same view model.
        settingsViewModel.getNetworkState().observe(viewLifecycleOwner) {
            settingsViewModel.setNetworkAvailable(it)
        }

        settingsViewModel.navigationEvents.observe(viewLifecycleOwner) { event ->
            navigate(event)
        }

        val callback = object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Each time the pager lands on the ticket tab, the view model is asked to report a
                // missing network again.
                if (position == SettingsActivity.SettingsTab.TICKET_TAB.index) {
                    settingsViewModel.retriggerNoNetworkReport()
                }
            }
        }
        pageChangeCallback = callback
        (activity as? SettingsActivity)?.viewpager?.registerOnPageChangeCallback(callback)

        // getInt returns 0 when the key is missing, so any arguments bundle triggers a navigation
        // call, even one without a destination.
        arguments?.let { bundle ->
            val destination = bundle.getInt("destination")
            settingsViewModel.navigateToDestination(destination)
        }

        makeViewsClickable(base)

        // Focus starts blocked and is only allowed once onResume runs.
        blockDescendantFocus()
        return base.root
    }

    override fun onPause() {
        super.onPause()
        blockDescendantFocus()
    }

    override fun onResume() {
        super.onResume()
        // After returning from another activity, data is refreshed and any cached user details are
        // pushed again so the pass holder stays current.
        settingsViewModel.refresh()
        settingsViewModel.userDetailsLiveData.value?.let { onUserDetails(it) }
        hideKeyboardForFragment(this)
        allowDescendantFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        pageChangeCallback?.let {
            (activity as? SettingsActivity)?.viewpager?.unregisterOnPageChangeCallback(it)
        }
        pageChangeCallback = null
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, before it is created, as the Activity Result API requires.
     */
    private val classRegisterLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onCommunityActivityResult(result)
        }

    private fun makeViewsClickable(binding: SelvaFenBinding) {
        binding.radioFirstClass.setFocusHighlight()
        binding.radioSecondClass.setFocusHighlight()
        binding.travelPassesHeader.container.setFocusHighlight()
    }

    private fun blockDescendantFocus() {
        val resources = requireContext().resources
        // Descendants are blocked only while the hardware keyboard is hidden; otherwise the
        // container keeps its current focusability.
        if (KeyboardUtils.isHardKeyboardHidden(resources)) {
            binding?.passContainer?.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }
    }

    private fun allowDescendantFocus() {
        binding?.passContainer?.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
    }

    private fun navigate(event: TicketClassSettingsViewModel.TicketClassSettingsEvent) {
        when (event) {
            is TicketClassSettingsViewModel.TicketClassSettingsEvent.ToCalsaRaCreation -> {
                openPassWithTariff(event.tariff, event.userDetails)
            }
            is TicketClassSettingsViewModel.TicketClassSettingsEvent.ToMitaVioSettings -> {
                startActivity(Intent(requireActivity(), MitaVioSettingsActivity::class.java))
            }
        }
    }

    private fun onJalteToState(communityState: JalteToState) {
        Timber.d("selectedCommunityState: $communityState")

        // Unknown does nothing. The other two states act and then ask the view model to reset,
        // since a restarted collector would otherwise receive and act on the same state again.
        when (communityState) {
            is JalteToState.Unknown -> {
            }

            is JalteToState.CommunityFound -> {
                openPassWithCommunity(communityState.community.id)
                communityViewModelRef.resetJalteTo()
            }

            is JalteToState.CommunityNotFound -> {
                openJalteTo()
                communityViewModelRef.resetJalteTo()
            }
        }
    }

    private fun onUserDetails(userDetails: UserDetails) {
        Timber.d("onUserDetails: userId: ${userDetails.id}")
        // Wraps the user as the pass holder used when building pass forms.
        communityViewModel.setPassHolder(PassHolderUiModel.User(userDetails))
    }

    private fun onAddPassClicked() {
        communityViewModel.trackPassSettingsView()
    }

    private fun renderTicketClass(
        ticketClassSelectorState: TicketClassSelectorUiState,
        classRadioGroup: RadioGroup,
        radioFirstClass: RadioButton,
        radioSecondClass: RadioButton,
    ) {
        Timber.d("New ticket class state: $ticketClassSelectorState")

        // The group and both buttons share isSelectionGroupEnabled. Each button's checked state
        // comes from its own flag.
        with(ticketClassSelectorState) {
            classRadioGroup.isEnabled = isSelectionGroupEnabled
            radioFirstClass.isEnabled = isSelectionGroupEnabled
            radioFirstClass.isChecked = isFirstChecked
            radioSecondClass.isEnabled = isSelectionGroupEnabled
            radioSecondClass.isChecked = isSecondChecked
        }
    }

    private fun openPassWithTariff(tariff: TariffUiModel, userDetails: UserDetails) {
        val passHolder = PassHolderUiModel.User(userDetails)
        // Picks the first CalsaRa meta, or null when the tariff has none.
        val calsaRa = tariff.passMetas.find { it is PassMetaUiModel.CalsaRa }
        val passForm = PassForm(
            passHolder = passHolder,
            tariff = tariff,
            passMeta = calsaRa
        )
        // fromRegistration is always true on this path, unlike onPassSelected and
        // openPassWithCommunity, which use the intent extra.
        PassActivity.startWithPass(
            requireContext(),
            fromRegistration = true,
            passForm = passForm
        )
    }

    private fun onPassSelected(pass: PassUiModel, tariff: TariffUiModel) {
        // Only an explicit false blocks selection; a null value, before the LiveData has one, lets
        // the selection through.
        if (settingsViewModel.continueEnabled.value == false) {
            Timber.d("Selecting passes is currently disabled!")
            return
        }
        // createPassForm can return null, in which case nothing is launched.
        val passForm = communityViewModel.createPassForm(pass, tariff)
        passForm?.let {
            PassActivity.startWithPass(
                requireContext(),
                this.isFromRegistration,
                passForm
            )
        }
    }

    private fun openPassWithCommunity(communityId: CommunityId) {
        // If user details have not loaded yet, the community is dropped silently; when called from
        // onJalteToState, the lookup state is still reset.
        val userDetails = settingsViewModel.userDetailsLiveData.value ?: return

        PassActivity.startWithCommunity(
            requireContext(),
            this.isFromRegistration,
            PassHolderUiModel.User(userDetails),
            communityId.value
        )
    }

    private fun openJalteTo() {
        val intent = Intent(activity, JalteToActivity::class.java)
        // These extra keys must match what JalteToActivity reads and returns.
        intent.putExtra("FROM_TICKET_SETTINGS", true)
        // The result is delivered to onCommunityActivityResult through the launcher registered
        // above.
        classRegisterLauncher.launch(intent)
    }

    private fun onCommunityActivityResult(result: ActivityResult) {
        // Cancelled results and results without the community id extra are ignored; otherwise the
        // returned id opens the pass screen for that community.
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getStringExtra("key_community_d")?.let { communityId ->
                openPassWithCommunity(CommunityId(communityId))
            }
        }
    }
}
