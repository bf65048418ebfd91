package com.zalririx.companions.ui.details

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalririx.companions.R
import com.zalririx.pass.ui.created.model.JalteToState
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentCompanionDetailsBinding
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CompanionDetailsFragment :
    Fragment(R.layout.fragment_companion_details) {
    private val viewModel: CompanionDetailsViewModel by viewModels()

    private val passViewModel: PassViewModel by viewModels()

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Lazy because imageLoader is injected after construction, so the adapter must not be built
     * before the view exists.
     */
    private val passAdapter: PassAdapter by lazy {
        PassAdapter(passViewModel, {
            // Passes are matched by community code; if none matches, the selection becomes null.
            passViewModel.selectedPass.value =
                passViewModel.passes.value?.find { pass -> pass.communityCode == it.community.communityCode }
        }, imageLoader)
    }

    private val args: CompanionDetailsArgs by navArgs()

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        val binding = FragmentCompanionDetailsBinding.bind(view)

        binding.setupMenu()

        binding.travelCompanions.layoutManager = LinearLayoutManager(view.context)
        binding.travelCompanions.adapter = passAdapter
        binding.date.setOnClickListener {
            // This title string doubles as the type the result listener checks, so both places
            // must use the same resource.
            findNavController().navigateToDatePicker(getString(R.string.date_of_birth_client_legal))
        }

        binding.firstName.setupClearButtonWithAction()
        binding.lastName.setupClearButtonWithAction()

        setupEditTextViews(binding)
        setupButtons(binding)

        viewLifecycleOwner.lifecycleScope.launch {
            binding.firstName
                .afterTextChangeFlow()
                .collect(viewModel::onFirstNameChange)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            binding.lastName
                .afterTextChangeFlow()
                .collect(viewModel::onLastNameChange)
        }
        // This fires both for typing and for text set by the observer or picker, and each change
        // hides the keyboard.
        viewLifecycleOwner.lifecycleScope.launch {
            binding.date
                .afterTextChangeFlow()
                .collect {
                    viewModel.onDateOfBirthChange(it.toString().toIsoDate())
                    hideKeyboard()
                }
        }

        viewModel.companion.observe(viewLifecycleOwner) {
            binding.firstName.text = SpannableStringBuilder(it?.firstName)
            binding.lastName.text = SpannableStringBuilder(it?.lastName)
            binding.date.text = SpannableStringBuilder(it?.dateOfBirth?.value)
            // Every companion emission reloads the passes, so the list follows the companion
            // shown.
            passViewModel.getPasses()
        }

        viewModel.canSave.observe(viewLifecycleOwner) {
            binding.done.isEnabled = it
        }

        setupValidation(binding)

        viewLifecycleOwner.lifecycleScope.launch {
            passViewModel.jalteToState.collect(::onCommunityStateChanged)
        }

        // The request key can carry other dialogs' results too, so only an OK result whose type
        // matches the title passed to the date picker updates the date of birth.
        setFragmentResultListener(Navigation.REQUEST_KEY) { _, bundle ->
            val buttonsResult = BundleCompat.getSerializable(bundle, Navigation.REQUEST_KEY, ButtonsResult::class.java)
            val type = bundle.getString("type")
            if (buttonsResult?.ok == true && type != null && type == getString(R.string.date_of_birth_client_legal)) {
                viewModel.onDateOfBirthChange(bundle.getString("select").toIsoDate())
            }
        }
    }

    private fun FragmentCompanionDetailsBinding.setupMenu() {
        toolbar.inflateMenu(R.menu.companion_toolbar_menu)
        toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.delete -> {
                    viewModel.onDeleteTravelCompanion()
                    true
                }
                else -> false
            }
        }
    }

    private fun setupValidation(binding: FragmentCompanionDetailsBinding) {
        binding.viewInput.setOnTouchListener(
            View.OnTouchListener { _, _ ->
                if (binding.lastName.text.toString().isKnownInvalidInput() ||
                    binding.firstName.text.toString().isKnownInvalidInput()
                ) {
                    // Both fields get the error even when only one of them is invalid.
                    binding.firstName.error = getString(R.string.valid_name_empty)
                    binding.lastName.error = getString(R.string.valid_name_empty)
                    showInvalidInputMessage()
                }
                hideKeyboard()
                // Returning false leaves the touch unconsumed, so the view's normal handling still
                // runs after validation and keyboard hiding.
                false
            },
        )
    }

    private fun setupButtons(binding: FragmentCompanionDetailsBinding) {
        binding.cancel.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.done.setOnClickListener {
            viewModel.onSaveTravelCompanion()
        }
    }

    private fun setupEditTextViews(binding: FragmentCompanionDetailsBinding) {
        binding.firstName.requestFocus()
        // Names are reported on focus loss, separately from the per-keystroke flows above.
        binding.firstName.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                viewModel.onHumanNameChanged(binding.firstName.text.toString())
            }
        }

        binding.lastName.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                viewModel.onHumanLastNameChanged(binding.lastName.text.toString())
            }
        }
    }

    private fun onCommunityStateChanged(jalteToState: JalteToState) {
        when (jalteToState) {
            // With no companion id but a first or last name passed in, a new companion is created
            // from those names; otherwise the id, which may be null, is looked up or created.
            Processing -> if (args.companionId == null && (args.firstName != null || args.lastName != null)) {
                viewModel.createCompanion(args.firstName, args.lastName)
            } else {
                viewModel.fetchOrCreateCompanion(args.companionId)
            }
            is PassCreation -> passViewModel.saveCompanion(jalteToState.companion)
            is PassDeletion -> passViewModel.deleteCompanion(jalteToState.passId, jalteToState.companion)
            is Selected -> {
                // A null selected pass updates the companions without changing the selection.
                if (jalteToState.selectedPass == null) {
                    passViewModel.updateCompanions(jalteToState.companions)
                } else {
                    passViewModel.updateCompaniansAndSelectPass(
                        jalteToState.companions,
                        jalteToState.selectedPass,
                    )
                }
            }
            // These states need no action on this screen.
            SaveSuccess,
            is PassDeleted,
            GenericError,
            is RenderPassList,
            ClientLegalAcceptance,
            IdleState,
            -> {
                // do nothing
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume because the colour belongs to the activity's shared window.
        requireActivity().window.statusBarColor = resources.getColor(R.color.background, null)
    }
}
