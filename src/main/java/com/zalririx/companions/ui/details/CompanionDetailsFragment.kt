/*
 * Shows and edits one travel companion (a human, dog or bike) and starts pass creation for that
 * companion. onCreateView works out the companion id and type from the host activity's intent
 * extras and the navigation arguments, then sets up the fields for that type. While the view is at
 * least STARTED it collects state from three view models, and asks the details view model to load
 * the companion. renderState redraws the screen on each details state, handleUiState drives the
 * deletion flow, and handleJalteToState either starts pass creation or opens JalteToActivity,
 * whose result comes back through onActivityResult into createPass. The binding is null outside
 * the view lifecycle, so most helpers use safe calls and do nothing once the view is gone.
 */
package com.zalririx.companions.ui.details

import app.companions.CompanionsActivityArgs
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zalririx.common.domain.model.CommunityId
import com.zalririx.common.domain.model.CompanionType
import com.zalririx.common.model.LabelData
import com.zalririx.common.model.SectionHeaderTextData
import com.zalririx.common.ui.TextInput
import com.zalririx.common.ui.menu.model.AppMenuItemType
import com.zalririx.common.ui.menu.model.AppMenuType
import com.zalririx.common.ui.model.DateInputData
import com.zalririx.common.ui.model.DrawableResUiModel
import com.zalririx.common.ui.model.MessageBannerUiModel
import com.zalririx.common.ui.model.StringResLabelUiModel
import com.zalririx.common.ui.model.Visibility
import com.zalririx.jalteto.ui.JalteToActivity
import com.zalririx.companions.R
import com.zalririx.companions.domain.model.CompanionsActivityEntryPoint
import com.zalririx.companions.ui.CompanionsActivity
import com.zalririx.companions.ui.details.model.CompanionDetailsMenuUiModel
import com.zalririx.companions.ui.details.model.TravelCompanionUiModel
import com.zalririx.companions.ui.details.model.TravelCompanionUiState
import com.zalririx.pass.ui.PassActivity
import com.zalririx.pass.ui.created.model.JalteToState
import com.zalririx.pass.ui.model.PassHolderUiModel
import com.zalririx.pass.ui.model.PassUiModel
import com.zalririx.pass.ui.model.TariffUiModel
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import app.binding.DateInputDataBinding as DateInputComponentBinding
import databinding.FragmentCompanionDetailsBinding
import app.di.fragment.DatePickerFragment
import companion.CompanionDeletionState as CompanionDeletionUiState
import companion.CompanionDeletionViewModel
import companion.deletion.CompanionDeletionDialog
import app.error2.ErrorMessage
import app.ui.ext.applyWindowInsets as applyInsets
import app.ui.ext.addMenuProviderToFragment as attachMenuProvider
import app.ui.ext.hideKeyboardForFragment as hideKeyboard
import app.ui.ext.makeSnackbarForView as toSnackbar
import app.companion3.CompanionDetailsFragmentArgs
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.menu.AppMenuProvider
import app.passes.created.CreatedPassesViewModel as TravelPassesViewModel
import app.time.DateTimeProvider
import timber.log.Timber

@AndroidEntryPoint
class CompanionDetailsFragment : CompanionDetailsFragmentBase() {

    @Inject
    lateinit var dateTimeProvider: DateTimeProvider

    /**
     * Set in onCreateView and cleared in onDestroyView, so callbacks that arrive late find null
     * and skip their work.
     */
    private var binding: FragmentCompanionDetailsBinding? = null
    /**
     * Built in onCreateView and attached in onViewCreated, which runs after it, so it is
     * initialised by the time it is used.
     */
    private lateinit var menuProvider: AppMenuProvider
    /**
     * One dialog instance per fragment, reused for every deletion confirmation.
     */
    private val deletionDialog = CompanionDeletionDialog()
    private val detailsViewModel: CompanionDetailsViewModel by viewModels()
    private val deletionViewModel: CompanionDeletionViewModel by viewModels()
    private val passViewModel: TravelPassesViewModel by viewModels()
    private val userInfoLazy: CompanionDetailsFragmentArgs by navArgs()
    /**
     * Lazy because the activity intent cannot be read while the fragment is being constructed.
     * requireNotNull throws if the intent carries no extras.
     */
    private val entryPointLazy: CompanionsActivityArgs by lazy { readEntryPoint() }
    /**
     * Latest menu state. updateMenu stores it before invalidating, so onPrepareMenu reads the new
     * values.
     */
    private var menuUiModel = CompanionDetailsMenuUiModel()
    /**
     * Registered as a field initialiser because result launchers must be registered before the
     * fragment is created.
     */
    private val communityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onActivityResult)

    /**
     * Only RESULT_OK with a non-null intent that holds the string extra leads to createPass. A
     * cancelled result or a missing extra is ignored without feedback.
     */
    private fun onActivityResult(result: ActivityResult) {
        val resultCode = result.resultCode
        if (resultCode == Activity.RESULT_OK) {
            Timber.d("Activity result ${result.data}")
            val intent = result.data
            if (intent != null) {
                val communityId = intent.getStringExtra("key_community_d")
                if (communityId != null) {
                    detailsViewModel.createPass(communityId)
                }
            }
        }
    }

    /**
     * Unknown does nothing. A found community starts pass creation with its id, and a missing
     * community opens the picker activity. Each handled outcome is followed by resetJalteTo on the
     * pass view model.
     */
    private fun handleJalteToState(communityState: JalteToState) {
        Timber.d("selectedCommunityState: $communityState")
        when (communityState) {
            JalteToState.Unknown -> {}
            is JalteToState.CommunityFound -> {
                launchPassCreation(communityState.community.id.value)
                passViewModel.resetJalteTo()
            }
            JalteToState.CommunityNotFound -> {
                openJalteTo()
                passViewModel.resetJalteTo()
            }
        }
    }

    /**
     * Maps deletion states to the UI: ConfirmDeletion opens the dialog, Deleting shows the
     * overlay, and Error and Deleted hide it again before showing the report or leaving the
     * screen.
     */
    private fun handleUiState(uiState: CompanionDeletionUiState) {
        when (uiState) {
            CompanionDeletionUiState.Idle -> {
            }
            is CompanionDeletionUiState.ConfirmDeletion -> {
                showCompanionDeletionDialog(deletionViewModel, uiState.companionId.value, parentFragmentManager)
            }
            CompanionDeletionUiState.Deleting -> {
                setLoading(true)
            }
            is CompanionDeletionUiState.Error -> {
                setLoading(false)
                binding?.showReport(uiState.report)
                // Dismissed right after the snackbar is shown, so the error is reported once.
                deletionViewModel.dismissError()
            }
            is CompanionDeletionUiState.Deleted -> {
                setLoading(false)
                // popBackStack returns false when this is the only destination, and in that case
                // the whole host activity is closed.
                if (!findNavController().popBackStack()) {
                    activity?.finish()
                }
            }
        }
    }

    private fun handleCommunityId(communityId: String?) {
        if (communityId != null) {
            launchPassCreation(communityId)
        }
    }

    /**
     * Initial pops the navigation back stack. ToDatePicker opens the picker with the stored ISO
     * date string, or with no preset date when it is null.
     */
    private fun handleNavigation(navigation: DetailsState) {
        when (navigation) {
            DetailsState.Initial -> {
                findNavController().popBackStack()
            }
            is DetailsState.ToDatePicker -> showDatePicker(navigation.date?.value)
        }
    }

    /**
     * Binds the companion, and for a Human with a non-null pass holder passes that holder to the
     * pass view model. Dogs and bikes never set a pass holder here.
     */
    private fun handleNewData(travelCompanion: TravelCompanionUiModel, passHolder: PassHolderUiModel?, snackBar: Snackbar?) {
        Timber.d("onNewData $travelCompanion $passHolder")
        binding?.bindCompanion(travelCompanion)
        if (travelCompanion is TravelCompanionUiModel.Human) {
            if (passHolder != null) {
                passViewModel.setPassHolder(passHolder)
            }
        }
        if (snackBar != null) {
            snackBar.show()
            // The accessibility event is sent 500 ms after the snackbar is shown, posted on the
            // snackbar's own view.
            snackBar.view.postDelayed({ announceForAccessibility(snackbar = snackBar) }, 500L)
        }
    }

    private fun announceForAccessibility(snackbar: Snackbar) {
        snackbar.view.sendAccessibilityEvent(8)
    }

    private fun openPassForm(pass: PassUiModel, tariff: TariffUiModel) {
        val passForm = passViewModel.createPassForm(pass, tariff)
        if (passForm != null) {
            PassActivity.startWithPass(requireContext(), false, passForm)
        }
    }

    /**
     * The shared steps run first on every state: menu, overlay off, pass callbacks, inputs
     * unlocked, delete button and banner visibility, toolbar title. The branch below then changes
     * these as needed, for example Loading turns the overlay back on and EditingBlocked locks the
     * inputs that were just unlocked.
     */
    private fun renderState(uiState: TravelCompanionUiState) {
        updateMenu(uiState.operationsMenu)
        setLoading(false)
        updatePassListCallbacks()
        binding?.unlockInputs()
        binding?.let {
            it.deleteButton.isVisible = uiState.isDeletingEnabled
        }
        binding?.let {
            it.editingBlockedBanner.isVisible = uiState.isEditingBlocked
        }
        val title = uiState.title.resolveText(requireContext())
        (requireActivity() as CompanionsActivity).toolbar.setTitle(title)
        when (uiState) {
            is TravelCompanionUiState.Editing -> {
                binding?.bindCompanion(uiState.editedCompanion)
            }
            TravelCompanionUiState.Loading -> {
                setLoading(true)
            }
            is TravelCompanionUiState.Data -> {
                val travelCompanion = uiState.travelCompanion
                val passHolder = uiState.passHolder
                // A snackbar is built only when the view exists and the state carries a report.
                // Otherwise null is passed and nothing is shown.
                val snackbar = binding?.root?.let { root -> uiState.report?.toSnackbar(root) }
                handleNewData(travelCompanion, passHolder, snackbar)
            }
            is TravelCompanionUiState.Creating -> {
                binding?.bindCompanion(uiState.draftCompanion)
            }
            TravelCompanionUiState.EditingBlocked -> {
                binding?.lockInputs()
            }
            is TravelCompanionUiState.Error -> {
                binding?.showReport(uiState.report)
            }
            is TravelCompanionUiState.CreatePass -> {
                handleCommunityId(uiState.communityIdForPassCreation.value)
            }
        }
    }

    /**
     * Reads the details state once with first(), and acts only if it is still CreatePass.
     * PassActivity starts only when a pass holder exists, while showPassHolder is called either
     * way.
     */
    private fun launchPassCreation(communityId: String) {
        lifecycleScope.launch {
            (detailsViewModel.uiState.first() as? TravelCompanionUiState.CreatePass)?.let { current ->
                val travelCompanion = current.travelCompanion
                val passHolder = current.passHolder
                passHolder?.let {
                    PassActivity.startWithCommunity(requireContext(), false, passHolder, communityId)
                }
                detailsViewModel.showPassHolder(travelCompanion, passHolder)
            }
        }
    }

    /**
     * Returns null for the CompanionCreation entry point and travelCompanionId from the navigation
     * arguments for every other entry point.
     */
    private fun getCommunityId(): String? =
        when (entryPointLazy.companionEntryPoint) {
            is CompanionsActivityEntryPoint.CompanionCreation -> null
            else -> userInfoLazy.travelCompanionId
        }

    /**
     * On creation the type comes from the entry point itself. Otherwise it comes from the
     * navigation arguments.
     */
    private fun getCompanionType(): CompanionType =
        when (val entryPoint = entryPointLazy.companionEntryPoint) {
            is CompanionsActivityEntryPoint.CompanionCreation -> entryPoint.type
            else -> userInfoLazy.travelCompanionType
        }

    private fun readEntryPoint(): CompanionsActivityArgs =
        CompanionsActivityArgs.fromBundle(requireNotNull(requireActivity().intent.extras))

    /**
     * Used by bindCompanion for each name field it shows. It writes the current value and then
     * routes later edits to the given view model callback.
     */
    private fun FragmentCompanionDetailsBinding.bindTextInput(
        inputField: TextInput,
        name: String,
        afterTextChanged: (CharSequence?) -> Unit,
    ) {
        inputField.inputText = name
        inputField.setOnTextChangedListener(afterTextChanged)
    }

    /**
     * maxDate is the current epoch time, so no date after today can be picked. The chosen date
     * reaches onDateOfBirthChanged as an ISO string.
     */
    private fun showDatePicker(birthDay: String?) {
        DatePickerFragment.newInstance(
            date = birthDay,
            maxDate = dateTimeProvider.epochMillis
        )
            .setIsoDateListener(detailsViewModel::onDateOfBirthChanged)
            .show(childFragmentManager, "DatePickerFragment")
    }

    /**
     * toSnackbar can return null, in which case nothing is shown.
     */
    private fun FragmentCompanionDetailsBinding.showReport(report: ErrorMessage) {
        report
            .toSnackbar(root)
            ?.show()
    }

    /**
     * Evaluates to the binding, or to null without effect after onDestroyView.
     */
    private fun setLoading(isLoading: Boolean) = binding?.apply {
        loadingOverlay.setLoading(isLoading)
    }

    private fun updateMenu(model: CompanionDetailsMenuUiModel) {
        menuUiModel = model
        // Invalidating makes the framework prepare the menu again, which reaches onPrepareMenu
        // with the stored model.
        requireActivity().invalidateOptionsMenu()
    }

    /**
     * Items are looked up by id, and any item missing from the inflated menu is skipped.
     */
    private fun onPrepareMenu(menu: Menu) {
        val menuModel = menuUiModel
        menu.findItem(R.id.menu_save)?.let { saveItem ->
            val saveModel = menuModel.saveCompanion
            saveItem.isVisible = saveModel.isVisible
            saveItem.isEnabled = saveModel.isEnabled
            saveItem.title = saveModel.title.resolveText(requireContext())
        }
        menu.findItem(R.id.menu_cancel)?.isVisible = menuModel.isCancelVisible
    }

    /**
     * The keyboard is hidden for any selected item. Save and cancel are consumed, and other ids
     * return false so other handlers can take them.
     */
    private fun onMenuItemSelected(binding: FragmentCompanionDetailsBinding, menuItem: MenuItem): Boolean {
        hideKeyboard()
        return when (menuItem.itemId) {
            R.id.menu_save -> {
                detailsViewModel.saveCompanion()
                true
            }
            R.id.menu_cancel -> {
                // Focus is cleared before reverting so that no field is still being edited when
                // the old values are restored.
                binding.clearInputFocus()
                detailsViewModel.revertChanges()
                true
            }
            else -> false
        }
    }

    /**
     * Shows only the inputs of the companion's subtype and fills them. Dogs and bikes get a hidden
     * date of birth through bindDateOfBirth, while humans get the date data from their model.
     */
    private fun FragmentCompanionDetailsBinding.bindCompanion(companion: TravelCompanionUiModel) {
        when (companion) {
            is TravelCompanionUiModel.Dog -> {
                firstNameInput.isVisible = false
                lastNameInput.isVisible = false
                bikeNameInput.isVisible = false
                dogNameInput.isVisible = true
                bindTextInput(
                    inputField = dogNameInput,
                    name = companion.displayName,
                    afterTextChanged = detailsViewModel::onDogNameChanged
                )
                dogNameInput.inputText = companion.displayName
                bindDateOfBirth(dateOfBirthComponent)
            }
            is TravelCompanionUiModel.Human -> {
                firstNameInput.isVisible = true
                lastNameInput.isVisible = true
                bikeNameInput.isVisible = false
                dogNameInput.isVisible = false
                bindTextInput(firstNameInput, companion.firstName, detailsViewModel::onHumanNameChanged)
                bindTextInput(lastNameInput, companion.lastName, detailsViewModel::onHumanLastNameChanged)
                firstNameInput.inputText = companion.firstName
                lastNameInput.inputText = companion.lastName
                dateOfBirthComponent.setDateInputData(companion.dateInputData)
                dateOfBirthComponent.executePendingBindings()
            }
            is TravelCompanionUiModel.Bike -> {
                firstNameInput.isVisible = false
                lastNameInput.isVisible = false
                bikeNameInput.isVisible = true
                dogNameInput.isVisible = false
                bindTextInput(
                    inputField = bikeNameInput,
                    name = companion.displayName,
                    afterTextChanged = detailsViewModel::onBikeNameChanged
                )
                bikeNameInput.inputText = companion.displayName
                bindDateOfBirth(dateOfBirthComponent)
            }
        }
        // Set again on every bind, so the listener always deletes the most recently bound
        // companion id.
        deleteButton.setOnClickListener {
            deletionViewModel.requestConfirmation(companion.id)
        }
    }

    /**
     * Runs once in onCreateView, before any companion data arrives, to set the header and the
     * empty fields for the type.
     */
    private fun FragmentCompanionDetailsBinding.bindCompanionType(travelCompanionType: CompanionType) {
        Timber.d("Bind companion type: $travelCompanionType")
        when (travelCompanionType) {
            CompanionType.DOG -> bindDogFields()
            CompanionType.HUMAN -> bindHumanFields()
            CompanionType.BIKE -> bindBikeFields()
        }
    }

    /**
     * Resets the bike name field to empty with its hint and person-name style input. The header
     * uses the same string for its text and its content description.
     */
    private fun FragmentCompanionDetailsBinding.bindBikeFields() {
        textViewExtraCompanionInfo.isVisible = true
        val text = resources.getString(R.string.TravelCompanionEditorBikeInfoSectionHeader)
        sectionHeader.setData(
            SectionHeaderTextData(
                text = text,
                contentDescription = resources.getString(R.string.TravelCompanionEditorBikeInfoSectionHeader),
                backgroundColor = resources.getColor(R.color.grayscale_100, null)
            )
        )
        bikeNameInput.apply {
            setLabel(LabelData())
            inputText = null
            hint = (resources.getString(R.string.EditCompanionBikesName))
            setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS or InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
            setEnabled(true)
        }
    }

    /**
     * Same layout as the bike setup, but for the dog name field and header.
     */
    private fun FragmentCompanionDetailsBinding.bindDogFields() {
        textViewExtraCompanionInfo.isVisible = true
        val text = resources.getString(R.string.TravelCompanionEditorDogInfoSectionHeader)
        sectionHeader.setData(
            SectionHeaderTextData(
                text = text,
                contentDescription = resources.getString(R.string.TravelCompanionEditorDogInfoSectionHeader),
                backgroundColor = resources.getColor(R.color.grayscale_100, null)
            )
        )

        dogNameInput.apply {
            setLabel(LabelData())
            inputText = null
            hint = (resources.getString(R.string.EditCompanionDogsName))
            setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS or InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
            setEnabled(true)
        }
    }

    /**
     * Unlike the dog and bike setups, this hides the extra info text and prepares two name fields
     * as well as the date component.
     */
    private fun FragmentCompanionDetailsBinding.bindHumanFields() {
        textViewExtraCompanionInfo.isVisible = false
        val text = resources.getString(R.string.TravelCompanionEditorPersonalInfoSectionHeader)
        sectionHeader.setData(
            SectionHeaderTextData(
                text = text,
                contentDescription = resources.getString(R.string.TravelCompanionEditorPersonalInfoSectionHeader),
                backgroundColor = resources.getColor(R.color.grayscale_100, null)
            )
        )
        firstNameInput.apply {
            setLabel(LabelData())
            inputText = null
            hint = (resources.getString(R.string.AccountSettingFirstName))
            setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS or InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
            setEnabled(true)
        }
        lastNameInput.apply {
            setLabel(LabelData())
            inputText = null
            hint = (resources.getString(R.string.AccountSettingLastName))
            setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS or InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
            setEnabled(true)
        }
        // Tapping the date component calls requestCompanionName, and unlockInputs sets the same
        // listener again.
        dateOfBirthComponent.root.setOnClickListener { v: View? -> detailsViewModel.requestCompanionName() }
        // The helper text is set only if the component already holds date input data; otherwise
        // this line does nothing.
        dateOfBirthComponent.dateInputData
            ?.helper = (
                resources.getString(R.string.TravelCompanionEditorPersonalInfoSectionFooter)
            )
    }

    private fun FragmentCompanionDetailsBinding.clearInputFocus() {
        firstNameInput.clearFocus()
        lastNameInput.clearFocus()
        dateOfBirthComponent.root.clearFocus()
    }

    /**
     * Disables all four name inputs and makes them unfocusable, removes the date tap handler and
     * detaches the pass list callbacks. renderState unlocks first on every state, so only the
     * EditingBlocked branch leaves the screen locked.
     */
    private fun FragmentCompanionDetailsBinding.lockInputs() {
        clearInputFocus()
        firstNameInput.apply {
            isEnabled = false
            focusable = View.NOT_FOCUSABLE
        }
        lastNameInput.apply {
            isEnabled = false
            focusable = View.NOT_FOCUSABLE
        }
        bikeNameInput.apply {
            isEnabled = false
            focusable = View.NOT_FOCUSABLE
        }
        dogNameInput.apply {
            isEnabled = false
            focusable = View.NOT_FOCUSABLE
        }
        dateOfBirthComponent.root.setOnClickListener(null)
        clearPassListCallbacks()
    }

    /**
     * With both set to null, the add button and pass selection do nothing until
     * updatePassListCallbacks runs again.
     */
    private fun clearPassListCallbacks() {
        binding?.travelPassesList?.onAddButtonClicked = null
        passViewModel.setNavigationListener(null)
    }

    /**
     * Launched through communityLauncher so that the picked community comes back to
     * onActivityResult.
     */
    private fun openJalteTo() {
        val intent = Intent(activity, JalteToActivity::class.java)
        intent.putExtra("FROM_TICKET_SETTINGS", true)
        communityLauncher.launch(intent)
    }

    /**
     * Reverses lockInputs, restoring the date tap handler and the pass list callbacks.
     */
    private fun FragmentCompanionDetailsBinding.unlockInputs() {
        firstNameInput.apply {
            isEnabled = true
            focusable = View.FOCUSABLE
        }
        lastNameInput.apply {
            isEnabled = true
            focusable = View.FOCUSABLE
        }
        bikeNameInput.apply {
            isEnabled = true
            focusable = View.FOCUSABLE
        }
        dogNameInput.apply {
            isEnabled = true
            focusable = View.FOCUSABLE
        }
        dateOfBirthComponent.root.setOnClickListener { v: View? -> detailsViewModel.requestCompanionName() }
        updatePassListCallbacks()
    }

    /**
     * The add button only records a pass settings view. Selecting a pass opens its form through
     * openPassForm.
     */
    private fun updatePassListCallbacks() {
        binding?.travelPassesList?.onAddButtonClicked = { passViewModel.trackPassSettingsView() }
        passViewModel.setNavigationListener(::openPassForm)
    }

    /**
     * Gives the date component an empty text and the GONE visibility value. executePendingBindings
     * applies this at once instead of on the next frame.
     */
    private fun FragmentCompanionDetailsBinding.bindDateOfBirth(dateOfBirthComponent: DateInputComponentBinding) {
        dateOfBirthComponent.setDateInputData(
            DateInputData(
                label = resources.getString(R.string.AccountSettingDateOfBirth),
                text = "",
                visibility = Visibility.GONE.value
            )
        )
        dateOfBirthComponent.executePendingBindings()
    }

    /**
     * Delegates to the shared dialog and uses the deletion view model passed in.
     */
    fun showCompanionDeletionDialog(
        companionDeletionViewModel: CompanionDeletionViewModel,
        companionId: String,
        fragmentManager: FragmentManager
    ) {
        deletionDialog.show(companionDeletionViewModel, companionId, fragmentManager)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentCompanionDetailsBinding.inflate(inflater, container, false)
        this.binding = binding
        // These read the entry point lazily, so the activity intent must carry extras by this
        // point.
        val communityId = getCommunityId()
        val type = getCompanionType()
        binding.bindCompanionType(type)
        // Observed with the view lifecycle owner so that the observer is removed when the view is
        // destroyed.
        detailsViewModel.events.observe(viewLifecycleOwner, ::handleNavigation)
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors run only while the view is STARTED. They are cancelled on stop and
            // restarted on start, and each runs in its own child coroutine so that one slow flow
            // does not hold up the others.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { detailsViewModel.uiState.collect { renderState(it) } }
                launch { deletionViewModel.state.collect { handleUiState(it) } }
                launch { passViewModel.jalteToFlow.collect { handleJalteToState(it) } }
                // The method references capture the local binding, not the nullable field.
                launch { passViewModel.getPassesListFlow().collect(binding.travelPassesList::showState) }
                launch { passViewModel.getAddingButtonFlow().collect(binding.travelPassesList::updateAddButton) }
            }
        }
        // Can be called before the collectors are running because they begin emitting work only
        // once the view reaches STARTED.
        detailsViewModel.selectCompanion(communityId, type)
        updatePassListCallbacks()
        binding.editingBlockedBanner.bindModel(
            model = MessageBannerUiModel.NoActions(
                icon = DrawableResUiModel(R.drawable.ic_warning),
                text = StringResLabelUiModel(
                    textRes = R.string.CompanionsEditCompanionEditingForbiddenWhileTravelling
                )
            )
        )
        menuProvider = AppMenuProvider(
            context = requireContext(),
            parentView = container,
            appMenuType = AppMenuType.Single(
                menuOptionsType = AppMenuItemType.Text
            ),
            menuResId = R.menu.companion_save_menu,
            onMenuInflated = { menu -> onPrepareMenu(menu) },
            menuItemAction = { menuItem -> onMenuItemSelected(binding, menuItem) }
        )
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before calling super so that nothing reaches the destroyed views.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        view.applyInsets()
        // Requires menuProvider, which onCreateView has already built.
        attachMenuProvider(menuProvider)
    }

    companion object
}
