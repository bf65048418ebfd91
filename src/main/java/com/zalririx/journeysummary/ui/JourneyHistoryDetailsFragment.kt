package com.zalririx.journeysummary.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.DividerItemDecoration
import bindings.JourneyDetailsBinding
import com.zalririx.common.domain.model.JourneyData
import com.zalririx.common.domain.model.JourneyFeedback
import com.zalririx.contact.domain.model.ContactJourneyInfo
import com.zalririx.contact.ui.ContactActivity
import com.zalririx.journeysummary.R
import com.zalririx.journeysummary.ui.model.JourneyHistoryUiState
import com.zalririx.journeysummary.ui.model.JourneyTravelersUiState
import contactmessages.ErrorSnackbar
import dagger.hilt.android.AndroidEntryPoint
import extensions.SnackbarFactory
import app.ui.ext.navigateExtension
import extensions.prepareView
import javax.inject.Inject
import journeydetails.JourneyCompletionViewModel
import journeydetails.JourneyDataViewModel
import journeydetails.JourneyDetailsAccessibility
import journeydetails.JourneyDetailsViewModel
import journeydetails.PostJourneyAdapter
import journeydetails.TravelersAdapter
import kotlinx.coroutines.launch
import messages.SnackbarMessage

/**
 * Shows one past journey. Each section has its own view model, and all of them are fed the same
 * JourneyData once the history view model reports Data.
 */
@AndroidEntryPoint
class JourneyHistoryDetailsFragment : Fragment() {
    private val summaryViewModel: JourneyViewModel by viewModels()
    private val feedbackViewModel: FeedbackViewModel by viewModels()
    private val historyViewModel: JourneyDataViewModel by viewModels()
    private val detailsViewModel: JourneyCompletionViewModel by viewModels()
    private val travelersViewModel: JourneyDetailsViewModel by viewModels()
    private var travelersAdapter: TravelersAdapter = TravelersAdapter()
    private val listAdapter: PostJourneyAdapter = PostJourneyAdapter()

    // Shows a confirmation once the contact screen reports that the message was sent.
    private val feedbackLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            // A result with no extras, or without the flag set, shows nothing. The flag defaults
            // to false when absent.
            val data = result.data ?: return@registerForActivityResult
            if (!data.getBooleanExtra("contact_message_sent", false)) return@registerForActivityResult
            viewLifecycleOwner.lifecycleScope.launch {
                showContactSentSnackbar()
            }
        }
    private suspend fun showContactSentSnackbar() {
        // withStarted suspends until the view is at least STARTED, so the snackbar is not shown
        // while the view is stopped. If the view is gone by then, binding is null and nothing is
        // shown.
        viewLifecycleOwner.withStarted {
            binding?.root?.let { root ->
                SnackbarFactory.create(ErrorSnackbar(), root)?.W()
            }
        }
    }

    private fun onJourneyDataUiState(uiState: JourneyHistoryUiState) {
        gg0.a_2.n("JourneyHistoryUiState: $uiState")
        when(uiState) {
            is JourneyHistoryUiState.Error -> {
                binding?.root?.let { root ->
                    SnackbarFactory.create(SnackbarMessage(), root)?.W()
                }
            }
            JourneyHistoryUiState.Loading -> gg0.a_2.n("Loading journey data")
            is JourneyHistoryUiState.Data -> {
                // The data reaches historyViewModel even when binding is null. The section
                // bindings only run while the view exists.
                uiState.journeyData.also { data ->
                    submitJourneyData(data)
                    binding?.apply {
                        bindDetailsHeader(this,data)
                        bindFeedbackSection(this, data)
                        bindSummarySection(this, data)
                        bindTimeline(this, data)
                    }
                }

            }
        }
    }

    /**
     * OpenContact goes through feedbackLauncher so the contact screen's result comes back to the
     * callback above.
     */
    private fun onJourneyFeedbackNavigation(navigation: JourneyFeedbackNavigation) {
        when (navigation) {
            is JourneyFeedbackNavigation.OpenContact ->
                feedbackLauncher.launch(
                    ContactActivity.start(
                        context,
                        ContactJourneyInfo(navigation.journeyId, navigation.journeyDate),
                        navigation.topic
                    )
                )

            is JourneyFeedbackNavigation.OpenJourneyHistory ->
                showFollowUpDialog(navigation.followUp)
        }
    }

    private fun onJourneyTravelersUiState(uiState: JourneyTravelersUiState) {
        binding?.travelers?.let { bind ->
            bind.root.isVisible = uiState !is JourneyTravelersUiState.Disabled
            // This return leaves the whole function, since let is inline. Any non-Data state keeps
            // whatever content was shown last, and only Disabled hides the section.
            if (uiState !is JourneyTravelersUiState.Data) return
            binding?.travelers?.travelerSummary?.let { summary ->
                summary.textTravelerSummaryTitle.text = uiState.mainTraveler.title
                summary.textTravelerSummarySubtitle.text = uiState.mainTraveler.subtitle
                // A null or blank subtitle hides its view instead of leaving an empty line.
                summary.textTravelerSummarySubtitle.isVisible = !uiState.mainTraveler.subtitle.isNullOrBlank()
            }
            // The companions header is hidden when the list is empty, but the empty list is still
            // submitted so earlier rows are cleared.
            bind.textviewTravelersHeader.isGone = uiState.companions.isEmpty()
            travelersAdapter.submitList(uiState.companions)
        }
    }

    @Inject
    lateinit var dividerItemDecoration: DividerItemDecoration

    @Inject
    lateinit var journeyDetailsAccessibility: JourneyDetailsAccessibility
    private var binding: JourneyDetailsBinding? = null
    /**
     * Runs again on every Data state, so the view model and click listener are rebound each time.
     */
    private fun bindDetailsHeader(binding: JourneyDetailsBinding, journeyData: JourneyData) {
        binding.setJourneyViewModel(summaryViewModel)
        binding.detailsHeader.detailsButton.setOnClickListener(::onDetailsClicked)
        summaryViewModel.navigation.observe(viewLifecycleOwner, this::navigateExtension)
        summaryViewModel.setJourneyData(journeyData)
    }

    private fun onDetailsClicked(view: View) {
        summaryViewModel.onDetailsClicked()
    }

    private fun bindFeedbackSection(binding: JourneyDetailsBinding, journeyData: JourneyData) {
        binding.setFeedbackViewModel(feedbackViewModel)
        feedbackViewModel.navigation.observe(viewLifecycleOwner) {
            onJourneyFeedbackNavigation(it)
        }
        feedbackViewModel.setJourneyData(journeyData, true)
    }

    private fun submitJourneyData(journeyData: JourneyData) {
        historyViewModel.setJourneyData(journeyData)
    }



    private fun setupList(binding: JourneyDetailsBinding) {
        binding.stopsSection.stopsList.adapter = listAdapter
        // With no item animator, stop list updates are applied without change animations.
        binding.stopsSection.stopsList.itemAnimator = null
    }

    private fun bindSummarySection(binding: JourneyDetailsBinding, journeyData: JourneyData) {
        binding.setCompletionViewModel(detailsViewModel)
        detailsViewModel.setJourneyData(journeyData)
    }

    /**
     * Sends the data to travelersViewModel and attaches the travelers adapter and the injected
     * divider to the recycler.
     */
    private fun bindTimeline(binding: JourneyDetailsBinding, journeyData: JourneyData) {
        travelersViewModel.setJourneyData(journeyData)
        binding.travelers.apply {
            ViewCompat.j0(travelersTitle, true)
            ViewCompat.j0(textviewTravelersHeader,true)
            travelersRecycler.adapter = travelersAdapter
            travelersRecycler.j(dividerItemDecoration)


        }
    }



    private fun showFollowUpDialog(followUp: JourneyFeedback.FollowUp) {
        val dialogView =
            View.inflate(context, R.layout.user_feedback_dialog, null).also { dialogView ->
                dialogView.findViewById<EditText>(R.id.editText).apply {
                    // Prefills the answer given earlier so the user can edit it.
                    setText(followUp.answer)
                }
            }

        AlertDialog.Builder(
            context, com.zalririx.common.ui.R.style.AlertDialogStyle
        ).setTitle(com.zalririx.common.resources.R.string.JourneyFeedbackTitle).setMessage(followUp.questionText)
            .setPositiveButton(
                com.zalririx.common.resources.R.string.GenericSubmit
            ) { dialog, _ -> onFollowUpSubmitted(dialogView, dialog) }
            .setNegativeButton(
                com.zalririx.common.resources.R.string.GenericCancel
            ) { dialog, _ -> onFollowUpCancelled(dialog) }.setView(dialogView).show()
    }

    private fun onFollowUpSubmitted(dialogView: View, dialog: DialogInterface?) {
        // If the field has no text object, nothing is submitted.
        dialogView.findViewById<EditText>(R.id.editText).text?.toString()
            ?.let { answerText ->
                feedbackViewModel.submitFollowUp(false, answerText)
            }
    }

    private fun onFollowUpCancelled(dialog: DialogInterface?) {
        feedbackViewModel.cancelFollowUp()
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = JourneyDetailsBinding.inflate(inflater, container, false).apply {
        // Setting lifecycleOwner lets data-binding expressions observe LiveData for as long as the
        // view lives. The injected fields are already set here because Hilt injects before
        // onCreateView.
        root.also {
            lifecycleOwner = viewLifecycleOwner
            setupList(this)
            journeyDetailsAccessibility.bind(this)
            // Called on each view creation, so the data is requested again whenever the view is
            // recreated.
            historyViewModel.load()
            // Assigned last, so binding is non-null only once setup is done.
            binding = this
        }
    }.root

    override fun onDestroyView() {
        // Cleared so views are not held after destruction. Every later binding?. access then does
        // nothing.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prepareView(view)
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors start at STARTED and are cancelled below it, so UI updates only
            // arrive while the view is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    travelersViewModel.uiState.collect { uiState ->
                        onJourneyTravelersUiState(uiState)
                    }
                }
                launch {
                    historyViewModel.uiState.collect { uiState ->
                        onJourneyDataUiState(uiState)
                    }
                }
                launch {
                    summaryViewModel.stops.collect { stops -> listAdapter.submitList(stops) }
                }
                launch {
                    historyViewModel.title.collect { title ->
                        (activity as? AppCompatActivity)?.supportActionBar?.C(title)
                    }
                }
            }
        }
    }
}
