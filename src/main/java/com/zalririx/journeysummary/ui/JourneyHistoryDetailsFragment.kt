/*
 * Shows the details of one past journey. onCreateView inflates the layout, attaches the stop list,
 * sets up accessibility focus and asks historyViewModel to load the journey. onViewCreated
 * observes two event streams and collects four flows while the view is at least STARTED. Each Data
 * state from historyViewModel passes the journey to the header, feedback, summary and travellers
 * view models, and their results come back through the collected flows. The binding exists only
 * between onCreateView and onDestroyView, so every handler reaches it through a null check.
 */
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
import android.content.Intent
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
import app.ui.binding.JourneyDetailsBinding
import com.zalririx.common.domain.model.JourneyData
import com.zalririx.androidkit.sdk.domain.journey.JourneyFeedback
import com.zalririx.contact.domain.model.ContactJourneyInfo
import com.zalririx.contact.ui.ContactActivity
import com.zalririx.journeysummary.R
import com.zalririx.androidkit.history.journey.details.JourneyDetailsBaseFragment
import com.zalririx.mitavio.ui.MitaVioSettingsActivity
import com.zalririx.androidkit.history.journey.model.JourneyHistoryUiState
import com.zalririx.androidkit.journey.details.model.JourneyTravellersUiState as JourneyTravelersUiState
import snackbar.SnackbarMessage
import dagger.hilt.android.AndroidEntryPoint
import app.ui.ext.makeSnackbarForView
import app.ui.ext.applyWindowInsets as prepareView
import javax.inject.Inject
import app.flags.CommunitiesViewModel as JourneyCompletionViewModel
import app.journey2.JourneyHistoryDetailsViewModel as JourneyDataViewModel
import app.history3.ListItemFocusBinder as JourneyDetailsAccessibility
import app.flags.TravellersViewModel as JourneyDetailsViewModel
import journey.DisabledRowAdapter as PostJourneyAdapter
import journey.DisabledRowViewAdapter as TravelersAdapter
import kotlinx.coroutines.launch
import app.solneno.GenericApiErrorDialog
import app.flags.MitaVioViewModel as JourneyViewModel
import app.flags.JourneyFeedbackViewModel as FeedbackViewModel
import app.flags.JourneyFeedbackState as JourneyFeedbackNavigation
import timber.log.Timber

@AndroidEntryPoint
class JourneyHistoryDetailsFragment : JourneyDetailsBaseFragment() {
    /**
     * Each view model is scoped to this fragment by viewModels(), so it outlives configuration
     * changes but is not shared with the host activity.
     */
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
            // A missing result intent, or a missing or false contact_message_sent extra, ends here
            // without any message.
            val data = result.data ?: return@registerForActivityResult
            if (!data.getBooleanExtra("contact_message_sent", false)) return@registerForActivityResult
            // The result can arrive before the view is back in the started state, so the snackbar
            // is posted from a coroutine that waits.
            viewLifecycleOwner.lifecycleScope.launch {
                showContactSentSnackbar()
            }
        }
    private suspend fun showContactSentSnackbar() {
        // withStarted suspends until the view lifecycle reaches STARTED and then runs the block.
        // The binding check still skips the snackbar if the view is gone.
        viewLifecycleOwner.withStarted {
            binding?.root?.let { root ->
                makeSnackbarForView(SnackbarMessage(), root)?.show()
            }
        }
    }

    private fun onJourneyDataUiState(uiState: JourneyHistoryUiState) {
        Timber.d("JourneyHistoryUiState: $uiState")
        // Loading only logs. Error and Data need a live binding, and nothing is shown without one.
        when(uiState) {
            is JourneyHistoryUiState.Error -> {
                binding?.root?.let { root ->
                    makeSnackbarForView(GenericApiErrorDialog(), root)?.show()
                }
            }
            JourneyHistoryUiState.Loading -> Timber.d("Loading journey data")
            is JourneyHistoryUiState.Data -> {
                // The journey goes first to historyViewModel, then to each section binder. The
                // binders run only while the view exists.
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
     * Each navigation event either opens the contact screen for a result handled by
     * feedbackLauncher, or asks the follow-up question in a dialog.
     */
    private fun onJourneyFeedbackNavigation(navigation: JourneyFeedbackNavigation) {
        when (navigation) {
            is JourneyFeedbackNavigation.JourneyIdFeedbackState ->
                feedbackLauncher.launch(
                    ContactActivity.createIntent(
                        context,
                        ContactJourneyInfo(navigation.journeyId, navigation.timestampMillis),
                        navigation.label
                    )
                )

            is JourneyFeedbackNavigation.FollowUpFeedbackState ->
                showFollowUpDialog(navigation.followUp)
        }
    }

    private fun onJourneyTravelersUiState(uiState: JourneyTravelersUiState) {
        // Only Disabled hides the section. Any other non-Data state shows it but leaves the
        // earlier rows and title as they were.
        binding?.journeyTravellers?.let { bind ->
            bind.root.isVisible = uiState !is JourneyTravelersUiState.Disabled
            if (uiState !is JourneyTravelersUiState.Data) return
            // The travellers header is hidden when the list is empty, but the empty list is still
            // submitted so earlier rows are cleared.
            bind.titleText.isGone = uiState.travellers.isEmpty()
            travelersAdapter.submitList(uiState.travellers)
        }
    }

    @Inject
    lateinit var dividerItemDecoration: DividerItemDecoration

    @Inject
    internal lateinit var journeyDetailsAccessibility: JourneyDetailsAccessibility
    private var binding: JourneyDetailsBinding? = null
    /**
     * This runs again on every Data emission. Re-setting the model and click listener replaces the
     * old ones rather than adding more.
     */
    private fun bindDetailsHeader(binding: JourneyDetailsBinding, journeyData: JourneyData) {
        binding.setHeaderModel(summaryViewModel)
        binding.timeline.journeyDetailsButton.setOnClickListener(::onDetailsClicked)
        summaryViewModel.updateJourneyData(journeyData)
    }

    private fun onDetailsClicked(view: View) {
        // The click is not handled here; feedbackViewModel decides what happens next.
        feedbackViewModel.openJourneyDetails()
    }

    private fun bindFeedbackSection(binding: JourneyDetailsBinding, journeyData: JourneyData) {
        binding.setFooterModel(feedbackViewModel)
        feedbackViewModel.setJourneyData(journeyData, true)
    }

    private fun submitJourneyData(journeyData: JourneyData) {
        historyViewModel.updateDate(journeyData)
    }



    private fun setupList(binding: JourneyDetailsBinding) {
        binding.body.recyclerView.adapter = listAdapter
        // Without an item animator, resubmitted stop lists replace their rows with no change
        // animation.
        binding.body.recyclerView.itemAnimator = null
    }

    private fun bindSummarySection(binding: JourneyDetailsBinding, journeyData: JourneyData) {
        binding.setSummaryModel(detailsViewModel)
        detailsViewModel.loadCommunities(journeyData)
    }

    /**
     * Loading the travellers here makes travelersViewModel.state emit, which
     * onJourneyTravelersUiState applies.
     */
    private fun bindTimeline(binding: JourneyDetailsBinding, journeyData: JourneyData) {
        travelersViewModel.loadTravellers(journeyData)
        binding.journeyTravellers.apply {
            // This marks the travellers title as a heading for accessibility services.
            ViewCompat.setAccessibilityHeading(titleText, true)
            recyclerView.adapter = travelersAdapter
            // The divider is removed before it is added, so repeated Data emissions leave exactly
            // one divider instead of stacking copies. Removing a decoration that is not attached
            // does nothing.
            recyclerView.removeItemDecoration(dividerItemDecoration)
            recyclerView.addItemDecoration(dividerItemDecoration)


        }
    }



    /**
     * The dialog opens with the earlier answer already in the text field, so the user edits it
     * rather than starting over.
     */
    private fun showFollowUpDialog(followUp: JourneyFeedback.FollowUp) {
        val dialogView =
            View.inflate(context, R.layout.user_feedback_dialog, null).also { dialogView ->
                dialogView.findViewById<EditText>(R.id.editText)?.apply {
                    setText(followUp.answer)
                }
            }

        // The positive button submits the text and the negative button only refreshes. The dialog
        // is closed by the platform after either button, so the handlers do not dismiss it.
        AlertDialog.Builder(
            context, com.zalririx.common.ui.R.style.AlertDialogStyle
        ).setTitle(com.zalririx.common.resources.R.string.JourneyFeedbackTitle).setMessage(followUp.question)
            .setPositiveButton(
                com.zalririx.common.resources.R.string.GenericSubmit
            ) { dialog, _ -> onFollowUpSubmitted(dialogView, dialog) }
            .setNegativeButton(
                com.zalririx.common.resources.R.string.GenericCancel
            ) { dialog, _ -> onFollowUpCancelled(dialog) }.setView(dialogView).show()
    }

    private fun onFollowUpSubmitted(dialogView: View, dialog: DialogInterface?) {
        // If the text field is missing, nothing is submitted. An empty string is still sent as an
        // answer.
        dialogView.findViewById<EditText>(R.id.editText)?.text?.toString()
            ?.let { answerText ->
                feedbackViewModel.submitFeedback(false, answerText)
            }
    }

    private fun onFollowUpCancelled(dialog: DialogInterface?) {
        // Cancelling sends nothing, but it refreshes the feedback state so the section matches the
        // stored feedback again.
        feedbackViewModel.refreshFeedback()
    }



    /**
     * The expression body returns the root view, after the binding has been fully prepared inside
     * apply.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = JourneyDetailsBinding.inflate(inflater, container, false).apply {
        root.also {
            // Data-binding observers follow the view lifecycle rather than the fragment, so they
            // stop when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            setupList(this)
            journeyDetailsAccessibility.bindFocus(this)
            // The journey is requested on every view creation, including a return from the back
            // stack. The result arrives through historyViewModel.uiState once collection starts.
            historyViewModel.loadJourney()
            // The field is set last, so no handler sees a binding that is only partly set up.
            binding = this
        }
    }.root

    override fun onDestroyView() {
        // The binding is cleared before the view is torn down, so late callbacks find null and
        // skip their work.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prepareView(view)
        // Any value emitted here opens the settings screen; the value itself is ignored.
        summaryViewModel.navigationEvents.observe(viewLifecycleOwner) {
            startActivity(Intent(requireActivity(), MitaVioSettingsActivity::class.java))
        }
        // Follow-up events are observed with the view lifecycle, so they are delivered only while
        // the view is active.
        feedbackViewModel.followUpEvent.observe(viewLifecycleOwner) {
            onJourneyFeedbackNavigation(it)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors are cancelled when the view drops below STARTED and relaunched on return.
            // Each flow is then collected again from the start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    travelersViewModel.state.collect { uiState ->
                        onJourneyTravelersUiState(uiState)
                    }
                }
                launch {
                    historyViewModel.uiState.collect { uiState ->
                        onJourneyDataUiState(uiState)
                    }
                }
                launch {
                    // The stop list is derived from the journey data passed to summaryViewModel in
                    // bindDetailsHeader, and fills the adapter attached in setupList.
                    summaryViewModel.journeyDetailFlow.collect { stops -> listAdapter.submitList(stops) }
                }
                launch {
                    historyViewModel.dateText.collect { title ->
                        (activity as? AppCompatActivity)?.supportActionBar?.title = title
                    }
                }
            }
        }
    }
}
